/*
 * Binds a layout with a Button, a ProgressBar, an included toolbar, a RecyclerView and a TextView
 * named tvNoData. inflate reads R.layout.activity_select_employee and hands the root to bind. bind
 * checks the five required IDs in a fixed order. The first missing one raises a
 * NullPointerException naming it; otherwise the views are stored with the root cast to
 * ConstraintLayout.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivitra.traktiveadmin.R;

public final class ActivitySelectEmployeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ProgressBar centerLoader;

  /**
   * Nested binding made by CustomToolbarBinding.bind from the view found under layout_toolbar, so
   * toolbar children are reached through it.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView recyclerview1;

  /**
   * Here tvNoData is a TextView, so a layout that puts a different widget type under that ID fails
   * with ClassCastException inside bind.
   */
  @NonNull
  public final TextView tvNoData;

  /**
   * Private, so every instance comes from bind with all five views already found.
   */
  private ActivitySelectEmployeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull ProgressBar centerLoader,
      @NonNull CustomToolbarBinding layoutToolbar, @NonNull RecyclerView recyclerview1,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.btnSave = btnSave;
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
  public static ActivitySelectEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters. The attach below runs when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectEmployeeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The labelled block exits at the first missing view with id still set to it. For example, if
    // btnSave and center_loader are found but recyclerview1 is absent, the message names
    // recyclerview1.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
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
      // The toolbar is checked as a plain View first, so its absence is reported by ID before the
      // nested bind runs.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.recyclerview1;
      RecyclerView recyclerview1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview1 == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root must be a ConstraintLayout
      // for this cast to pass.
      return new ActivitySelectEmployeeBinding((ConstraintLayout) rootView, btnSave, centerLoader,
          binding_layoutToolbar, recyclerview1, tvNoData);
    }
    // getResourceName renders the failing ID as package:type/entry so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
