/*
 * Binds a filter form made of two MaterialAutoCompleteTextView fields, each wrapped in a
 * TextInputLayout, plus an apply button and a toolbar. inflate inflates the layout and hands its
 * root to bind. bind checks six required ids in order and returns a holder with every view set. If
 * a view is missing, it throws with the name of the first absent id.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.mivitra.traktiveadmin.R;

public final class ActivityLocationDateFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btApply;

  /**
   * The wrapper for etDestination: hint and error display belong to this TextInputLayout, while
   * the entered text is read from etDestination.
   */
  @NonNull
  public final TextInputLayout destinationTil;

  @NonNull
  public final MaterialAutoCompleteTextView etDestination;

  @NonNull
  public final MaterialAutoCompleteTextView etStartFrom;

  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  /**
   * The wrapper for etStartFrom; it works the same way as destinationTil.
   */
  @NonNull
  public final TextInputLayout startFromTil;

  /**
   * Private so that instances come only from bind, after all six views have been found.
   */
  private ActivityLocationDateFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btApply, @NonNull TextInputLayout destinationTil,
      @NonNull MaterialAutoCompleteTextView etDestination,
      @NonNull MaterialAutoCompleteTextView etStartFrom,
      @NonNull CustomToolbarBinding layoutToolbar, @NonNull TextInputLayout startFromTil) {
    this.rootView = rootView;
    this.btApply = btApply;
    this.destinationTil = destinationTil;
    this.etDestination = etDestination;
    this.etStartFrom = etStartFrom;
    this.layoutToolbar = layoutToolbar;
    this.startFromTil = startFromTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationDateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent only supplies layout params; attaching
    // happens below if asked.
    View root = inflater.inflate(R.layout.activity_location_date_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationDateFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before it searches, so a break leaves the failing id in place for
    // the exception after the block.
    missingId: {
      id = R.id.bt_apply;
      Button btApply = ViewBindings.findChildViewById(rootView, id);
      if (btApply == null) {
        break missingId;
      }

      // The wrappers and the fields inside them are looked up separately, so the wrapper and its
      // field each need their own id in the layout.
      id = R.id.destination_til;
      TextInputLayout destinationTil = ViewBindings.findChildViewById(rootView, id);
      if (destinationTil == null) {
        break missingId;
      }

      id = R.id.etDestination;
      MaterialAutoCompleteTextView etDestination = ViewBindings.findChildViewById(rootView, id);
      if (etDestination == null) {
        break missingId;
      }

      id = R.id.etStartFrom;
      MaterialAutoCompleteTextView etStartFrom = ViewBindings.findChildViewById(rootView, id);
      if (etStartFrom == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The included toolbar view is handed to the toolbar binding's bind, which resolves its
      // inner views.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.startFrom_til;
      TextInputLayout startFromTil = ViewBindings.findChildViewById(rootView, id);
      if (startFromTil == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of any other class would throw
      // ClassCastException here.
      return new ActivityLocationDateFilterBinding((ConstraintLayout) rootView, btApply,
          destinationTil, etDestination, etStartFrom, binding_layoutToolbar, startFromTil);
    }
    // Turns the int id into a readable name, for example one ending in id/startFrom_til, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
