/*
 * Holds the custom_toolbar_filter layout's LinearLayout root with its search view, filter icon,
 * back button and title as typed, final fields. inflate builds the view tree, optionally adds it
 * to a parent, and hands its root to bind; bind checks the four children in turn and throws rather
 * than return a binding with a missing view.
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
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivitra.traktiveadmin.R;

/**
 * A view binding class for the layout file {@code custom_toolbar_filter.xml}.
 */
public final class CustomToolbarFilterBinding implements ViewBinding {
  /**
   * Returned as is by getRoot, typed as LinearLayout because bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView actionSearch;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView toolbarBackBtn;

  @NonNull
  public final TextView toolbarTitle;

  private CustomToolbarFilterBinding(@NonNull LinearLayout rootView, @NonNull SearchView actionSearch, @NonNull ImageView ivFilter, @NonNull ImageView toolbarBackBtn, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.actionSearch = actionSearch;
    this.ivFilter = ivFilter;
    this.toolbarBackBtn = toolbarBackBtn;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the parent, when given, only shapes the layout
    // params; the addView below then attaches it if asked.
    View root = inflater.inflate(R.layout.custom_toolbar_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view, so the first
    // absent child is the one reported; e.g. with iv_filter missing the lookups stop there and
    // toolbar_back_btn is never tried.
    missingId: {
      id = R.id.actionSearch;
      SearchView actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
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

      // A root that is not a LinearLayout throws ClassCastException here.
      return new CustomToolbarFilterBinding((LinearLayout) rootView, actionSearch, ivFilter, toolbarBackBtn, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
