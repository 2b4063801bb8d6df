/*
 * Binds the collection details layout: seven text input fields with seven TextInputLayout
 * wrappers, four action buttons, a loader, an image, a button container, a bottom card, a scroll
 * view and the included toolbar. A caller inflates the layout or passes its root to bind; bind
 * checks all twenty-four views in a fixed order and builds the object only after every one is
 * found, so each field is non-null. The instance holds only references into that view tree and
 * adds no behaviour of its own.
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

public final class ActivityCollectionDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The TextInputLayout fields and the TextInputEditText fields are bound separately, each by its
   * own id, so both the wrapper and the edit field must exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextInputLayout amountTil;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  /**
   * Plain android Button, not MaterialButton as on the attendance screen, so only Button methods
   * are available without a cast.
   */
  @NonNull
  public final Button btApprove;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btEdit;

  @NonNull
  public final Button btReject;

  /**
   * The only ProgressBar in this binding; unlike the attendance screens, which bind
   * R.id.progressbar, this one comes from R.id.center_loader.
   */
  @NonNull
  public final ProgressBar centerLoader;

  @NonNull
  public final TextInputLayout dateTil;

  @NonNull
  public final TextInputLayout empNameTil;

  /**
   * Seven TextInputEditText fields follow, each looked up by its own et-prefixed id independently
   * of any TextInputLayout field.
   */
  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final TextInputEditText etDate;

  @NonNull
  public final TextInputEditText etEmpName;

  @NonNull
  public final TextInputEditText etMode;

  @NonNull
  public final TextInputEditText etNote;

  @NonNull
  public final TextInputEditText etParty;

  @NonNull
  public final TextInputEditText etStatus;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  /**
   * A LinearLayout required by bind like every other view; removing its id from the layout makes
   * bind throw.
   */
  @NonNull
  public final LinearLayout leaveButtonLayout;

  @NonNull
  public final TextInputLayout modeTil;

  @NonNull
  public final TextInputLayout noteTil;

  @NonNull
  public final TextInputLayout partyTil;

  @NonNull
  public final ScrollView scroll1;

  @NonNull
  public final TextInputLayout statusTil;

  /**
   * Takes twenty-five arguments, the root plus twenty-four views in field-name alphabetical order,
   * the same order bind passes them; since many share a type, swapping two arguments of the same
   * type would still compile.
   */
  private ActivityCollectionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout amountTil, @NonNull MaterialCardView bottomLayoutLayout,
      @NonNull Button btApprove, @NonNull Button btDelete, @NonNull Button btEdit,
      @NonNull Button btReject, @NonNull ProgressBar centerLoader, @NonNull TextInputLayout dateTil,
      @NonNull TextInputLayout empNameTil, @NonNull TextInputEditText etAmount,
      @NonNull TextInputEditText etDate, @NonNull TextInputEditText etEmpName,
      @NonNull TextInputEditText etMode, @NonNull TextInputEditText etNote,
      @NonNull TextInputEditText etParty, @NonNull TextInputEditText etStatus,
      @NonNull ImageView imageView, @NonNull CustomToolbarBinding layoutToolbar,
      @NonNull LinearLayout leaveButtonLayout, @NonNull TextInputLayout modeTil,
      @NonNull TextInputLayout noteTil, @NonNull TextInputLayout partyTil,
      @NonNull ScrollView scroll1, @NonNull TextInputLayout statusTil) {
    this.rootView = rootView;
    this.amountTil = amountTil;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btApprove = btApprove;
    this.btDelete = btDelete;
    this.btEdit = btEdit;
    this.btReject = btReject;
    this.centerLoader = centerLoader;
    this.dateTil = dateTil;
    this.empNameTil = empNameTil;
    this.etAmount = etAmount;
    this.etDate = etDate;
    this.etEmpName = etEmpName;
    this.etMode = etMode;
    this.etNote = etNote;
    this.etParty = etParty;
    this.etStatus = etStatus;
    this.imageView = imageView;
    this.layoutToolbar = layoutToolbar;
    this.leaveButtonLayout = leaveButtonLayout;
    this.modeTil = modeTil;
    this.noteTil = noteTil;
    this.partyTil = partyTil;
    this.scroll1 = scroll1;
    this.statusTil = statusTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; parent
    // only supplies layout params unless attachToParent adds the root to it below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_collection_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionDetailsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Lookups run in the constructor's argument order, so the reported id is the earliest missing
    // view in that order even if several are absent.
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

      // This id is written btDelete while the approve and reject ids use bt_ prefixes; the field
      // names do not show this, so the layout must keep these exact ids.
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

      id = R.id.etMode;
      TextInputEditText etMode = ViewBindings.findChildViewById(rootView, id);
      if (etMode == null) {
        break missingId;
      }

      id = R.id.etNote;
      TextInputEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.etParty;
      TextInputEditText etParty = ViewBindings.findChildViewById(rootView, id);
      if (etParty == null) {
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

      // Looked up as a plain View and wrapped by CustomToolbarBinding.bind, so the field holds the
      // toolbar's binding rather than the include's view.
      id = R.id.layout_toolbar;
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

      id = R.id.mode_til;
      TextInputLayout modeTil = ViewBindings.findChildViewById(rootView, id);
      if (modeTil == null) {
        break missingId;
      }

      id = R.id.note_til;
      TextInputLayout noteTil = ViewBindings.findChildViewById(rootView, id);
      if (noteTil == null) {
        break missingId;
      }

      id = R.id.party_til;
      TextInputLayout partyTil = ViewBindings.findChildViewById(rootView, id);
      if (partyTil == null) {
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

      // Reached only when all twenty-four lookups succeeded; the root must be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new ActivityCollectionDetailsBinding((ConstraintLayout) rootView, amountTil,
          bottomLayoutLayout, btApprove, btDelete, btEdit, btReject, centerLoader, dateTil,
          empNameTil, etAmount, etDate, etEmpName, etMode, etNote, etParty, etStatus, imageView,
          binding_layoutToolbar, leaveButtonLayout, modeTil, noteTil, partyTil, scroll1, statusTil);
    }
    // With etNote missing, for example, this gives com.mivitra.traktiveadmin:id/etNote and the
    // message reads Missing required view with ID: com.mivitra.traktiveadmin:id/etNote.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception leaves the caller with no partial binding, since the constructor
    // never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
