/*
 * Wraps the task detail screen's layout in typed, non-null references to each of its required
 * views, so callers use fields instead of looking views up by id. Both inflate methods end in
 * bind, and a caller that already has an inflated root can call bind directly. bind looks up
 * twenty-one views in a fixed order, stops at the first missing one and throws with its resource
 * name. Otherwise it passes every found view to the private constructor, which stores them in
 * final fields that are never reassigned. The toolbar is held as a nested binding built from its
 * own subtree.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivitra.traktiveadmin.R;

public final class ActivityTaskDetailBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind's cast fixes its type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btEdit;

  @NonNull
  public final ProgressBar centerLoader;

  @NonNull
  public final TextInputLayout dateTil;

  @NonNull
  public final TextInputEditText etDate;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etParty;

  @NonNull
  public final TextInputEditText etRemarks;

  @NonNull
  public final TextInputEditText etStatus;

  @NonNull
  public final TextInputEditText etTime;

  @NonNull
  public final TextInputEditText etType;

  /**
   * Unlike the other fields this holds a binding for the included toolbar, not a view, so the
   * toolbar's children are reached through that binding's own members.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final TextInputLayout nameTil;

  @NonNull
  public final TextInputLayout partyTil;

  @NonNull
  public final TextInputLayout remarksTil;

  @NonNull
  public final RecyclerView rvEmps;

  @NonNull
  public final ScrollView scroll1;

  @NonNull
  public final TextInputLayout statusTil;

  @NonNull
  public final TextInputLayout timeTil;

  @NonNull
  public final TextInputLayout typeTil;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor itself checks nothing and only stores the references.
   */
  private ActivityTaskDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bottomLayoutLayout, @NonNull Button btDelete,
      @NonNull Button btEdit, @NonNull ProgressBar centerLoader,
      @NonNull TextInputLayout dateTil, @NonNull TextInputEditText etDate,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etParty,
      @NonNull TextInputEditText etRemarks, @NonNull TextInputEditText etStatus,
      @NonNull TextInputEditText etTime, @NonNull TextInputEditText etType,
      @NonNull CustomToolbarBinding layoutToolbar, @NonNull TextInputLayout nameTil,
      @NonNull TextInputLayout partyTil, @NonNull TextInputLayout remarksTil,
      @NonNull RecyclerView rvEmps, @NonNull ScrollView scroll1, @NonNull TextInputLayout statusTil,
      @NonNull TextInputLayout timeTil, @NonNull TextInputLayout typeTil) {
    this.rootView = rootView;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btDelete = btDelete;
    this.btEdit = btEdit;
    this.centerLoader = centerLoader;
    this.dateTil = dateTil;
    this.etDate = etDate;
    this.etName = etName;
    this.etParty = etParty;
    this.etRemarks = etRemarks;
    this.etStatus = etStatus;
    this.etTime = etTime;
    this.etType = etType;
    this.layoutToolbar = layoutToolbar;
    this.nameTil = nameTil;
    this.partyTil = partyTil;
    this.remarksTil = remarksTil;
    this.rvEmps = rvEmps;
    this.scroll1 = scroll1;
    this.statusTil = statusTil;
    this.timeTil = timeTil;
    this.typeTil = typeTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind was given, so showing it shows exactly the views these
    // fields point to.
    return rootView;
  }

  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build layout params that fit
    // that parent without adding the view yet; the add happens below only when asked.
    View root = inflater.inflate(R.layout.activity_task_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding runs after any add, so a missing view throws only after the root may already be
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTaskDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step below sets id before its lookup, so on a break id still names the view that was
    // not found; e.g. if btDelete and btEdit are found but center_loader is absent, the block
    // exits with id equal to R.id.center_loader and the exception names that id.
    missingId: {
      id = R.id.bottom_layoutLayout;
      MaterialCardView bottomLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutLayout == null) {
        break missingId;
      }

      id = R.id.btDelete;
      Button btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.btEdit;
      Button btEdit = ViewBindings.findChildViewById(rootView, id);
      if (btEdit == null) {
        break missingId;
      }

      id = R.id.center_loader;
      ProgressBar centerLoader = ViewBindings.findChildViewById(rootView, id);
      if (centerLoader == null) {
        break missingId;
      }

      id = R.id.date_til;
      TextInputLayout dateTil = ViewBindings.findChildViewById(rootView, id);
      if (dateTil == null) {
        break missingId;
      }

      id = R.id.etDate;
      TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etParty;
      TextInputEditText etParty = ViewBindings.findChildViewById(rootView, id);
      if (etParty == null) {
        break missingId;
      }

      id = R.id.etRemarks;
      TextInputEditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.etStatus;
      TextInputEditText etStatus = ViewBindings.findChildViewById(rootView, id);
      if (etStatus == null) {
        break missingId;
      }

      id = R.id.etTime;
      TextInputEditText etTime = ViewBindings.findChildViewById(rootView, id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.etType;
      TextInputEditText etType = ViewBindings.findChildViewById(rootView, id);
      if (etType == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Looked up as a plain View because the toolbar's own binding, not this class, resolves the
      // views inside it.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Built right after the lookup and before name_til is checked, so this nested binding is
      // created even when a later lookup fails and the method throws.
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

      id = R.id.remarks_til;
      TextInputLayout remarksTil = ViewBindings.findChildViewById(rootView, id);
      if (remarksTil == null) {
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

      id = R.id.status_til;
      TextInputLayout statusTil = ViewBindings.findChildViewById(rootView, id);
      if (statusTil == null) {
        break missingId;
      }

      id = R.id.time_til;
      TextInputLayout timeTil = ViewBindings.findChildViewById(rootView, id);
      if (timeTil == null) {
        break missingId;
      }

      id = R.id.type_til;
      TextInputLayout typeTil = ViewBindings.findChildViewById(rootView, id);
      if (typeTil == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast throws ClassCastException if
      // the given root is not a ConstraintLayout.
      return new ActivityTaskDetailBinding((ConstraintLayout) rootView, bottomLayoutLayout, btDelete,
          btEdit, centerLoader, dateTil, etDate, etName, etParty, etRemarks, etStatus, etTime,
          etType, binding_layoutToolbar, nameTil, partyTil, remarksTil, rvEmps, scroll1, statusTil,
          timeTil, typeTil);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the layout's id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks any required id fails at bind time rather than later,
    // when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
