/*
 * Holds typed references to the twenty-two required child views of the expense details layout:
 * text input layouts with their edit texts for employee name, date, category, amount, status and
 * note, four action buttons, an image, a loader, a scroll container and the toolbar. Callers
 * inflate through either inflate method, which ends in bind, or bind an existing root directly.
 * bind resolves each id in the order the fields are declared and throws on the first one it cannot
 * find, so every public field of a returned binding is non-null. The toolbar is exposed as a
 * nested CustomToolbarBinding.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivitra.traktiveadmin.R;

public final class ActivityExpenseDetailsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type; a different top element in
   * the layout makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout amountTil;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final Button btApprove;

  /**
   * Bound to id btDelete, while the approve and reject buttons use bt_approve and bt_reject; the
   * id naming is mixed, so read the id from bind before renaming a view in the layout.
   */
  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btEdit;

  @NonNull
  public final Button btReject;

  @NonNull
  public final TextInputLayout categoryTil;

  @NonNull
  public final ProgressBar centerLoader;

  @NonNull
  public final TextInputLayout dateTil;

  /**
   * Looked up under id emp_name_til, while the EOD details binding uses empName_til for its field
   * of the same name.
   */
  @NonNull
  public final TextInputLayout empNameTil;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final TextInputEditText etCategory;

  @NonNull
  public final TextInputEditText etDate;

  @NonNull
  public final TextInputEditText etEmpName;

  @NonNull
  public final TextInputEditText etNote;

  @NonNull
  public final TextInputEditText etStatus;

  @NonNull
  public final ImageView imageView;

  /**
   * Nested binding over the view with id layout_toolbar, giving access to the toolbar's own
   * children.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout leaveButtonLayout;

  @NonNull
  public final TextInputLayout noteTil;

  /**
   * A plain ScrollView here, whereas the EOD details binding types scroll1 as NestedScrollView;
   * code written against one screen's field type will not compile against the other.
   */
  @NonNull
  public final ScrollView scroll1;

  @NonNull
  public final TextInputLayout statusTil;

  /**
   * Only bind calls this, after checking all twenty-two views, so no argument is null.
   */
  private ActivityExpenseDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout amountTil, @NonNull MaterialCardView bottomLayoutLayout,
      @NonNull Button btApprove, @NonNull Button btDelete, @NonNull Button btEdit,
      @NonNull Button btReject, @NonNull TextInputLayout categoryTil,
      @NonNull ProgressBar centerLoader, @NonNull TextInputLayout dateTil,
      @NonNull TextInputLayout empNameTil, @NonNull TextInputEditText etAmount,
      @NonNull TextInputEditText etCategory, @NonNull TextInputEditText etDate,
      @NonNull TextInputEditText etEmpName, @NonNull TextInputEditText etNote,
      @NonNull TextInputEditText etStatus, @NonNull ImageView imageView,
      @NonNull CustomToolbarBinding layoutToolbar, @NonNull LinearLayout leaveButtonLayout,
      @NonNull TextInputLayout noteTil, @NonNull ScrollView scroll1,
      @NonNull TextInputLayout statusTil) {
    this.rootView = rootView;
    this.amountTil = amountTil;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btApprove = btApprove;
    this.btDelete = btDelete;
    this.btEdit = btEdit;
    this.btReject = btReject;
    this.categoryTil = categoryTil;
    this.centerLoader = centerLoader;
    this.dateTil = dateTil;
    this.empNameTil = empNameTil;
    this.etAmount = etAmount;
    this.etCategory = etCategory;
    this.etDate = etDate;
    this.etEmpName = etEmpName;
    this.etNote = etNote;
    this.etStatus = etStatus;
    this.imageView = imageView;
    this.layoutToolbar = layoutToolbar;
    this.leaveButtonLayout = leaveButtonLayout;
    this.noteTil = noteTil;
    this.scroll1 = scroll1;
    this.statusTil = statusTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpenseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added to parent after inflation and parent must then
   * be non-null; the inflater returns the layout root itself because attachToRoot is passed as
   * false.
   */
  @NonNull
  public static ActivityExpenseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_expense_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: for example, if note_til is missing, the nineteen lookups before it succeed, the
   * block breaks with id set to note_til, and scroll1 and status_til are never looked up.
   */
  @NonNull
  public static ActivityExpenseDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id assignment precedes its lookup so a break leaves id pointing at the view that was
    // not found.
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

      id = R.id.bt_approve;
      Button btApprove = ViewBindings.findChildViewById(rootView, id);
      if (btApprove == null) {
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

      id = R.id.bt_reject;
      Button btReject = ViewBindings.findChildViewById(rootView, id);
      if (btReject == null) {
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

      id = R.id.date_til;
      TextInputLayout dateTil = ViewBindings.findChildViewById(rootView, id);
      if (dateTil == null) {
        break missingId;
      }

      id = R.id.emp_name_til;
      TextInputLayout empNameTil = ViewBindings.findChildViewById(rootView, id);
      if (empNameTil == null) {
        break missingId;
      }

      id = R.id.etAmount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etCategory;
      TextInputEditText etCategory = ViewBindings.findChildViewById(rootView, id);
      if (etCategory == null) {
        break missingId;
      }

      id = R.id.etDate;
      TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etEmpName;
      TextInputEditText etEmpName = ViewBindings.findChildViewById(rootView, id);
      if (etEmpName == null) {
        break missingId;
      }

      id = R.id.etNote;
      TextInputEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.etStatus;
      TextInputEditText etStatus = ViewBindings.findChildViewById(rootView, id);
      if (etStatus == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Checked as a plain View before wrapping so a missing toolbar is reported by this method
      // with layout_toolbar's id.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.leave_buttonLayout;
      LinearLayout leaveButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveButtonLayout == null) {
        break missingId;
      }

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

      id = R.id.status_til;
      TextInputLayout statusTil = ViewBindings.findChildViewById(rootView, id);
      if (statusTil == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; many neighbours share a type,
      // such as the six TextInputEditText views, so a swap still compiles but ties the wrong view
      // to a field.
      return new ActivityExpenseDetailsBinding((ConstraintLayout) rootView, amountTil,
          bottomLayoutLayout, btApprove, btDelete, btEdit, btReject, categoryTil, centerLoader,
          dateTil, empNameTil, etAmount, etCategory, etDate, etEmpName, etNote, etStatus, imageView,
          binding_layoutToolbar, leaveButtonLayout, noteTil, scroll1, statusTil);
    }
    // Converts the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
