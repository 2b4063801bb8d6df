/*
 * Holds direct references to the views of the activity_collection_list layout so callers reach
 * them without repeated id lookups. Either inflate method builds the view tree and hands its root
 * to bind. bind finds each required child by id and calls the private constructor only when all
 * nine are present. The toolbar child is wrapped in its own CustomToolbarFilterBinding instead of
 * being stored as a plain view. A missing child stops binding with a NullPointerException naming
 * that id, so an instance never holds a null field.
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

public final class ActivityCollectionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final ProgressBar centerLoader;

  @NonNull
  public final CustomToolbarFilterBinding layoutToolbar;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final RecyclerView recyclerview1;

  @NonNull
  public final TextView tvAddProduct;

  @NonNull
  public final LinearLayout tvNoData;

  @NonNull
  public final TextView tvTotalCollection;

  @NonNull
  public final TextView tvdata;

  /**
   * Private so that bind is the only way to create an instance, which keeps every field non-null.
   */
  private ActivityCollectionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addLayout, @NonNull ProgressBar centerLoader,
      @NonNull CustomToolbarFilterBinding layoutToolbar, @NonNull LinearLayout llTotal,
      @NonNull RecyclerView recyclerview1, @NonNull TextView tvAddProduct,
      @NonNull LinearLayout tvNoData, @NonNull TextView tvTotalCollection,
      @NonNull TextView tvdata) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.centerLoader = centerLoader;
    this.layoutToolbar = layoutToolbar;
    this.llTotal = llTotal;
    this.recyclerview1 = recyclerview1;
    this.tvAddProduct = tvAddProduct;
    this.tvNoData = tvNoData;
    this.tvTotalCollection = tvTotalCollection;
    this.tvdata = tvdata;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent, so the root's layout params are not built from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here. parent is still passed so the root's layout
    // params are built from it, and attaching is done by hand below. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_collection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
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
      // The toolbar is bound right after its lookup, so an exception thrown by
      // CustomToolbarFilterBinding.bind propagates before llTotal and the later views are checked.
      CustomToolbarFilterBinding binding_layoutToolbar = CustomToolbarFilterBinding.bind(layoutToolbar);

      id = R.id.llTotal;
      LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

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
      LinearLayout tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvTotalCollection;
      TextView tvTotalCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCollection == null) {
        break missingId;
      }

      id = R.id.tvdata;
      TextView tvdata = ViewBindings.findChildViewById(rootView, id);
      if (tvdata == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every lookup has passed.
      return new ActivityCollectionListBinding((ConstraintLayout) rootView, addLayout, centerLoader,
          binding_layoutToolbar, llTotal, recyclerview1, tvAddProduct, tvNoData, tvTotalCollection,
          tvdata);
    }
    // Reached only by a break, when id holds the first lookup that failed. For example, if tvdata
    // alone is absent, eight lookups succeed, id is left at R.id.tvdata, and the message ends in
    // id/tvdata.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
