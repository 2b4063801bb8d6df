/*
 * Binds an expenses_items row: two images, a card, and amount, date, name, note, status and type
 * texts, all under a RelativeLayout root. inflate creates the tree and forwards it to bind. bind
 * resolves nine children one after another and calls the private constructor only once every
 * lookup has returned a view, so each public field is set and non-null.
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
 * A view binding class for the expenses_items.xml layout file.
 */
public final class ExpensesItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView logo;

  /**
   * The MaterialCardView found by the root_layout ID inside the tree, a different object from the
   * RelativeLayout that getRoot returns.
   */
  @NonNull
  public final MaterialCardView rootLayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind. It stores the references it is given and does not
   * touch the view tree.
   */
  private ExpensesItemsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView logo, @NonNull MaterialCardView rootLayout, @NonNull TextView tvAmount,
      @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull TextView tvNote,
      @NonNull TextView tvStatus, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.logo = logo;
    this.rootLayout = rootLayout;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvNote = tvNote;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpensesItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpensesItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false means the new view receives layout params matching
    // that parent but is not yet its child. It is added only when attachToParent is true, in which
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.expenses_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpensesItemsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Lookups go ivNext, logo, root_layout, tvAmount, tvDate, tvName, tvNote, tvStatus, tvType.
    // The first null stores its ID and breaks out; for example, with tvNote and tvType both
    // absent, only tvNote is reported.
    missingId: {
      ImageView ivNext = ViewBindings.findChildViewById(rootView, R.id.ivNext);
      if (ivNext == null) {
        id = R.id.ivNext;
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

      TextView tvAmount = ViewBindings.findChildViewById(rootView, R.id.tvAmount);
      if (tvAmount == null) {
        id = R.id.tvAmount;
        break missingId;
      }

      TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tvDate);
      if (tvDate == null) {
        id = R.id.tvDate;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        id = R.id.tvName;
        break missingId;
      }

      TextView tvNote = ViewBindings.findChildViewById(rootView, R.id.tvNote);
      if (tvNote == null) {
        id = R.id.tvNote;
        break missingId;
      }

      TextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tvStatus);
      if (tvStatus == null) {
        id = R.id.tvStatus;
        break missingId;
      }

      TextView tvType = ViewBindings.findChildViewById(rootView, R.id.tvType);
      if (tvType == null) {
        id = R.id.tvType;
        break missingId;
      }

      // The unchecked cast requires the root to be a RelativeLayout; otherwise a
      // ClassCastException is thrown even though all nine children were found.
      return new ExpensesItemsBinding((RelativeLayout) rootView, ivNext, logo, rootLayout, tvAmount,
          tvDate, tvName, tvNote, tvStatus, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
