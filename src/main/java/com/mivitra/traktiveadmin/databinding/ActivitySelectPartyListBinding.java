/*
 * Wraps the activity_select_party_list layout in a typed object that holds its root
 * ConstraintLayout and six child views, one of which is held as a nested toolbar binding. Callers
 * get an instance from inflate, which inflates the layout resource and passes the root to bind, or
 * by calling bind directly on a root that is already inflated. bind looks up each required id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find, so every
 * public field is non-null once an instance exists.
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

/**
 * A view binding class for the layout file {@code activity_select_party_list.xml}.
 */
public final class ActivitySelectPartyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final ProgressBar centerLoader;

  /**
   * Holds a nested binding built from the view with id layout_toolbar, not the view itself, so the
   * toolbar's own children are reached through it.
   */
  @NonNull
  public final CustomToolbarSaveBtnBinding layoutToolbar;

  @NonNull
  public final RecyclerView recyclerview1;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final LinearLayout tvNoData;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null.
   */
  private ActivitySelectPartyListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout addLayout, @NonNull ProgressBar centerLoader, @NonNull CustomToolbarSaveBtnBinding layoutToolbar, @NonNull RecyclerView recyclerview1, @NonNull LinearLayout saveLayout, @NonNull LinearLayout tvNoData) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.centerLoader = centerLoader;
    this.layoutToolbar = layoutToolbar;
    this.recyclerview1 = recyclerview1;
    this.saveLayout = saveLayout;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPartyListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root has no parent from which to take layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPartyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply layout params, and attaching
    // is left to the explicit addView; passing attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_select_party_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPartyListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that was missing, and
    // the code after the block turns that id into a resource name.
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
      CustomToolbarSaveBtnBinding binding_layoutToolbar = CustomToolbarSaveBtnBinding.bind(layoutToolbar);

      id = R.id.recyclerview1;
      RecyclerView recyclerview1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview1 == null) {
        break missingId;
      }

      id = R.id.saveLayout;
      LinearLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      LinearLayout tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises a
      // ClassCastException here, and only after all six lookups have succeeded.
      return new ActivitySelectPartyListBinding((ConstraintLayout) rootView, addLayout, centerLoader, binding_layoutToolbar, recyclerview1, saveLayout, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
