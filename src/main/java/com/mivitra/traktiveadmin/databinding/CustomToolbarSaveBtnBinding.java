/*
 * Maps the custom_toolbar_save_btn layout to fields for its search view, save button, back button
 * and title under a LinearLayout root. A binding is built only by bind, which requires all four
 * children and otherwise throws a NullPointerException naming the first one absent; the inflate
 * overloads inflate the layout, optionally attach it, and delegate to bind.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivitra.traktiveadmin.R;

/**
 * A view binding class for the layout file {@code custom_toolbar_save_btn.xml}.
 */
public final class CustomToolbarSaveBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView actionSearch;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView toolbarBackBtn;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; bind passes only non-null views found under the root.
   */
  private CustomToolbarSaveBtnBinding(@NonNull LinearLayout rootView, @NonNull SearchView actionSearch, @NonNull Button btnSave, @NonNull ImageView toolbarBackBtn, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.actionSearch = actionSearch;
    this.btnSave = btnSave;
    this.toolbarBackBtn = toolbarBackBtn;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarSaveBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarSaveBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_toolbar_save_btn, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarSaveBtnBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is actionSearch, btnSave, toolbar_back_btn, toolbar_title; because id is
    // reassigned before each, a layout lacking btnSave and toolbar_title reports btnSave, the
    // first one tried.
    missingId: {
      id = R.id.actionSearch;
      SearchView actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.toolbar_back_btn;
      ImageView toolbarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new CustomToolbarSaveBtnBinding((LinearLayout) rootView, actionSearch, btnSave, toolbarBackBtn, toolbarTitle);
    }
    // The id's resource name makes the message readable, since the raw int would not say which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
