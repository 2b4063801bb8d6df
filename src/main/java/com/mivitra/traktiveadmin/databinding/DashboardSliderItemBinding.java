/*
 * Holds typed references to the children of one dashboard_slider_item layout: an inner card
 * layout, a view named line1 and two title/value text pairs. Every path through inflate ends in
 * bind. bind resolves six children by ID in a fixed order, reuses the root as idRLSlider, and
 * builds the binding only when all six were found.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivitra.traktiveadmin.R;

/**
 * A view binding class for the dashboard_slider_item.xml layout file.
 */
public final class DashboardSliderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final ConstraintLayout card;

  /**
   * This is the root view itself, the same object getRoot returns, not a separate child looked up
   * by ID.
   */
  @NonNull
  public final ConstraintLayout idRLSlider;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView value2;

  private DashboardSliderItemBinding(@NonNull ConstraintLayout rootView,
      ConstraintLayout card, @NonNull ConstraintLayout idRLSlider, @NonNull View line1,
      @NonNull TextView title, @NonNull TextView title2, @NonNull TextView value,
      @NonNull TextView value2) {
    this.rootView = rootView;
    this.card = card;
    this.idRLSlider = idRLSlider;
    this.line1 = line1;
    this.title = title;
    this.title2 = title2;
    this.value = value;
    this.value2 = value2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false still yields layout params suited to that parent.
    // Adding happens only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardSliderItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Checks run in the order card, line1, title, title2, value, value2, and the first null ends
      // the search. For example, with both title and value absent, only the name for title reaches
      // the exception message.
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, R.id.card);
      if (card == null) {
        id = R.id.card;
        break missingId;
      }

      ConstraintLayout idRLSlider = (ConstraintLayout) rootView;

      View line1 = ViewBindings.findChildViewById(rootView, R.id.line1);
      if (line1 == null) {
        id = R.id.line1;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      TextView title2 = ViewBindings.findChildViewById(rootView, R.id.title2);
      if (title2 == null) {
        id = R.id.title2;
        break missingId;
      }

      TextView value = ViewBindings.findChildViewById(rootView, R.id.value);
      if (value == null) {
        id = R.id.value;
        break missingId;
      }

      TextView value2 = ViewBindings.findChildViewById(rootView, R.id.value2);
      if (value2 == null) {
        id = R.id.value2;
        break missingId;
      }

      return new DashboardSliderItemBinding((ConstraintLayout) rootView, card, idRLSlider, line1,
          title, title2, value, value2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
