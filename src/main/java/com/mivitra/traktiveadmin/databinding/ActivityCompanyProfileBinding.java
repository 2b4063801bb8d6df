/*
 * Collects the fifteen child views of the activity_company_profile layout into one object. They
 * include text input layouts with their edit fields, a country code picker, a button, a progress
 * bar and a scroll view. Inflating builds the tree and passes its root to bind, which looks the
 * views up by id one after another and stops at the first absent one. The private constructor runs
 * only when every lookup succeeds, so each public field refers to a view found in the tree. The
 * toolbar is the only child kept as its own binding, a CustomToolbarBinding.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.mivitra.traktiveadmin.R;

public final class ActivityCompanyProfileBinding implements ViewBinding {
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
  public final TextInputLayout emailTil;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etGst;

  /**
   * Typed as a plain EditText, unlike the other edit fields, which are TextInputEditText.
   */
  @NonNull
  public final EditText etMobile;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputLayout gstTil;

  /**
   * Stored as a binding for the included toolbar rather than as a View; its inner views are
   * reached through this object.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final TextInputLayout nameTil;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout tilLayout;

  /**
   * Only bind calls this constructor, after every lookup has returned a view, which is why all
   * sixteen arguments can be marked non-null.
   */
  private ActivityCompanyProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout addressTil, @NonNull MaterialButton btSignup,
      @NonNull ProgressBar centerLoader, @NonNull CountryCodePicker countyCodePicker,
      @NonNull TextInputLayout emailTil, @NonNull TextInputEditText etAddress,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etGst,
      @NonNull EditText etMobile, @NonNull TextInputEditText etName,
      @NonNull TextInputLayout gstTil, @NonNull CustomToolbarBinding layoutToolbar,
      @NonNull TextInputLayout nameTil, @NonNull ScrollView scroll,
      @NonNull LinearLayout tilLayout) {
    this.rootView = rootView;
    this.addressTil = addressTil;
    this.btSignup = btSignup;
    this.centerLoader = centerLoader;
    this.countyCodePicker = countyCodePicker;
    this.emailTil = emailTil;
    this.etAddress = etAddress;
    this.etEmail = etEmail;
    this.etGst = etGst;
    this.etMobile = etMobile;
    this.etName = etName;
    this.gstTil = gstTil;
    this.layoutToolbar = layoutToolbar;
    this.nameTil = nameTil;
    this.scroll = scroll;
    this.tilLayout = tilLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout the constructor received, with no new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityCompanyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params from it, while attachToRoot stays false.
    // Attaching happens only through the branch below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_company_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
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

      // Each lookup type must match the view declared in the layout. findChildViewById returns the
      // view cast to the requested type, so a mismatch throws ClassCastException at the
      // assignment.
      id = R.id.countyCodePicker;
      CountryCodePicker countyCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countyCodePicker == null) {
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

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etGst;
      TextInputEditText etGst = ViewBindings.findChildViewById(rootView, id);
      if (etGst == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.gst_til;
      TextInputLayout gstTil = ViewBindings.findChildViewById(rootView, id);
      if (gstTil == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar is bound before the later lookups, so an exception from
      // CustomToolbarBinding.bind surfaces before name_til, scroll and til_layout are checked.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.name_til;
      TextInputLayout nameTil = ViewBindings.findChildViewById(rootView, id);
      if (nameTil == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.til_layout;
      LinearLayout tilLayout = ViewBindings.findChildViewById(rootView, id);
      if (tilLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, matching the rootView field
      // and the return type of getRoot.
      return new ActivityCompanyProfileBinding((ConstraintLayout) rootView, addressTil, btSignup,
          centerLoader, countyCodePicker, emailTil, etAddress, etEmail, etGst, etMobile, etName,
          gstTil, binding_layoutToolbar, nameTil, scroll, tilLayout);
    }
    // id still holds the value set before the failed lookup. For example, if only til_layout is
    // absent, fourteen lookups pass and the message names id/til_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
