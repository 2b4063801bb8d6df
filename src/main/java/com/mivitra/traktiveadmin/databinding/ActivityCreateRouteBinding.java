/*
 * Binds the route-creation layout to typed view references. inflate builds the view tree from
 * activity_create_route and passes its root to bind, which finds each required child by id and
 * hands them all to the private constructor. A caller gets either an instance whose view fields
 * are all set, or an exception naming the first id that could not be found. The toolbar is held as
 * a nested CustomToolbarBinding, so its own children are reached through layoutToolbar rather than
 * through fields here.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivitra.traktiveadmin.R;

public final class ActivityCreateRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final Button btAddStop;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ProgressBar centerLoader;

  @NonNull
  public final TextInputLayout destTil;

  @NonNull
  public final TextInputLayout distTil;

  @NonNull
  public final TextInputEditText etDest;

  @NonNull
  public final TextInputEditText etDist;

  @NonNull
  public final TextInputEditText etStart;

  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView rvStops;

  @NonNull
  public final ScrollView scroll1;

  @NonNull
  public final TextInputLayout startTil;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityCreateRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bottomLayoutLayout, @NonNull Button btAddStop,
      @NonNull Button btSave, @NonNull ProgressBar centerLoader, @NonNull TextInputLayout destTil,
      @NonNull TextInputLayout distTil, @NonNull TextInputEditText etDest,
      @NonNull TextInputEditText etDist, @NonNull TextInputEditText etStart,
      @NonNull CustomToolbarBinding layoutToolbar, @NonNull RecyclerView rvStops,
      @NonNull ScrollView scroll1, @NonNull TextInputLayout startTil) {
    this.rootView = rootView;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btAddStop = btAddStop;
    this.btSave = btSave;
    this.centerLoader = centerLoader;
    this.destTil = destTil;
    this.distTil = distTil;
    this.etDest = etDest;
    this.etDist = etDist;
    this.etStart = etStart;
    this.layoutToolbar = layoutToolbar;
    this.rvStops = rvStops;
    this.scroll1 = scroll1;
    this.startTil = startTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attach is always
    // false here because inflating with attach true would return the parent instead of the
    // layout's root. When attachToParent is true, parent must not be null, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_create_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateRouteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // A successful run returns from inside this labeled block, so the code after it runs only when
    // a lookup broke out.
    missingId: {
      id = R.id.bottom_layoutLayout;
      MaterialCardView bottomLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutLayout == null) {
        break missingId;
      }

      id = R.id.btAddStop;
      Button btAddStop = ViewBindings.findChildViewById(rootView, id);
      if (btAddStop == null) {
        break missingId;
      }

      id = R.id.btSave;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.center_loader;
      ProgressBar centerLoader = ViewBindings.findChildViewById(rootView, id);
      if (centerLoader == null) {
        break missingId;
      }

      id = R.id.dest_til;
      TextInputLayout destTil = ViewBindings.findChildViewById(rootView, id);
      if (destTil == null) {
        break missingId;
      }

      id = R.id.dist_til;
      TextInputLayout distTil = ViewBindings.findChildViewById(rootView, id);
      if (distTil == null) {
        break missingId;
      }

      id = R.id.etDest;
      TextInputEditText etDest = ViewBindings.findChildViewById(rootView, id);
      if (etDest == null) {
        break missingId;
      }

      id = R.id.etDist;
      TextInputEditText etDist = ViewBindings.findChildViewById(rootView, id);
      if (etDist == null) {
        break missingId;
      }

      id = R.id.etStart;
      TextInputEditText etStart = ViewBindings.findChildViewById(rootView, id);
      if (etStart == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar id is found as a plain View and then wrapped by CustomToolbarBinding.bind; the
      // wrapper, not the view, goes to the constructor.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.rvStops;
      RecyclerView rvStops = ViewBindings.findChildViewById(rootView, id);
      if (rvStops == null) {
        break missingId;
      }

      id = R.id.scroll1;
      ScrollView scroll1 = ViewBindings.findChildViewById(rootView, id);
      if (scroll1 == null) {
        break missingId;
      }

      id = R.id.start_til;
      TextInputLayout startTil = ViewBindings.findChildViewById(rootView, id);
      if (startTil == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; any other root class fails here with
      // ClassCastException rather than a missing-view error.
      return new ActivityCreateRouteBinding((ConstraintLayout) rootView, bottomLayoutLayout,
          btAddStop, btSave, centerLoader, destTil, distTil, etDest, etDist, etStart,
          binding_layoutToolbar, rvStops, scroll1, startTil);
    }
    // id still holds the value set before the failed lookup. For example, if btAddStop and btSave
    // are both absent, the checks stop at btAddStop, which comes first, and getResourceName turns
    // its id into a name of the form package:id/btAddStop for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
