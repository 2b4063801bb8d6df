/*
 * Holds references to the checkbox, image, card and name text of one emp_items layout whose root
 * is a RelativeLayout. Both inflate overloads end in bind, which resolves four children by ID and
 * refuses to build a partial binding. Once an instance exists, every public field is therefore
 * non-null.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mivitra.traktiveadmin.R;

/**
 * A view binding class for the emp_items.xml layout file.
 */
public final class EmpItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ImageView logo;

  /**
   * A MaterialCardView found by the root_layout ID inside the tree, distinct from rootView, which
   * getRoot returns.
   */
  @NonNull
  public final MaterialCardView rootLayout;

  @NonNull
  public final TextView tvName;

  private EmpItemsBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cb,
      @NonNull ImageView logo, @NonNull MaterialCardView rootLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cb = cb;
    this.logo = logo;
    this.rootLayout = rootLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmpItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmpItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the new view layout params that match that
    // parent without adding it. It is added only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.emp_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmpItemsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // The break statements skip the constructor call, so control reaches the throw only with id
    // set to the first missing child. Children are checked in the order cb, logo, root_layout,
    // tvName.
    missingId: {
      CheckBox cb = ViewBindings.findChildViewById(rootView, R.id.cb);
      if (cb == null) {
        id = R.id.cb;
        break missingId;
      }

      ImageView logo = ViewBindings.findChildViewById(rootView, R.id.logo);
      if (logo == null) {
        id = R.id.logo;
        break missingId;
      }

      MaterialCardView rootLayout = ViewBindings.findChildViewById(rootView, R.id.root_layout);
      if (rootLayout == null) {
        id = R.id.root_layout;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        id = R.id.tvName;
        break missingId;
      }

      return new EmpItemsBinding((RelativeLayout) rootView, cb, logo, rootLayout, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
