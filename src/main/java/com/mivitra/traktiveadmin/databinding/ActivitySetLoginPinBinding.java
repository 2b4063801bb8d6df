/*
 * Wraps the activity_set_login_pin layout in a typed object holding its root ConstraintLayout, two
 * buttons, a Material text field and a nested toolbar binding. inflate inflates the resource,
 * optionally adds it to a parent, and then runs bind. bind resolves the four ids in order and
 * builds the object only when all are present; otherwise it throws a NullPointerException with the
 * missing id's resource name.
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

import com.google.android.material.textfield.TextInputEditText;
import com.mivitra.traktiveadmin.R;

/**
 * A view binding class for the layout file {@code activity_set_login_pin.xml}.
 */
public final class ActivitySetLoginPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btClearPin;

  @NonNull
  public final Button btSave;

  /**
   * A Material TextInputEditText, found by the id et_pin.
   */
  @NonNull
  public final TextInputEditText etPin;

  /**
   * Holds the CustomToolbarBinding built from the layout_toolbar view.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  private ActivitySetLoginPinBinding(@NonNull ConstraintLayout rootView, @NonNull Button btClearPin, @NonNull Button btSave, @NonNull TextInputEditText etPin, @NonNull CustomToolbarBinding layoutToolbar) {
    this.rootView = rootView;
    this.btClearPin = btClearPin;
    this.btSave = btSave;
    this.etPin = etPin;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetLoginPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetLoginPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; attachToParent true requires a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_set_login_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetLoginPinBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the single throw after it, with id
    // still naming the view that failed.
    missingId: {
      id = R.id.btClearPin;
      Button btClearPin = ViewBindings.findChildViewById(rootView, id);
      if (btClearPin == null) {
        break missingId;
      }

      id = R.id.btSave;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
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
      // The toolbar is bound last, after both buttons and the PIN field have been found.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      return new ActivitySetLoginPinBinding((ConstraintLayout) rootView, btClearPin, btSave, etPin, binding_layoutToolbar);
    }
    // For example, if et_pin is absent, btClearPin and btSave have already been found and the
    // message names et_pin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
