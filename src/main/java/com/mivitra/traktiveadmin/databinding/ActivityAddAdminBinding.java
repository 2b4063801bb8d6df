/*
 * Binds the views of activity_add_admin to typed fields. inflate builds the layout, optionally
 * attaches it to a parent, and passes the root to bind. bind looks up each required child by id
 * and hands them all to the private constructor, and wraps the included toolbar in its own
 * CustomToolbarBinding. If any id is not found, bind throws NullPointerException naming that id,
 * so a layout edit that drops or renames one of these views fails as soon as the screen binds.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.mivitra.traktiveadmin.R;

/**
 * A view binding class for the layout file {@code activity_add_admin.xml}.
 */
public final class ActivityAddAdminBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the root it is given to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout addressTil;

  @NonNull
  public final MaterialButton btSignup;

  @NonNull
  public final ProgressBar centerLoader;

  @NonNull
  public final CountryCodePicker countyCodePicker;

  @NonNull
  public final TextInputLayout desinationTil;

  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final MaterialAutoCompleteTextView etAdminStatus;

  @NonNull
  public final TextInputEditText etDesignation;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etUserCode;

  @NonNull
  public final ImageView imageView;

  /**
   * A nested binding for the included toolbar rather than a plain View, so its children are
   * reached through it.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final TextInputLayout nameTil;

  @NonNull
  public final TextInputLayout statusTil;

  @NonNull
  public final LinearLayout tilLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityAddAdminBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputLayout addressTil, @NonNull MaterialButton btSignup, @NonNull ProgressBar centerLoader, @NonNull CountryCodePicker countyCodePicker, @NonNull TextInputLayout desinationTil, @NonNull TextInputLayout emailTil, @NonNull TextInputEditText etAddress, @NonNull MaterialAutoCompleteTextView etAdminStatus, @NonNull TextInputEditText etDesignation, @NonNull TextInputEditText etEmail, @NonNull EditText etMobile, @NonNull TextInputEditText etName, @NonNull TextInputEditText etUserCode, @NonNull ImageView imageView, @NonNull CustomToolbarBinding layoutToolbar, @NonNull TextInputLayout nameTil, @NonNull TextInputLayout statusTil, @NonNull LinearLayout tilLayout) {
    this.rootView = rootView;
    this.addressTil = addressTil;
    this.btSignup = btSignup;
    this.centerLoader = centerLoader;
    this.countyCodePicker = countyCodePicker;
    this.desinationTil = desinationTil;
    this.emailTil = emailTil;
    this.etAddress = etAddress;
    this.etAdminStatus = etAdminStatus;
    this.etDesignation = etDesignation;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.etName = etName;
    this.etUserCode = etUserCode;
    this.imageView = imageView;
    this.layoutToolbar = layoutToolbar;
    this.nameTil = nameTil;
    this.statusTil = statusTil;
    this.tilLayout = tilLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets its layout params only when setContentView or
    // addView places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_add_admin, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAdminBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was not found.
    int id;
    // A labelled block: a null lookup breaks out, skips the return, and falls through to the throw
    // below.
    missingId: {
      id = R.id.address_til;
      TextInputLayout addressTil = ViewBindings.findChildViewById(rootView, id);
      if (addressTil == null) {
        break missingId;
      }

      id = R.id.bt_signup;
      MaterialButton btSignup = ViewBindings.findChildViewById(rootView, id);
      if (btSignup == null) {
        break missingId;
      }

      id = R.id.center_loader;
      ProgressBar centerLoader = ViewBindings.findChildViewById(rootView, id);
      if (centerLoader == null) {
        break missingId;
      }

      id = R.id.countyCodePicker;
      CountryCodePicker countyCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countyCodePicker == null) {
        break missingId;
      }

      id = R.id.desination_til;
      TextInputLayout desinationTil = ViewBindings.findChildViewById(rootView, id);
      if (desinationTil == null) {
        break missingId;
      }

      id = R.id.emailTil;
      TextInputLayout emailTil = ViewBindings.findChildViewById(rootView, id);
      if (emailTil == null) {
        break missingId;
      }

      id = R.id.et_address;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etAdminStatus;
      MaterialAutoCompleteTextView etAdminStatus = ViewBindings.findChildViewById(rootView, id);
      if (etAdminStatus == null) {
        break missingId;
      }

      id = R.id.et_designation;
      TextInputEditText etDesignation = ViewBindings.findChildViewById(rootView, id);
      if (etDesignation == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_user_code;
      TextInputEditText etUserCode = ViewBindings.findChildViewById(rootView, id);
      if (etUserCode == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // The toolbar is found as a plain View and then bound; checking its own children is left to
      // CustomToolbarBinding.bind.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.name_til;
      TextInputLayout nameTil = ViewBindings.findChildViewById(rootView, id);
      if (nameTil == null) {
        break missingId;
      }

      id = R.id.status_til;
      TextInputLayout statusTil = ViewBindings.findChildViewById(rootView, id);
      if (statusTil == null) {
        break missingId;
      }

      id = R.id.til_layout;
      LinearLayout tilLayout = ViewBindings.findChildViewById(rootView, id);
      if (tilLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityAddAdminBinding((ConstraintLayout) rootView, addressTil, btSignup, centerLoader, countyCodePicker, desinationTil, emailTil, etAddress, etAdminStatus, etDesignation, etEmail, etMobile, etName, etUserCode, imageView, binding_layoutToolbar, nameTil, statusTil, tilLayout);
    }
    // getResourceName returns the full "package:type/entry" name; a missing et_name, for example,
    // ends the message with "com.mivitra.traktiveadmin:id/et_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
