/*
 * Binds the settings_list_items layout, whose RelativeLayout root holds two images, a name label,
 * a progress bar and a card, to typed fields. inflate produces the tree and passes it to bind.
 * bind resolves the five children by id and throws a NullPointerException naming the first absent
 * one. The R.id names img_next and usr_icon appear here as the fields imgNext and usrIcon.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mivitra.traktiveadmin.R;

public final class SettingsListItemsBinding implements ViewBinding {
  /**
   * getRoot returns this; the cast in bind fixes its type, so a layout whose root is not a
   * RelativeLayout fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final MaterialCardView rootLayout;

  @NonNull
  public final ImageView usrIcon;

  /**
   * Private, so instances come only from bind once all five views exist. imgNext and usrIcon share
   * a type, so their argument order matters even though swapping them compiles.
   */
  private SettingsListItemsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgNext,
      @NonNull TextView name, @NonNull ProgressBar progressbar,
      @NonNull MaterialCardView rootLayout, @NonNull ImageView usrIcon) {
    this.rootView = rootView;
    this.imgNext = imgNext;
    this.name = name;
    this.progressbar = progressbar;
    this.rootLayout = rootLayout;
    this.usrIcon = usrIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, comes back because attachToRoot is false. Attaching happens
    // afterwards through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsListItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Ids are tried in the order img_next, name, progressbar, root_layout, usr_icon. If
    // progressbar and usr_icon were both missing, id would stop at progressbar and only that name
    // would be reported.
    missingId: {
      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.root_layout;
      MaterialCardView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.usr_icon;
      ImageView usrIcon = ViewBindings.findChildViewById(rootView, id);
      if (usrIcon == null) {
        break missingId;
      }

      return new SettingsListItemsBinding((RelativeLayout) rootView, imgNext, name, progressbar,
          rootLayout, usrIcon);
    }
    // getResourceName expands the int id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
