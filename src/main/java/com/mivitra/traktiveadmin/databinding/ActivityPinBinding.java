/*
 * Inflates the activity_pin layout and exposes its root ConstraintLayout and five required views
 * as typed, final fields. These are a Button, a TextInputEditText, a TextInputLayout, a heading
 * TextView and the included toolbar's binding. Both inflate overloads go through bind, which finds
 * each view by ID and passes them to the private constructor only when none is missing. Otherwise
 * it throws a NullPointerException naming the first absent view.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivitra.traktiveadmin.R;

public final class ActivityPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final TextInputEditText etPin;

  /**
   * Holds the toolbar include's own binding, built in bind from the view under
   * R.id.layout_toolbar.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final TextInputLayout pinTil;

  @NonNull
  public final TextView tvheading;

  /**
   * Used only by bind after every argument has been null-checked, so no field of a returned
   * binding is null.
   */
  private ActivityPinBinding(@NonNull ConstraintLayout rootView, @NonNull Button btLogin,
      @NonNull TextInputEditText etPin, @NonNull CustomToolbarBinding layoutToolbar,
      @NonNull TextInputLayout pinTil, @NonNull TextView tvheading) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etPin = etPin;
    this.layoutToolbar = layoutToolbar;
    this.pinTil = pinTil;
    this.tvheading = tvheading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the layout's top view rather than parent.
    // parent still supplies layout params, and attachToParent true needs it non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // Checked first, so if btLogin and pin_til are both absent, the error names btLogin.
      id = R.id.btLogin;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.et_pin;
      TextInputEditText etPin = ViewBindings.findChildViewById(rootView, id);
      if (etPin == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.pin_til;
      TextInputLayout pinTil = ViewBindings.findChildViewById(rootView, id);
      if (pinTil == null) {
        break missingId;
      }

      id = R.id.tvheading;
      TextView tvheading = ViewBindings.findChildViewById(rootView, id);
      if (tvheading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ActivityPinBinding((ConstraintLayout) rootView, btLogin, etPin,
          binding_layoutToolbar, pinTil, tvheading);
    }
    // The kept ID becomes a readable name, such as "com.mivitra.traktiveadmin:id/pin_til".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
