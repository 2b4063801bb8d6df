/*
 * Gives typed access to a layout holding two MaterialCardView entries and an included toolbar.
 * inflate reads R.layout.activity_route_plan_main and passes its root to bind. bind resolves the
 * three required IDs in order and throws a NullPointerException naming the first one it cannot
 * find. Otherwise it wraps the root, cast to ConstraintLayout, together with the found views.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mivitra.traktiveadmin.R;

public final class ActivityRoutePlanMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView btnRoutePlan;

  @NonNull
  public final MaterialCardView btnVisits;

  /**
   * Nested binding made by CustomToolbarBinding.bind from the view found under layout_toolbar.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  private ActivityRoutePlanMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView btnRoutePlan, @NonNull MaterialCardView btnVisits,
      @NonNull CustomToolbarBinding layoutToolbar) {
    this.rootView = rootView;
    this.btnRoutePlan = btnRoutePlan;
    this.btnVisits = btnVisits;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoutePlanMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoutePlanMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is done below, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_route_plan_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoutePlanMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The labelled block is left early at the first missing view, with id still set to that view's
    // ID for the message. For example, if btnRoutePlan is found but btnVisits is absent, the
    // exception names btnVisits.
    missingId: {
      id = R.id.btnRoutePlan;
      MaterialCardView btnRoutePlan = ViewBindings.findChildViewById(rootView, id);
      if (btnRoutePlan == null) {
        break missingId;
      }

      id = R.id.btnVisits;
      MaterialCardView btnVisits = ViewBindings.findChildViewById(rootView, id);
      if (btnVisits == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar is located as a plain View first, so its absence is reported by ID before the
      // nested bind runs.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      // All three lookups succeeded. The root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new ActivityRoutePlanMainBinding((ConstraintLayout) rootView, btnRoutePlan, btnVisits,
          binding_layoutToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
