/*
 * Binds the activity_followup_details layout to twenty typed final fields. These are six
 * TextInputLayout wrappers, six TextInputEditText fields, three buttons, a progress bar, a scroll
 * container, a card, a button row and a nested toolbar binding. inflate always creates the root
 * detached, attaches it on request and then calls bind. bind resolves every id in one fixed order
 * and either returns a fully populated instance or throws, naming the first id it could not find.
 * Each field type must match the view type in the layout, because the assignment after each lookup
 * casts to the declared type.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivitra.traktiveadmin.R;

public final class ActivityFollowupDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final Button btApprove;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btReject;

  @NonNull
  public final TextInputLayout commentsTil;

  @NonNull
  public final TextInputLayout dateTil;

  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout leaveButtonLayout;

  @NonNull
  public final TextInputLayout modeTil;

  @NonNull
  public final TextInputLayout nameTil;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final NestedScrollView scroll1;

  @NonNull
  public final TextInputLayout statusTil;

  @NonNull
  public final TextInputLayout timeTil;

  @NonNull
  public final TextInputEditText tvComment;

  @NonNull
  public final TextInputEditText tvLeadName;

  @NonNull
  public final TextInputEditText tvMode;

  @NonNull
  public final TextInputEditText tvStatus;

  @NonNull
  public final TextInputEditText tvTime;

  @NonNull
  public final TextInputEditText tvdate;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so none
   * of these fields is ever null.
   */
  private ActivityFollowupDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bottomLayoutLayout, @NonNull Button btApprove,
      @NonNull Button btDelete, @NonNull Button btReject, @NonNull TextInputLayout commentsTil,
      @NonNull TextInputLayout dateTil, @NonNull CustomToolbarBinding layoutToolbar,
      @NonNull LinearLayout leaveButtonLayout, @NonNull TextInputLayout modeTil,
      @NonNull TextInputLayout nameTil, @NonNull ProgressBar progressbar,
      @NonNull NestedScrollView scroll1, @NonNull TextInputLayout statusTil,
      @NonNull TextInputLayout timeTil, @NonNull TextInputEditText tvComment,
      @NonNull TextInputEditText tvLeadName, @NonNull TextInputEditText tvMode,
      @NonNull TextInputEditText tvStatus, @NonNull TextInputEditText tvTime,
      @NonNull TextInputEditText tvdate) {
    this.rootView = rootView;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btApprove = btApprove;
    this.btDelete = btDelete;
    this.btReject = btReject;
    this.commentsTil = commentsTil;
    this.dateTil = dateTil;
    this.layoutToolbar = layoutToolbar;
    this.leaveButtonLayout = leaveButtonLayout;
    this.modeTil = modeTil;
    this.nameTil = nameTil;
    this.progressbar = progressbar;
    this.scroll1 = scroll1;
    this.statusTil = statusTil;
    this.timeTil = timeTil;
    this.tvComment = tvComment;
    this.tvLeadName = tvLeadName;
    this.tvMode = tvMode;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvdate = tvdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, not the parent; attaching is done by hand
    // below so bind always receives that root.
    View root = inflater.inflate(R.layout.activity_followup_details, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowupDetailsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The twenty lookups run in the order written, so the first missing id ends the search.
    // Example: if bt_approve and tvdate are both absent, the break runs at bt_approve and the
    // message names only that id.
    missingId: {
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

      // btDelete's id is camel case while its neighbours use underscores; the R.id name must match
      // the layout exactly, or the lookup returns null.
      id = R.id.btDelete;
      Button btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_reject;
      Button btReject = ViewBindings.findChildViewById(rootView, id);
      if (btReject == null) {
        break missingId;
      }

      id = R.id.comments_til;
      TextInputLayout commentsTil = ViewBindings.findChildViewById(rootView, id);
      if (commentsTil == null) {
        break missingId;
      }

      id = R.id.date_til;
      TextInputLayout dateTil = ViewBindings.findChildViewById(rootView, id);
      if (dateTil == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped before the remaining lookups; any exception from this nested
      // bind leaves the method before later ids are checked.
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

      id = R.id.name_til;
      TextInputLayout nameTil = ViewBindings.findChildViewById(rootView, id);
      if (nameTil == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.scroll1;
      NestedScrollView scroll1 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvComment;
      TextInputEditText tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvLeadName;
      TextInputEditText tvLeadName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeadName == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextInputEditText tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextInputEditText tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextInputEditText tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvdate;
      TextInputEditText tvdate = ViewBindings.findChildViewById(rootView, id);
      if (tvdate == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even when every child was found.
      return new ActivityFollowupDetailsBinding((ConstraintLayout) rootView, bottomLayoutLayout,
          btApprove, btDelete, btReject, commentsTil, dateTil, binding_layoutToolbar,
          leaveButtonLayout, modeTil, nameTil, progressbar, scroll1, statusTil, timeTil, tvComment,
          tvLeadName, tvMode, tvStatus, tvTime, tvdate);
    }
    // Reached only through a break, so id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
