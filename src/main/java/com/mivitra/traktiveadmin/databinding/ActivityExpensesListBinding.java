/*
 * Binds the views of the activity_expenses_list layout to typed final fields, so callers reach
 * them without repeated id lookups. Callers either use one of the two inflate methods, which both
 * end in bind, or pass an already inflated root straight to bind. bind looks up each required id
 * in a fixed order and wraps the toolbar view in a nested binding. It throws as soon as one id is
 * absent, so a returned instance has every field set.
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

public final class ActivityExpensesListBinding implements ViewBinding {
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
  public final TextView tvData;

  @NonNull
  public final LinearLayout tvNoData;

  @NonNull
  public final TextView tvTotalExp;

  private ActivityExpensesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addLayout, @NonNull ProgressBar centerLoader,
      @NonNull CustomToolbarFilterBinding layoutToolbar, @NonNull LinearLayout llTotal,
      @NonNull RecyclerView recyclerview1, @NonNull TextView tvAddProduct, @NonNull TextView tvData,
      @NonNull LinearLayout tvNoData, @NonNull TextView tvTotalExp) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.centerLoader = centerLoader;
    this.layoutToolbar = layoutToolbar;
    this.llTotal = llTotal;
    this.recyclerview1 = recyclerview1;
    this.tvAddProduct = tvAddProduct;
    this.tvData = tvData;
    this.tvNoData = tvNoData;
    this.tvTotalExp = tvTotalExp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpensesListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpensesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent, which
    // bind needs; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_expenses_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpensesListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before the null check, so a break leaves id holding exactly the id
    // that failed. Example: if add_layout is found but center_loader is not, the break runs with
    // id equal to R.id.center_loader, and no later view is searched.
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
      // The toolbar is first found as a plain View and then wrapped; any exception from this
      // nested bind passes out of this method unchanged.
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

      id = R.id.tvData;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      LinearLayout tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvTotalExp;
      TextView tvTotalExp = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalExp == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityExpensesListBinding((ConstraintLayout) rootView, addLayout, centerLoader,
          binding_layoutToolbar, llTotal, recyclerview1, tvAddProduct, tvData, tvNoData,
          tvTotalExp);
    }
    // Reached only through a break; the resource name makes the message readable in place of a
    // bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
