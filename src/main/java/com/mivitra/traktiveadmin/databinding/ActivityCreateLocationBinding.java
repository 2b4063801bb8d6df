/*
 * Binds the activity_create_location layout, which has save, delete and map-selection buttons, a
 * location field inside its input layout, a progress bar, a card, a scroll view and the toolbar.
 * Inflating hands the root to bind, which fetches the nine children in a fixed order and only then
 * calls the private constructor. The first missing child ends binding with a NullPointerException
 * that names its id. The toolbar is held as a CustomToolbarBinding rather than a plain view.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivitra.traktiveadmin.R;

public final class ActivityCreateLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btSave;

  @NonNull
  public final Button btSelectFromMap;

  @NonNull
  public final ProgressBar centerLoader;

  @NonNull
  public final TextInputEditText etLocation;

  /**
   * Holds the toolbar's own binding, built in bind from the included view.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final TextInputLayout locationTil;

  @NonNull
  public final ScrollView scroll1;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivityCreateLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bottomLayoutLayout, @NonNull Button btDelete,
      @NonNull Button btSave, @NonNull Button btSelectFromMap, @NonNull ProgressBar centerLoader,
      @NonNull TextInputEditText etLocation, @NonNull CustomToolbarBinding layoutToolbar,
      @NonNull TextInputLayout locationTil, @NonNull ScrollView scroll1) {
    this.rootView = rootView;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btDelete = btDelete;
    this.btSave = btSave;
    this.btSelectFromMap = btSelectFromMap;
    this.centerLoader = centerLoader;
    this.etLocation = etLocation;
    this.layoutToolbar = layoutToolbar;
    this.locationTil = locationTil;
    this.scroll1 = scroll1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attachment happens inside the inflater call. When attachToParent is true, the root is
    // added to parent after inflation, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_create_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottom_layoutLayout;
      MaterialCardView bottomLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutLayout == null) {
        break missingId;
      }

      // btDelete, btSave and btSelectFromMap share the Button type, so only the id tells them
      // apart. Swapping two of those ids in the layout would bind the buttons to the wrong fields
      // without any error.
      id = R.id.btDelete;
      Button btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.btSave;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.btSelectFromMap;
      Button btSelectFromMap = ViewBindings.findChildViewById(rootView, id);
      if (btSelectFromMap == null) {
        break missingId;
      }

      id = R.id.center_loader;
      ProgressBar centerLoader = ViewBindings.findChildViewById(rootView, id);
      if (centerLoader == null) {
        break missingId;
      }

      id = R.id.etLocation;
      TextInputEditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar is bound before location_til and scroll1 are looked up, so an exception from
      // CustomToolbarBinding.bind is raised ahead of those checks.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.location_til;
      TextInputLayout locationTil = ViewBindings.findChildViewById(rootView, id);
      if (locationTil == null) {
        break missingId;
      }

      id = R.id.scroll1;
      ScrollView scroll1 = ViewBindings.findChildViewById(rootView, id);
      if (scroll1 == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views. The cast to ConstraintLayout throws
      // ClassCastException if the root has another type.
      return new ActivityCreateLocationBinding((ConstraintLayout) rootView, bottomLayoutLayout,
          btDelete, btSave, btSelectFromMap, centerLoader, etLocation, binding_layoutToolbar,
          locationTil, scroll1);
    }
    // For example, if only scroll1 is absent, eight lookups pass and id is left at R.id.scroll1.
    // getResourceName then turns it into a name ending in id/scroll1 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
