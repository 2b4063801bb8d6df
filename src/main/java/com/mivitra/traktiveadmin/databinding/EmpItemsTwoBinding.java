/*
 * Wraps an emp_items_two row: two images, a card, and name and email texts under a RelativeLayout
 * root. Callers either call inflate, which creates the views and then binds them, or call bind
 * directly on an existing view. Either way, construction succeeds only if all five children are
 * found.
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
 * A view binding class for the emp_items_two.xml layout file.
 */
public final class EmpItemsTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialCardView rootLayout;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  private EmpItemsTwoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgNext,
      @NonNull ImageView logo, @NonNull MaterialCardView rootLayout, @NonNull TextView tvEmail,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgNext = imgNext;
    this.logo = logo;
    this.rootLayout = rootLayout;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmpItemsTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmpItemsTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still produces layout params for that parent. The
    // view is attached only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.emp_items_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmpItemsTwoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Lookups run img_next, logo, root_layout, tvEmail, tvName. If both logo and tvName are
      // absent, the exception names logo, because the first break ends the search.
      ImageView imgNext = ViewBindings.findChildViewById(rootView, R.id.img_next);
      if (imgNext == null) {
        id = R.id.img_next;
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

      TextView tvEmail = ViewBindings.findChildViewById(rootView, R.id.tvEmail);
      if (tvEmail == null) {
        id = R.id.tvEmail;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        id = R.id.tvName;
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout fails here with
      // ClassCastException even after every child was found.
      return new EmpItemsTwoBinding((RelativeLayout) rootView, imgNext, logo, rootLayout, tvEmail,
          tvName);
    }
    // Turns the recorded integer ID into a readable name of the form package:id/entry, so the
    // message identifies the missing view, for example one ending in id/tvEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
