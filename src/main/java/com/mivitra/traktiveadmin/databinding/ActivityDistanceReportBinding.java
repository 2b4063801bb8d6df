/*
 * Gives typed access to the views of the activity_distance_report layout. The inflate methods
 * build the view tree and pass its root to bind, which finds each required child by id and hands
 * them all to the private constructor. A built instance only holds final references, so callers
 * read fields directly and use getRoot as the content view. The included toolbar is held as a
 * CustomToolbarBinding made from its root view. If any required child is absent, bind throws
 * rather than returning a partly filled object.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.mivitra.traktiveadmin.R;

public final class ActivityDistanceReportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to RelativeLayout
   * so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final MaterialButton btSignup;

  @NonNull
  public final MaterialButton btViewRoute;

  @NonNull
  public final MaterialCardView distanceLayout;

  @NonNull
  public final LinearLayout empLayout;

  @NonNull
  public final TextView fromDatePicker;

  @NonNull
  public final ImageView imageView;

  /**
   * Unlike the other fields this is a nested binding, so the toolbar's own children are reached
   * through it rather than through this class.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final NestedScrollView scroll1;

  @NonNull
  public final TextView toDatePicker;

  @NonNull
  public final TextView tvEmpName;

  @NonNull
  public final TextView tvFromTimePicker;

  @NonNull
  public final TextView tvKm;

  @NonNull
  public final TextView tvToTimePicker;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so every field of a
   * built instance is set.
   */
  private ActivityDistanceReportBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView bottomLayoutLayout, @NonNull MaterialButton btSignup,
      @NonNull MaterialButton btViewRoute, @NonNull MaterialCardView distanceLayout,
      @NonNull LinearLayout empLayout, @NonNull TextView fromDatePicker,
      @NonNull ImageView imageView, @NonNull CustomToolbarBinding layoutToolbar,
      @NonNull ProgressBar progressbar, @NonNull NestedScrollView scroll1,
      @NonNull TextView toDatePicker, @NonNull TextView tvEmpName,
      @NonNull TextView tvFromTimePicker, @NonNull TextView tvKm, @NonNull TextView tvToTimePicker) {
    this.rootView = rootView;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btSignup = btSignup;
    this.btViewRoute = btViewRoute;
    this.distanceLayout = distanceLayout;
    this.empLayout = empLayout;
    this.fromDatePicker = fromDatePicker;
    this.imageView = imageView;
    this.layoutToolbar = layoutToolbar;
    this.progressbar = progressbar;
    this.scroll1 = scroll1;
    this.toDatePicker = toDatePicker;
    this.tvEmpName = tvEmpName;
    this.tvFromTimePicker = tvFromTimePicker;
    this.tvKm = tvKm;
    this.tvToTimePicker = tvToTimePicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDistanceReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout parameters against a
    // container, so they are dropped; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistanceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the inflated root itself; with
    // true it would return the parent, which bind could not use as the root.
    View root = inflater.inflate(R.layout.activity_distance_report, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a bind failure leaves the view already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDistanceReportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to be reported.
    int id;
    // The label and the String declared after the block may share a name, since Java keeps labels
    // in a separate namespace.
    missingId: {
      id = R.id.bottom_layoutLayout;
      MaterialCardView bottomLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutLayout == null) {
        break missingId;
      }

      id = R.id.bt_signup;
      MaterialButton btSignup = ViewBindings.findChildViewById(rootView, id);
      if (btSignup == null) {
        break missingId;
      }

      id = R.id.bt_view_route;
      MaterialButton btViewRoute = ViewBindings.findChildViewById(rootView, id);
      if (btViewRoute == null) {
        break missingId;
      }

      id = R.id.distanceLayout;
      MaterialCardView distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.emp_layout;
      LinearLayout empLayout = ViewBindings.findChildViewById(rootView, id);
      if (empLayout == null) {
        break missingId;
      }

      id = R.id.from_date_picker;
      TextView fromDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (fromDatePicker == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Looked up as a plain View because only its presence is checked here;
      // CustomToolbarBinding.bind then wraps it.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped right after its lookup, before the remaining views are searched, so
      // an exception from CustomToolbarBinding.bind surfaces ahead of any later missing view.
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

      id = R.id.to_date_picker;
      TextView toDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (toDatePicker == null) {
        break missingId;
      }

      id = R.id.tvEmpName;
      TextView tvEmpName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpName == null) {
        break missingId;
      }

      id = R.id.tv_from_time_picker;
      TextView tvFromTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvFromTimePicker == null) {
        break missingId;
      }

      id = R.id.tvKm;
      TextView tvKm = ViewBindings.findChildViewById(rootView, id);
      if (tvKm == null) {
        break missingId;
      }

      id = R.id.tv_to_time_picker;
      TextView tvToTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvToTimePicker == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; binding any other view throws
      // ClassCastException even when every child was found.
      return new ActivityDistanceReportBinding((RelativeLayout) rootView, bottomLayoutLayout,
          btSignup, btViewRoute, distanceLayout, empLayout, fromDatePicker, imageView,
          binding_layoutToolbar, progressbar, scroll1, toDatePicker, tvEmpName, tvFromTimePicker,
          tvKm, tvToTimePicker);
    }
    // id still holds the last id tried, so the name is that of the missing view, e.g.
    // "com.mivitra.traktiveadmin:id/tvKm".
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no partial binding to fall back on; the whole bind fails on the first
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
