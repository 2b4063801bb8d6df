/*
 * Wraps the activity_selectparty_location_map layout in a typed object holding its root
 * RelativeLayout, a save button and a nested toolbar binding. inflate produces the view tree and
 * delegates to bind, which checks both ids before building the object, or throws a
 * NullPointerException naming the first missing one.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivitra.traktiveadmin.R;

/**
 * A view binding class for the layout file {@code activity_selectparty_location_map.xml}.
 */
public final class ActivitySelectpartyLocationMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * Nested binding built by CustomToolbarBinding.bind from the layout_toolbar view.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  private ActivitySelectpartyLocationMapBinding(@NonNull RelativeLayout rootView, @NonNull Button btSave, @NonNull CustomToolbarBinding layoutToolbar) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectpartyLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectpartyLocationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it shape the root's layout params without attaching; the addView below
    // does the attaching when requested.
    View root = inflater.inflate(R.layout.activity_selectparty_location_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectpartyLocationMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btSave is checked first, so if both views are absent the message names btSave.
      id = R.id.btSave;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      // Unlike most layouts here, the root is cast to RelativeLayout; a root of another type
      // throws a ClassCastException.
      return new ActivitySelectpartyLocationMapBinding((RelativeLayout) rootView, btSave, binding_layoutToolbar);
    }
    // Reached only by a break, when id holds the resource id of the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
