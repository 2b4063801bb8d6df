/*
 * Holds typed references to the views of the route plan detail layout and builds them in one pass.
 * Either inflate overload reads R.layout.activity_route_plan_detail and hands the root to bind.
 * bind looks up each of the fourteen required children by ID and constructs an instance only once
 * all of them are found. The first absent one aborts with a NullPointerException that names its
 * ID. The included toolbar is kept as its own nested binding next to the plain widgets, and
 * getRoot returns the same view that bind received.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivitra.traktiveadmin.R;

public final class ActivityRoutePlanDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the supplied view to RelativeLayout after all lookups
   * succeed, so a layout whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btApprove;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btReject;

  /**
   * Built by CustomToolbarBinding.bind over the included toolbar view, so callers reach the
   * toolbar's children through this nested binding rather than through a raw View.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout leaveButtonLayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView rvStops;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStartLoc;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityRoutePlanDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btApprove,
      @NonNull Button btDelete, @NonNull Button btReject, @NonNull CustomToolbarBinding layoutToolbar,
      @NonNull LinearLayout leaveButtonLayout, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView rvStops, @NonNull ScrollView scroll, @NonNull TextView tvDate,
      @NonNull TextView tvDestination, @NonNull TextView tvDistance, @NonNull TextView tvName,
      @NonNull TextView tvStartLoc, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btApprove = btApprove;
    this.btDelete = btDelete;
    this.btReject = btReject;
    this.layoutToolbar = layoutToolbar;
    this.leaveButtonLayout = leaveButtonLayout;
    this.progressbar = progressbar;
    this.rvStops = rvStops;
    this.scroll = scroll;
    this.tvDate = tvDate;
    this.tvDestination = tvDestination;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.tvStartLoc = tvStartLoc;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityRoutePlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityRoutePlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the root pick up layout parameters from
    // parent. The actual attach happens below, and only when requested.
    View root = inflater.inflate(R.layout.activity_route_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required view with ViewBindings.findChildViewById, searching below rootView. The
   * fixed order of checks decides which ID is reported when several are missing. For example, with
   * both btDelete and tvStatus absent, btDelete is named because it is checked first.
   */
  @NonNull
  public static ActivityRoutePlanDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the ID that failed.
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
      // The include is first found as a plain View, so a missing toolbar is reported by its ID
      // here instead of failing inside the nested bind.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.leave_buttonLayout;
      LinearLayout leaveButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveButtonLayout == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rvStops;
      RecyclerView rvStops = ViewBindings.findChildViewById(rootView, id);
      if (rvStops == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStartLoc;
      TextView tvStartLoc = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLoc == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the RelativeLayout cast is
      // applied here.
      return new ActivityRoutePlanDetailBinding((RelativeLayout) rootView, btApprove, btDelete,
          btReject, binding_layoutToolbar, leaveButtonLayout, progressbar, rvStops, scroll, tvDate,
          tvDestination, tvDistance, tvName, tvStartLoc, tvStatus);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
