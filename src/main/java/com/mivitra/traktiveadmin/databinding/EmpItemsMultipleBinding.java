/*
 * Binds the emp_items_multiple layout, which has the same four child IDs, field names and types as
 * the emp_items binding; only the inflated layout resource differs. inflate builds the tree, and
 * bind checks each child before the constructor runs, so a returned binding has all four views
 * set.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * A view binding class for the emp_items_multiple.xml layout file.
 */
public final class EmpItemsMultipleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ImageView logo;

  /**
   * The card found under the root_layout ID, not the root; getRoot gives the RelativeLayout it
   * sits beneath.
   */
  @NonNull
  public final MaterialCardView rootLayout;

  @NonNull
  public final TextView tvName;

  private EmpItemsMultipleBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cb,
      @NonNull ImageView logo, @NonNull MaterialCardView rootLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cb = cb;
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
  public static EmpItemsMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmpItemsMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false lets the inflater create matching layout params
    // without attaching. Attachment happens only if attachToParent is true, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.emp_items_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmpItemsMultipleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Each failed lookup records its ID and breaks out, skipping the return. The code after the
    // block therefore runs only on failure, reporting the first missing view in the order cb,
    // logo, root_layout, tvName.
    missingId: {
      CheckBox cb = ViewBindings.findChildViewById(rootView, R.id.cb);
      if (cb == null) {
        id = R.id.cb;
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

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        id = R.id.tvName;
        break missingId;
      }

      return new EmpItemsMultipleBinding((RelativeLayout) rootView, cb, logo, rootLayout, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
