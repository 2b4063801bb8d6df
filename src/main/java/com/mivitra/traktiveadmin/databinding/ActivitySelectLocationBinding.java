/*
 * Binds a layout with a LinearLayout addLayout, a ProgressBar, a toolbar include with its own
 * save-button binding, a RecyclerView and two TextViews. inflate reads
 * R.layout.activity_select_location and passes the root to bind. bind checks the six required IDs
 * in order and throws a NullPointerException naming the first one missing. Only when all six are
 * found does it build the binding, casting the root to ConstraintLayout.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivitra.traktiveadmin.R;

public final class ActivitySelectLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final ProgressBar centerLoader;

  /**
   * Typed as CustomToolbarSaveBtnBinding rather than CustomToolbarBinding, so the toolbar's
   * children are reached through that binding's fields.
   */
  @NonNull
  public final CustomToolbarSaveBtnBinding layoutToolbar;

  @NonNull
  public final RecyclerView recyclerview1;

  /**
   * Looked up under the tvAddProduct ID; a missing or differently typed view under that ID stops
   * bind.
   */
  @NonNull
  public final TextView tvAddProduct;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private; bind supplies every argument after checking that each one was found.
   */
  private ActivitySelectLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addLayout, @NonNull ProgressBar centerLoader,
      @NonNull CustomToolbarSaveBtnBinding layoutToolbar, @NonNull RecyclerView recyclerview1,
      @NonNull TextView tvAddProduct, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.centerLoader = centerLoader;
    this.layoutToolbar = layoutToolbar;
    this.recyclerview1 = recyclerview1;
    this.tvAddProduct = tvAddProduct;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout parameters only. The attach below happens on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id moves to each ID before its lookup, so after a break it names the missing view. For
    // example, with add_layout and center_loader present but layout_toolbar missing, the message
    // names layout_toolbar.
    missingId: {
      id = R.id.add_layout;
      LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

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
      // The include was found as a plain View above, so a missing toolbar is reported by ID rather
      // than from inside CustomToolbarSaveBtnBinding.bind.
      CustomToolbarSaveBtnBinding binding_layoutToolbar = CustomToolbarSaveBtnBinding.bind(layoutToolbar);

      id = R.id.recyclerview1;
      RecyclerView recyclerview1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview1 == null) {
        break missingId;
      }

      id = R.id.tvAddProduct;
      TextView tvAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvAddProduct == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // All six lookups succeeded; the ConstraintLayout cast on the root is the last check before
      // construction.
      return new ActivitySelectLocationBinding((ConstraintLayout) rootView, addLayout,
          centerLoader, binding_layoutToolbar, recyclerview1, tvAddProduct, tvNoData);
    }
    // getResourceName turns the failing ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
