/*
 * Binds the leave detail screen. Its RelativeLayout root holds approve, reject and delete buttons,
 * the container they sit in, a logo, a scroll view, a progress bar and text views for name, dates,
 * remarks and status. Instances come from inflate, which inflates the layout and then calls bind,
 * or from bind applied to an existing root. bind checks thirteen required ids in a fixed order and
 * returns a holder whose fields are all non-null. If any lookup fails, it throws with the resource
 * name of the first missing id.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivitra.traktiveadmin.R;

/**
 * Unlike the list screens, getRoot here returns a RelativeLayout, because bind casts the root to
 * that class.
 */
public final class ActivityLeaveDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btApprove;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btReject;

  /**
   * A nested binding for the included toolbar, not the toolbar view itself.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  /**
   * Typed separately from the three buttons, so the row can be shown or hidden as a unit while
   * each button is still reachable on its own.
   */
  @NonNull
  public final LinearLayout leaveButtonLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvleaveStatus;

  /**
   * Private so that only bind can build an instance, after it has checked all thirteen views.
   */
  private ActivityLeaveDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btApprove,
      @NonNull Button btDelete, @NonNull Button btReject,
      @NonNull CustomToolbarBinding layoutToolbar, @NonNull LinearLayout leaveButtonLayout,
      @NonNull ImageView logo, @NonNull ProgressBar progressbar, @NonNull ScrollView scroll,
      @NonNull TextView tvEndDate, @NonNull TextView tvName, @NonNull TextView tvRemarks,
      @NonNull TextView tvStartDate, @NonNull TextView tvleaveStatus) {
    this.rootView = rootView;
    this.btApprove = btApprove;
    this.btDelete = btDelete;
    this.btReject = btReject;
    this.layoutToolbar = layoutToolbar;
    this.leaveButtonLayout = leaveButtonLayout;
    this.logo = logo;
    this.progressbar = progressbar;
    this.scroll = scroll;
    this.tvEndDate = tvEndDate;
    this.tvName = tvName;
    this.tvRemarks = tvRemarks;
    this.tvStartDate = tvStartDate;
    this.tvleaveStatus = tvleaveStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and false, which leaves the
   * root without layout params from a container.
   */
  @NonNull
  public static ActivityLeaveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches; the parent only provides layout params,
    // and attaching is done below.
    View root = inflater.inflate(R.layout.activity_leave_detail, parent, false);
    if (attachToParent) {
      // When the root is attached, it is added before bind runs, and bind works on the same view
      // either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaveDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before it searches, so a break leaves id pointing at the failed lookup
    // and skips straight to the exception after the block.
    missingId: {
      // Lookup order decides which id is reported: if both bt_approve and tv_name are absent, the
      // message names bt_approve.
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

      id = R.id.bt_reject;
      Button btReject = ViewBindings.findChildViewById(rootView, id);
      if (btReject == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The included toolbar root is passed to the toolbar's own bind, which resolves its inner
      // views.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.leave_buttonLayout;
      LinearLayout leaveButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveButtonLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRemarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvleaveStatus;
      TextView tvleaveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvleaveStatus == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a layout whose root is another class would throw
      // ClassCastException here rather than the missing-view message.
      return new ActivityLeaveDetailBinding((RelativeLayout) rootView, btApprove, btDelete,
          btReject, binding_layoutToolbar, leaveButtonLayout, logo, progressbar, scroll, tvEndDate,
          tvName, tvRemarks, tvStartDate, tvleaveStatus);
    }
    // Reached only after a break; the int id is resolved into a name such as one ending in
    // id/tvRemarks, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
