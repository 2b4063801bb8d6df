/*
 * Gives typed access to the views of the activity_emp_list layout under a ConstraintLayout root: a
 * ProgressBar, a RecyclerView, a TextView, two LinearLayouts and an included toolbar. inflate
 * builds the tree from the layout resource and passes it to bind. bind finds each of the six ids
 * below the root in order and either returns the complete binding or throws, naming the first id
 * not found.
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

public final class ActivityEmpListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final ProgressBar centerLoader;

  /**
   * Wraps the included toolbar's subtree in its own binding, so that toolbar's children are
   * reached through this field.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView recyclerview1;

  @NonNull
  public final TextView tvCreateParties;

  /**
   * Typed as a LinearLayout, the class bind looks it up as, so TextView methods such as setText
   * are not available on it.
   */
  @NonNull
  public final LinearLayout tvNoData;

  private ActivityEmpListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addLayout, @NonNull ProgressBar centerLoader,
      @NonNull CustomToolbarBinding layoutToolbar, @NonNull RecyclerView recyclerview1,
      @NonNull TextView tvCreateParties, @NonNull LinearLayout tvNoData) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.centerLoader = centerLoader;
    this.layoutToolbar = layoutToolbar;
    this.recyclerview1 = recyclerview1;
    this.tvCreateParties = tvCreateParties;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand below rather than by the inflater, so the result is
    // always the layout's own root; parent, if given, still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.activity_emp_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmpListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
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
      // A missing include breaks out before this line, so the toolbar binding is built only from a
      // found view.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.recyclerview1;
      RecyclerView recyclerview1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview1 == null) {
        break missingId;
      }

      id = R.id.tvCreateParties;
      TextView tvCreateParties = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateParties == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      LinearLayout tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // rootView is cast only here, after all six lookups succeed, so a root of another type fails
      // with ClassCastException rather than the missing-view error.
      return new ActivityEmpListBinding((ConstraintLayout) rootView, addLayout, centerLoader,
          binding_layoutToolbar, recyclerview1, tvCreateParties, tvNoData);
    }
    // Reached only by a break; if recyclerview1 were absent, the message would end with
    // com.mivitra.traktiveadmin:id/recyclerview1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
