/*
 * Wraps the select_party_items layout, a RelativeLayout root holding a check box, a card and a
 * name label, in an object with one typed field per view. Both inflate overloads end in bind. bind
 * finds each child by id and throws a NullPointerException naming the first id it cannot find, so
 * a returned binding never has a null field.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mivitra.traktiveadmin.R;

public final class SelectPartyItemsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it is handed to RelativeLayout, so a root of any
   * other type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final MaterialCardView rootLayout;

  @NonNull
  public final TextView tvName;

  private SelectPartyItemsBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cb,
      @NonNull MaterialCardView rootLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cb = cb;
    this.rootLayout = rootLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPartyItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the layout's own root, which bind
   * needs, while parent still supplies layout params. When attachToParent is true, parent must be
   * non-null because addView is then called on it.
   */
  @NonNull
  public static SelectPartyItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_party_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPartyItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor with id still set to that
    // view. Lookups run cb, root_layout, tvName, so if both cb and tvName are absent the message
    // names cb.
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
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

      return new SelectPartyItemsBinding((RelativeLayout) rootView, cb, rootLayout, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
