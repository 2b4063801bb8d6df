/*
 * Gives typed access to the views of the company form layout, which has a country code picker, a
 * mobile field, GST, name, email and address inputs, and a signup button. Both inflate methods
 * inflate the layout and then call bind. bind can also be used on its own with a root inflated
 * elsewhere. bind resolves each of the fourteen children by id in a fixed order and only then
 * calls the private constructor. Every field is final and non-null, and a missing child stops the
 * whole bind with an exception naming that child's id.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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

/**
 * A view binding class for the layout file {@code activity_add_company.xml}.
 */
public final class ActivityAddCompanyBinding implements ViewBinding {
  /**
   * Private root. getRoot returns it as a ConstraintLayout, which matches the cast bind applies to
   * the view it was given.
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

  /**
   * Bound to the id emailTil in this layout, while the matching edit field uses et_email, so the
   * two ids do not follow the same spelling pattern.
   */
  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etGst;

  /**
   * Typed as a plain EditText, unlike the other et fields, which are TextInputEditText. Only
   * EditText members are available on it without a cast.
   */
  @NonNull
  public final EditText etMobile;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputLayout gstTil;

  /**
   * A CustomToolbarBinding, not a View. It wraps the included toolbar found under layout_toolbar,
   * so the toolbar's own child views are reached through it.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final TextInputLayout nameTil;

  @NonNull
  public final LinearLayout tilLayout;

  /**
   * Only bind calls this, and only once all fourteen lookups have succeeded. Several parameters
   * share the type TextInputLayout, so reordering them would still compile while binding fields to
   * the wrong views.
   */
  private ActivityAddCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout addressTil, @NonNull MaterialButton btSignup,
      @NonNull ProgressBar centerLoader, @NonNull CountryCodePicker countyCodePicker,
      @NonNull TextInputLayout emailTil, @NonNull TextInputEditText etAddress,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etGst,
      @NonNull EditText etMobile, @NonNull TextInputEditText etName,
      @NonNull TextInputLayout gstTil, @NonNull CustomToolbarBinding layoutToolbar,
      @NonNull TextInputLayout nameTil, @NonNull LinearLayout tilLayout) {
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
    this.tilLayout = tilLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and without attaching. The result is the same as
   * calling the three-argument form with null and false.
   */
  @NonNull
  public static ActivityAddCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters while keeping root as
    // the inflated view. The manual addView below then handles attaching.
    View root = inflater.inflate(R.layout.activity_add_company, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since the call is made on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCompanyBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with id holding that view's resource id.
    int id;
    // Every lookup assigns id first, so a break leaves id pointing at the first child that could
    // not be found. Children after it are never looked up.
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

      id = R.id.gst_til;
      TextInputLayout gstTil = ViewBindings.findChildViewById(rootView, id);
      if (gstTil == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Found as a bare View because layout_toolbar is an included layout. It is checked for null
      // here, so a missing include produces the same missing-view error as other children.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Wrapping happens right after the null check and before name_til and til_layout are
      // searched. Anything CustomToolbarBinding.bind throws therefore surfaces ahead of those
      // checks.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.name_til;
      TextInputLayout nameTil = ViewBindings.findChildViewById(rootView, id);
      if (nameTil == null) {
        break missingId;
      }

      id = R.id.til_layout;
      LinearLayout tilLayout = ViewBindings.findChildViewById(rootView, id);
      if (tilLayout == null) {
        break missingId;
      }

      // The root is cast only after all children are found. If the root is not a ConstraintLayout,
      // this throws ClassCastException instead of the missing-view error.
      return new ActivityAddCompanyBinding((ConstraintLayout) rootView, addressTil, btSignup,
          centerLoader, countyCodePicker, emailTil, etAddress, etEmail, etGst, etMobile, etName,
          gstTil, binding_layoutToolbar, nameTil, tilLayout);
    }
    // Only reached by a break. The id is turned into its full resource name so the error points to
    // the exact absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
