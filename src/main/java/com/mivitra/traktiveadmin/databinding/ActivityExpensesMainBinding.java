/*
 * Binds the two card views and the toolbar of the activity_expenses_main layout to typed fields.
 * inflate creates the root without attaching it, adds it to the parent if asked, and passes it to
 * bind. bind checks each id in order and throws with the name of the first one it cannot find.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mivitra.traktiveadmin.R;

public final class ActivityExpensesMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView btn1;

  @NonNull
  public final MaterialCardView btn2;

  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  private ActivityExpensesMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView btn1, @NonNull MaterialCardView btn2,
      @NonNull CustomToolbarBinding layoutToolbar) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpensesMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpensesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching happens below, and that step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_expenses_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpensesMainBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The lookup order btn1, btn2, layout_toolbar decides which id is reported when several are
    // missing. For example, with both cards absent the message names btn1.
    missingId: {
      id = R.id.btn1;
      MaterialCardView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      MaterialCardView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityExpensesMainBinding((ConstraintLayout) rootView, btn1, btn2,
          binding_layoutToolbar);
    }
    // Reached only after a break, with id still set to the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
