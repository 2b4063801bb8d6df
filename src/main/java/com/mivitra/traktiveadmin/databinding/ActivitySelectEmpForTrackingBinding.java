/*
 * Binds a layout holding a bottom MaterialCardView, a Button, a ProgressBar, a TextInputLayout, a
 * MaterialAutoCompleteTextView and an included toolbar. inflate reads
 * R.layout.activity_select_emp_for_tracking and passes the root to bind. bind resolves the six
 * required IDs in order and stops at the first one it cannot find, throwing a NullPointerException
 * with that ID's name. When all six are present, it builds the binding with the root cast to
 * RelativeLayout.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.mivitra.traktiveadmin.R;

public final class ActivitySelectEmpForTrackingBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind requires it to be a RelativeLayout, otherwise the final cast
   * throws.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final Button btLocate;

  @NonNull
  public final ProgressBar centerLoader;

  /**
   * The TextInputLayout and the field under etEmp are looked up by separate IDs, so each must
   * exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextInputLayout empTil;

  @NonNull
  public final MaterialAutoCompleteTextView etEmp;

  /**
   * Nested binding created by CustomToolbarBinding.bind from the view found under layout_toolbar.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private ActivitySelectEmpForTrackingBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView bottomLayoutLayout, @NonNull Button btLocate,
      @NonNull ProgressBar centerLoader, @NonNull TextInputLayout empTil,
      @NonNull MaterialAutoCompleteTextView etEmp, @NonNull CustomToolbarBinding layoutToolbar) {
    this.rootView = rootView;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btLocate = btLocate;
    this.centerLoader = centerLoader;
    this.empTil = empTil;
    this.etEmp = etEmp;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectEmpForTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectEmpForTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout parameters without attaching. The attach below runs
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_emp_for_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectEmpForTrackingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view. For example, if
    // emp_til is found but etEmp is absent, the message names etEmp.
    missingId: {
      id = R.id.bottom_layoutLayout;
      MaterialCardView bottomLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutLayout == null) {
        break missingId;
      }

      id = R.id.btLocate;
      Button btLocate = ViewBindings.findChildViewById(rootView, id);
      if (btLocate == null) {
        break missingId;
      }

      id = R.id.center_loader;
      ProgressBar centerLoader = ViewBindings.findChildViewById(rootView, id);
      if (centerLoader == null) {
        break missingId;
      }

      id = R.id.emp_til;
      TextInputLayout empTil = ViewBindings.findChildViewById(rootView, id);
      if (empTil == null) {
        break missingId;
      }

      id = R.id.etEmp;
      MaterialAutoCompleteTextView etEmp = ViewBindings.findChildViewById(rootView, id);
      if (etEmp == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Wrapping happens only after the include itself was found, so a missing toolbar is reported
      // by ID above.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      // All six lookups succeeded; the RelativeLayout cast is the last check before construction.
      return new ActivitySelectEmpForTrackingBinding((RelativeLayout) rootView, bottomLayoutLayout,
          btLocate, centerLoader, empTil, etEmp, binding_layoutToolbar);
    }
    // getResourceName converts the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
