/*
 * Binds the custom_toolbar_dashboard layout, whose LinearLayout root holds a drawer button, a
 * notification icon and a title, to typed fields. bind looks up the three children and builds the
 * binding only when all are present; the inflate overloads inflate the layout and pass its root to
 * bind.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivitra.traktiveadmin.R;

/**
 * A view binding class for the layout file {@code custom_toolbar_dashboard.xml}.
 */
public final class CustomToolbarDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawerBtn;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Reached only from bind, after each child was found.
   */
  private CustomToolbarDashboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView drawerBtn, @NonNull ImageView ivNotification, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.drawerBtn = drawerBtn;
    this.ivNotification = ivNotification;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_toolbar_dashboard, parent, false);
    // The attach step is separate from inflation; it needs a non-null parent when attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go drawer_btn, ivNotification, toolbar_title; id is updated before each, so when
    // drawer_btn exists and ivNotification does not, the thrown message names ivNotification.
    missingId: {
      id = R.id.drawer_btn;
      ImageView drawerBtn = ViewBindings.findChildViewById(rootView, id);
      if (drawerBtn == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new CustomToolbarDashboardBinding((LinearLayout) rootView, drawerBtn, ivNotification, toolbarTitle);
    }
    // Only reached through a break; the message carries the resource name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
