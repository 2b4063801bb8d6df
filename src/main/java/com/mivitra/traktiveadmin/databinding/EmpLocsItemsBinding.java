/*
 * Binds one emp_locs_items row: a delete image, a card and a name text inside a RelativeLayout
 * root. inflate produces the view tree and passes it to bind. bind resolves the three children and
 * throws on the first one absent, so a returned instance never has a null field.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * A view binding class for the emp_locs_items.xml layout file.
 */
public final class EmpLocsItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivdelete;

  @NonNull
  public final MaterialCardView rootLayout;

  @NonNull
  public final TextView tvName;

  private EmpLocsItemsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivdelete,
      @NonNull MaterialCardView rootLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivdelete = ivdelete;
    this.rootLayout = rootLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmpLocsItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmpLocsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the view gets layout params that fit it; with
    // attachToRoot false it is not added there. Adding follows only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.emp_locs_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmpLocsItemsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Children are checked in the order ivdelete, root_layout, tvName. A miss stores its ID and
    // breaks out of the block, past the return, so the throw below runs only when a view was not
    // found.
    missingId: {
      ImageView ivdelete = ViewBindings.findChildViewById(rootView, R.id.ivdelete);
      if (ivdelete == null) {
        id = R.id.ivdelete;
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

      // The root itself is cast to RelativeLayout here; any other root type fails with
      // ClassCastException after the lookups.
      return new EmpLocsItemsBinding((RelativeLayout) rootView, ivdelete, rootLayout, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
