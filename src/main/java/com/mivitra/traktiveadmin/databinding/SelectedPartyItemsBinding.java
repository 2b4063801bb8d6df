/*
 * Gives typed access to the selected_party_items layout: a RelativeLayout root holding two images
 * (ivdelete and logo), a card and a name label. inflate creates the tree and hands its root to
 * bind. bind looks up each child by id and throws a NullPointerException naming the first missing
 * one, so a built binding holds no nulls.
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

public final class SelectedPartyItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivdelete;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialCardView rootLayout;

  @NonNull
  public final TextView tvName;

  /**
   * Private; only bind calls it, after all four views are found. ivdelete and logo are both
   * ImageViews, so swapping them here would compile and silently mix them up.
   */
  private SelectedPartyItemsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivdelete,
      @NonNull ImageView logo, @NonNull MaterialCardView rootLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivdelete = ivdelete;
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
  public static SelectedPartyItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedPartyItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view the layout root while still
    // taking layout params from parent. attachToParent true with a null parent would make addView
    // throw.
    View root = inflater.inflate(R.layout.selected_party_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedPartyItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups go ivdelete, logo, root_layout, tvName. Breaking out skips the constructor and
    // leaves id at the first missing view, which the exception below reports.
    missingId: {
      id = R.id.ivdelete;
      ImageView ivdelete = ViewBindings.findChildViewById(rootView, id);
      if (ivdelete == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.root_layout;
      MaterialCardView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SelectedPartyItemsBinding((RelativeLayout) rootView, ivdelete, logo, rootLayout,
          tvName);
    }
    // Converts the failing id to its full resource name, so the NullPointerException says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
