/*
 * Holds typed references to the views of the attendance screen layout so callers reach them as
 * fields instead of repeated id lookups. A caller either inflates the layout with one of the two
 * inflate methods, both of which end in bind, or passes an already inflated root to bind directly.
 * bind looks up each required child by id in a fixed order, wraps the included toolbar in its own
 * binding, and builds the object only once every lookup has succeeded.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.mivitra.traktiveadmin.R;

public final class ActivityAttendanceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final MaterialButton btApprove;

  @NonNull
  public final MaterialButton btDelete;

  @NonNull
  public final MaterialButton btReject;

  @NonNull
  public final ImageView imageView;

  /**
   * A nested binding rather than a view: bind finds the included toolbar root as a plain View and
   * passes it to CustomToolbarBinding.bind, so the toolbar's own children are reached through this
   * field.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final NestedScrollView scroll1;

  @NonNull
  public final TextView tvDatePunchin;

  @NonNull
  public final TextView tvDatePunchout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimePunchin;

  @NonNull
  public final TextView tvTimePunchout;

  @NonNull
  public final TextView tvpunchinremarks;

  @NonNull
  public final TextView tvpunchoutremarks;

  /**
   * Only stores its arguments and does no checking, so it stays private and is called solely from
   * bind after all lookups pass.
   */
  private ActivityAttendanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bottomLayoutLayout, @NonNull MaterialButton btApprove,
      @NonNull MaterialButton btDelete, @NonNull MaterialButton btReject,
      @NonNull ImageView imageView, @NonNull CustomToolbarBinding layoutToolbar,
      @NonNull ProgressBar progressbar, @NonNull NestedScrollView scroll1,
      @NonNull TextView tvDatePunchin, @NonNull TextView tvDatePunchout, @NonNull TextView tvName,
      @NonNull TextView tvStatus, @NonNull TextView tvTimePunchin, @NonNull TextView tvTimePunchout,
      @NonNull TextView tvpunchinremarks, @NonNull TextView tvpunchoutremarks) {
    this.rootView = rootView;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btApprove = btApprove;
    this.btDelete = btDelete;
    this.btReject = btReject;
    this.imageView = imageView;
    this.layoutToolbar = layoutToolbar;
    this.progressbar = progressbar;
    this.scroll1 = scroll1;
    this.tvDatePunchin = tvDatePunchin;
    this.tvDatePunchout = tvDatePunchout;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTimePunchin = tvTimePunchin;
    this.tvTimePunchout = tvTimePunchout;
    this.tvpunchinremarks = tvpunchinremarks;
    this.tvpunchoutremarks = tvpunchoutremarks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent and no parent-derived layout
   * params, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root rather than parent;
    // passing parent still lets the root take layout params from it, and attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.activity_attendance, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // id is reassigned before each lookup, so on a break it holds the id of the first view not
    // found; views later in the order are not checked.
    missingId: {
      id = R.id.bottom_layoutLayout;
      MaterialCardView bottomLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutLayout == null) {
        break missingId;
      }

      id = R.id.bt_approve;
      MaterialButton btApprove = ViewBindings.findChildViewById(rootView, id);
      if (btApprove == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      MaterialButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_reject;
      MaterialButton btReject = ViewBindings.findChildViewById(rootView, id);
      if (btReject == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Only the include's root is required here; it is looked up as a plain View because it is
      // wrapped by another binding below rather than stored directly.
      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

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

      id = R.id.tvDate_punchin;
      TextView tvDatePunchin = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePunchin == null) {
        break missingId;
      }

      id = R.id.tvDate_punchout;
      TextView tvDatePunchout = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePunchout == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime_punchin;
      TextView tvTimePunchin = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePunchin == null) {
        break missingId;
      }

      id = R.id.tvTime_punchout;
      TextView tvTimePunchout = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePunchout == null) {
        break missingId;
      }

      id = R.id.tvpunchinremarks;
      TextView tvpunchinremarks = ViewBindings.findChildViewById(rootView, id);
      if (tvpunchinremarks == null) {
        break missingId;
      }

      id = R.id.tvpunchoutremarks;
      TextView tvpunchoutremarks = ViewBindings.findChildViewById(rootView, id);
      if (tvpunchoutremarks == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new ActivityAttendanceBinding((ConstraintLayout) rootView, bottomLayoutLayout,
          btApprove, btDelete, btReject, imageView, binding_layoutToolbar, progressbar, scroll1,
          tvDatePunchin, tvDatePunchout, tvName, tvStatus, tvTimePunchin, tvTimePunchout,
          tvpunchinremarks, tvpunchoutremarks);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example
    // com.mivitra.traktiveadmin:id/tvStatus when the status text is missing, so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a layout lacking a required view fails at
    // bind time instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
