/*
 * Binds a layout made of a central ProgressBar, a filter-style toolbar include, a RecyclerView and
 * a LinearLayout named tvNoData. inflate reads R.layout.activity_route_plans and hands the root to
 * bind. bind checks the four required IDs in a fixed order and throws a NullPointerException
 * naming the first one missing. Otherwise it stores the views, with the root cast to
 * ConstraintLayout.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivitra.traktiveadmin.R;

public final class ActivityRoutePlansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar centerLoader;

  /**
   * Typed as CustomToolbarFilterBinding rather than CustomToolbarBinding, so the toolbar's
   * children are reached through that binding's fields.
   */
  @NonNull
  public final CustomToolbarFilterBinding layoutToolbar;

  @NonNull
  public final RecyclerView recyclerview1;

  /**
   * The view found under tvNoData is assigned as a LinearLayout, so a different widget type under
   * that ID fails with ClassCastException inside bind.
   */
  @NonNull
  public final LinearLayout tvNoData;

  private ActivityRoutePlansBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar centerLoader, @NonNull CustomToolbarFilterBinding layoutToolbar,
      @NonNull RecyclerView recyclerview1, @NonNull LinearLayout tvNoData) {
    this.rootView = rootView;
    this.centerLoader = centerLoader;
    this.layoutToolbar = layoutToolbar;
    this.recyclerview1 = recyclerview1;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoutePlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoutePlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attachment happens below when requested, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_route_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoutePlansBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id tracks the lookup in progress, so after a break it names the missing view. For example,
    // with center_loader present and recyclerview1 missing, the message names recyclerview1.
    missingId: {
      id = R.id.center_loader;
      ProgressBar centerLoader = ViewBindings.findChildViewById(rootView, id);
      if (centerLoader == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar is fetched as a plain View first, so a missing include is reported by ID
      // rather than inside CustomToolbarFilterBinding.bind.
      CustomToolbarFilterBinding binding_layoutToolbar = CustomToolbarFilterBinding.bind(layoutToolbar);

      id = R.id.recyclerview1;
      RecyclerView recyclerview1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview1 == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      LinearLayout tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached only after all four views were found; the ConstraintLayout cast is applied to the
      // root here.
      return new ActivityRoutePlansBinding((ConstraintLayout) rootView, centerLoader,
          binding_layoutToolbar, recyclerview1, tvNoData);
    }
    // getResourceName renders the failing ID as package:type/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
