/*
 * Binds the task-creation layout to typed view references. inflate builds the tree from
 * activity_create_task and passes the root to bind. bind looks up fourteen children by id, wraps
 * the toolbar view in its own binding, and passes them, along with the root cast to
 * ConstraintLayout, to the private constructor. If any lookup finds nothing, no instance is built
 * and a NullPointerException names the first absent id.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivitra.traktiveadmin.R;

public final class ActivityCreateTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ProgressBar centerLoader;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final MaterialAutoCompleteTextView etParty;

  @NonNull
  public final MaterialAutoCompleteTextView etType;

  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final TextInputLayout nameTil;

  @NonNull
  public final TextInputLayout partyTil;

  @NonNull
  public final RecyclerView rvEmps;

  @NonNull
  public final ScrollView scroll1;

  @NonNull
  public final TextView tvDatePicker;

  @NonNull
  public final TextView tvTimePicker;

  @NonNull
  public final TextInputLayout typeTil;

  /**
   * Private; every argument has already passed bind's null checks, so all public fields are set
   * once construction finishes.
   */
  private ActivityCreateTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bottomLayoutLayout, @NonNull Button btSave,
      @NonNull ProgressBar centerLoader, @NonNull TextInputEditText etName,
      @NonNull MaterialAutoCompleteTextView etParty, @NonNull MaterialAutoCompleteTextView etType,
      @NonNull CustomToolbarBinding layoutToolbar, @NonNull TextInputLayout nameTil,
      @NonNull TextInputLayout partyTil, @NonNull RecyclerView rvEmps, @NonNull ScrollView scroll1,
      @NonNull TextView tvDatePicker, @NonNull TextView tvTimePicker,
      @NonNull TextInputLayout typeTil) {
    this.rootView = rootView;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btSave = btSave;
    this.centerLoader = centerLoader;
    this.etName = etName;
    this.etParty = etParty;
    this.etType = etType;
    this.layoutToolbar = layoutToolbar;
    this.nameTil = nameTil;
    this.partyTil = partyTil;
    this.rvEmps = rvEmps;
    this.scroll1 = scroll1;
    this.tvDatePicker = tvDatePicker;
    this.tvTimePicker = tvTimePicker;
    this.typeTil = typeTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that inflate returns the layout's own root; any attaching is done by
    // addView below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_create_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateTaskBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Leaving this block by break is the only way to reach the error path after it; a full run of
    // checks returns from inside.
    missingId: {
      id = R.id.bottom_layoutLayout;
      MaterialCardView bottomLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutLayout == null) {
        break missingId;
      }

      id = R.id.btSave;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.center_loader;
      ProgressBar centerLoader = ViewBindings.findChildViewById(rootView, id);
      if (centerLoader == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etParty;
      MaterialAutoCompleteTextView etParty = ViewBindings.findChildViewById(rootView, id);
      if (etParty == null) {
        break missingId;
      }

      id = R.id.etType;
      MaterialAutoCompleteTextView etType = ViewBindings.findChildViewById(rootView, id);
      if (etType == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // bind is called only after the null check above, so CustomToolbarBinding.bind always gets a
      // non-null view.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.name_til;
      TextInputLayout nameTil = ViewBindings.findChildViewById(rootView, id);
      if (nameTil == null) {
        break missingId;
      }

      id = R.id.party_til;
      TextInputLayout partyTil = ViewBindings.findChildViewById(rootView, id);
      if (partyTil == null) {
        break missingId;
      }

      id = R.id.rvEmps;
      RecyclerView rvEmps = ViewBindings.findChildViewById(rootView, id);
      if (rvEmps == null) {
        break missingId;
      }

      id = R.id.scroll1;
      ScrollView scroll1 = ViewBindings.findChildViewById(rootView, id);
      if (scroll1 == null) {
        break missingId;
      }

      id = R.id.tv_date_picker;
      TextView tvDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePicker == null) {
        break missingId;
      }

      id = R.id.tv_time_picker;
      TextView tvTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePicker == null) {
        break missingId;
      }

      id = R.id.type_til;
      TextInputLayout typeTil = ViewBindings.findChildViewById(rootView, id);
      if (typeTil == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. All fourteen lookups have succeeded before this cast
      // runs.
      return new ActivityCreateTaskBinding((ConstraintLayout) rootView, bottomLayoutLayout, btSave,
          centerLoader, etName, etParty, etType, binding_layoutToolbar, nameTil, partyTil, rvEmps,
          scroll1, tvDatePicker, tvTimePicker, typeTil);
    }
    // Worked case: if etParty is absent but the views checked before it are found, id equals
    // R.id.etParty when the break happens. The message then reads "Missing required view with ID:
    // " followed by the resource name, in the form package:id/etParty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
