/*
 * Gives an activity typed, final references to the views of the add-expense layout so they need
 * not be looked up one by one. inflate expands R.layout.activity_add_expense and hands the root to
 * bind, which finds each required child by ID, wraps the included toolbar in CustomToolbarBinding
 * and passes them all to the private constructor; bind can also be used alone on a root inflated
 * elsewhere. The constructor runs only after every lookup succeeds, so a half-filled binding is
 * never returned: the first missing view aborts with a NullPointerException naming its ID.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivitra.traktiveadmin.R;

public final class ActivityAddExpenseBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable through getRoot, the single method the ViewBinding
   * interface asks for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout amountTil;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final Button btSave;

  @NonNull
  public final TextInputLayout categoryTil;

  @NonNull
  public final ProgressBar centerLoader;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final MaterialAutoCompleteTextView etCategory;

  @NonNull
  public final TextInputEditText etNote;

  @NonNull
  public final ImageView imageView;

  /**
   * Binding for the included toolbar layout rather than its raw root view.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final TextInputLayout noteTil;

  @NonNull
  public final ScrollView scroll1;

  @NonNull
  public final TextView tvDatePicker;

  private ActivityAddExpenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout amountTil, @NonNull MaterialCardView bottomLayoutLayout,
      @NonNull Button btSave, @NonNull TextInputLayout categoryTil,
      @NonNull ProgressBar centerLoader, @NonNull TextInputEditText etAmount,
      @NonNull MaterialAutoCompleteTextView etCategory, @NonNull TextInputEditText etNote,
      @NonNull ImageView imageView, @NonNull CustomToolbarBinding layoutToolbar,
      @NonNull TextInputLayout noteTil, @NonNull ScrollView scroll1,
      @NonNull TextView tvDatePicker) {
    this.rootView = rootView;
    this.amountTil = amountTil;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btSave = btSave;
    this.categoryTil = categoryTil;
    this.centerLoader = centerLoader;
    this.etAmount = etAmount;
    this.etCategory = etCategory;
    this.etNote = etNote;
    this.imageView = imageView;
    this.layoutToolbar = layoutToolbar;
    this.noteTil = noteTil;
    this.scroll1 = scroll1;
    this.tvDatePicker = tvDatePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so there is no container to build the root's layout params from and
   * nothing is attached.
   */
  @NonNull
  public static ActivityAddExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root, not parent,
    // which is what bind needs; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_add_expense, parent, false);
    // Attaching is done by hand here; parent is dereferenced, so it must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddExpenseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup the ID is stored in id, so when a view is null and break missingId leaves
    // this labelled block, id still names the failing view for the code after it. Lookups run in a
    // fixed order and only the first gap is reported: if both btSave and etNote were absent, the
    // error would name btSave.
    missingId: {
      id = R.id.amount_til;
      TextInputLayout amountTil = ViewBindings.findChildViewById(rootView, id);
      if (amountTil == null) {
        break missingId;
      }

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

      id = R.id.category_til;
      TextInputLayout categoryTil = ViewBindings.findChildViewById(rootView, id);
      if (categoryTil == null) {
        break missingId;
      }

      id = R.id.center_loader;
      ProgressBar centerLoader = ViewBindings.findChildViewById(rootView, id);
      if (centerLoader == null) {
        break missingId;
      }

      id = R.id.etAmount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etCategory;
      MaterialAutoCompleteTextView etCategory = ViewBindings.findChildViewById(rootView, id);
      if (etCategory == null) {
        break missingId;
      }

      id = R.id.etNote;
      TextInputEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The include's root is found as a plain View first, then wrapped by CustomToolbarBinding so
      // the toolbar gets its own typed binding.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.note_til;
      TextInputLayout noteTil = ViewBindings.findChildViewById(rootView, id);
      if (noteTil == null) {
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

      // The cast assumes the layout's top element is a ConstraintLayout; a different root type
      // would fail here with ClassCastException instead of the missing-view error.
      return new ActivityAddExpenseBinding((ConstraintLayout) rootView, amountTil,
          bottomLayoutLayout, btSave, categoryTil, centerLoader, etAmount, etCategory, etNote,
          imageView, binding_layoutToolbar, noteTil, scroll1, tvDatePicker);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
