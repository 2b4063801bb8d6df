/*
 * Holds the views of the activity_create_party layout in one object, with a typed, non-null field
 * for each view, so callers reach each widget without repeating id lookups. A binding comes either
 * from inflate, which builds the layout and then delegates to bind, or from bind called directly
 * on a view tree that already exists. bind looks up every required id in turn and builds the
 * object only if all of them are found; otherwise it throws and names the first missing id. The
 * toolbar area is exposed as a nested CustomToolbarBinding rather than as a raw view.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.mivitra.traktiveadmin.R;

public final class ActivityCreatePartyBinding implements ViewBinding {
  /**
   * Outermost view of the layout. It is private and exposed only through getRoot, and it is the
   * same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout addressTil;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final Button btAddRouteLocation;

  @NonNull
  public final Button btSave;

  @NonNull
  public final Button btSelectLocation;

  @NonNull
  public final TextInputLayout businessTypeTil;

  @NonNull
  public final ProgressBar centerLoader;

  @NonNull
  public final CountryCodePicker countyCodePicker;

  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final TextInputEditText etAddress;

  /**
   * etBusinessType, etRoute and etStatus are MaterialAutoCompleteTextView rather than
   * TextInputEditText, so besides typed text they can take an adapter of choices.
   */
  @NonNull
  public final MaterialAutoCompleteTextView etBusinessType;

  @NonNull
  public final TextInputEditText etConPerson;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etGst;

  /**
   * Declared as a plain EditText, not a TextInputEditText like the other et fields, so any
   * EditText subclass at this id satisfies bind.
   */
  @NonNull
  public final EditText etMobile;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPartyCode;

  @NonNull
  public final TextInputEditText etPincode;

  @NonNull
  public final MaterialAutoCompleteTextView etRoute;

  @NonNull
  public final MaterialAutoCompleteTextView etStatus;

  @NonNull
  public final TextInputLayout gstTil;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds a nested binding, not a view. bind finds the included toolbar view by id and wraps it
   * with CustomToolbarBinding.bind, so code reaches the toolbar's widgets through this object.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final TextInputLayout nameTil;

  @NonNull
  public final TextInputLayout partyCodeTil;

  @NonNull
  public final TextInputLayout personTil;

  @NonNull
  public final TextInputLayout pincodeTil;

  @NonNull
  public final TextInputLayout routeTil;

  @NonNull
  public final ScrollView scroll1;

  @NonNull
  public final TextInputLayout statusTil;

  /**
   * The constructor is private, so instances come only from bind, which passes a found, non-null
   * view for every parameter. The fields are final and are never reassigned after this.
   */
  private ActivityCreatePartyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout addressTil, @NonNull MaterialCardView bottomLayoutLayout,
      @NonNull Button btAddRouteLocation, @NonNull Button btSave, @NonNull Button btSelectLocation,
      @NonNull TextInputLayout businessTypeTil, @NonNull ProgressBar centerLoader,
      @NonNull CountryCodePicker countyCodePicker, @NonNull TextInputLayout emailTil,
      @NonNull TextInputEditText etAddress, @NonNull MaterialAutoCompleteTextView etBusinessType,
      @NonNull TextInputEditText etConPerson, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etGst, @NonNull EditText etMobile, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etPartyCode, @NonNull TextInputEditText etPincode,
      @NonNull MaterialAutoCompleteTextView etRoute,
      @NonNull MaterialAutoCompleteTextView etStatus, @NonNull TextInputLayout gstTil,
      @NonNull ImageView imageView, @NonNull CustomToolbarBinding layoutToolbar,
      @NonNull TextInputLayout nameTil, @NonNull TextInputLayout partyCodeTil,
      @NonNull TextInputLayout personTil, @NonNull TextInputLayout pincodeTil,
      @NonNull TextInputLayout routeTil, @NonNull ScrollView scroll1,
      @NonNull TextInputLayout statusTil) {
    this.rootView = rootView;
    this.addressTil = addressTil;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btAddRouteLocation = btAddRouteLocation;
    this.btSave = btSave;
    this.btSelectLocation = btSelectLocation;
    this.businessTypeTil = businessTypeTil;
    this.centerLoader = centerLoader;
    this.countyCodePicker = countyCodePicker;
    this.emailTil = emailTil;
    this.etAddress = etAddress;
    this.etBusinessType = etBusinessType;
    this.etConPerson = etConPerson;
    this.etEmail = etEmail;
    this.etGst = etGst;
    this.etMobile = etMobile;
    this.etName = etName;
    this.etPartyCode = etPartyCode;
    this.etPincode = etPincode;
    this.etRoute = etRoute;
    this.etStatus = etStatus;
    this.gstTil = gstTil;
    this.imageView = imageView;
    this.layoutToolbar = layoutToolbar;
    this.nameTil = nameTil;
    this.partyCodeTil = partyCodeTil;
    this.personTil = personTil;
    this.pincodeTil = pincodeTil;
    this.routeTil = routeTil;
    this.scroll1 = scroll1;
    this.statusTil = statusTil;
  }

  /**
   * Returns the ConstraintLayout that bind was given, which is the layout's outermost view and the
   * one to attach to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityCreatePartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * view. The returned binding's root is still the inflated view, not parent.
   */
  @NonNull
  public static ActivityCreatePartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. Here parent only supplies layout params, and attaching
    // is done by hand so the returned View is the layout root; LayoutInflater would return parent
    // instead if asked to attach.
    View root = inflater.inflate(R.layout.activity_create_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Uses the same lookup path as outside callers of bind, so a layout missing any required id
    // fails here too.
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root, or a ClassCastException is thrown at
   * construction once all lookups have passed. Each lookup result is assigned to a typed local, so
   * a view of an incompatible class at an id also fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public static ActivityCreatePartyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // error path with id still holding the id that failed. Lookups run in field-name order, so if
    // both etGst and nameTil were absent, only etGst's id would be reported.
    missingId: {
      id = R.id.address_til;
      TextInputLayout addressTil = ViewBindings.findChildViewById(rootView, id);
      if (addressTil == null) {
        break missingId;
      }

      id = R.id.bottom_layoutLayout;
      MaterialCardView bottomLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutLayout == null) {
        break missingId;
      }

      id = R.id.btAddRouteLocation;
      Button btAddRouteLocation = ViewBindings.findChildViewById(rootView, id);
      if (btAddRouteLocation == null) {
        break missingId;
      }

      id = R.id.btSave;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.btSelectLocation;
      Button btSelectLocation = ViewBindings.findChildViewById(rootView, id);
      if (btSelectLocation == null) {
        break missingId;
      }

      id = R.id.business_type_til;
      TextInputLayout businessTypeTil = ViewBindings.findChildViewById(rootView, id);
      if (businessTypeTil == null) {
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

      id = R.id.email_til;
      TextInputLayout emailTil = ViewBindings.findChildViewById(rootView, id);
      if (emailTil == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etBusinessType;
      MaterialAutoCompleteTextView etBusinessType = ViewBindings.findChildViewById(rootView, id);
      if (etBusinessType == null) {
        break missingId;
      }

      id = R.id.etConPerson;
      TextInputEditText etConPerson = ViewBindings.findChildViewById(rootView, id);
      if (etConPerson == null) {
        break missingId;
      }

      id = R.id.etEmail;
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

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPartyCode;
      TextInputEditText etPartyCode = ViewBindings.findChildViewById(rootView, id);
      if (etPartyCode == null) {
        break missingId;
      }

      id = R.id.etPincode;
      TextInputEditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.etRoute;
      MaterialAutoCompleteTextView etRoute = ViewBindings.findChildViewById(rootView, id);
      if (etRoute == null) {
        break missingId;
      }

      id = R.id.etStatus;
      MaterialAutoCompleteTextView etStatus = ViewBindings.findChildViewById(rootView, id);
      if (etStatus == null) {
        break missingId;
      }

      id = R.id.gst_til;
      TextInputLayout gstTil = ViewBindings.findChildViewById(rootView, id);
      if (gstTil == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Looked up as a plain View because only the included layout's root is needed here; it is
      // wrapped as a binding below.
      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Called only after the null check, so CustomToolbarBinding.bind always receives a found
      // view. Nothing here catches, so any exception it throws leaves this bind unchanged.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.name_til;
      TextInputLayout nameTil = ViewBindings.findChildViewById(rootView, id);
      if (nameTil == null) {
        break missingId;
      }

      id = R.id.party_code_til;
      TextInputLayout partyCodeTil = ViewBindings.findChildViewById(rootView, id);
      if (partyCodeTil == null) {
        break missingId;
      }

      id = R.id.person_til;
      TextInputLayout personTil = ViewBindings.findChildViewById(rootView, id);
      if (personTil == null) {
        break missingId;
      }

      id = R.id.pincode_til;
      TextInputLayout pincodeTil = ViewBindings.findChildViewById(rootView, id);
      if (pincodeTil == null) {
        break missingId;
      }

      id = R.id.route_til;
      TextInputLayout routeTil = ViewBindings.findChildViewById(rootView, id);
      if (routeTil == null) {
        break missingId;
      }

      id = R.id.scroll1;
      ScrollView scroll1 = ViewBindings.findChildViewById(rootView, id);
      if (scroll1 == null) {
        break missingId;
      }

      id = R.id.status_til;
      TextInputLayout statusTil = ViewBindings.findChildViewById(rootView, id);
      if (statusTil == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, which is what lets every public field carry
      // @NonNull.
      return new ActivityCreatePartyBinding((ConstraintLayout) rootView, addressTil,
          bottomLayoutLayout, btAddRouteLocation, btSave, btSelectLocation, businessTypeTil,
          centerLoader, countyCodePicker, emailTil, etAddress, etBusinessType, etConPerson, etEmail,
          etGst, etMobile, etName, etPartyCode, etPincode, etRoute, etStatus, gstTil, imageView,
          binding_layoutToolbar, nameTil, partyCodeTil, personTil, pincodeTil, routeTil, scroll1,
          statusTil);
    }
    // getResourceName turns the numeric id into its full name, such as
    // com.mivitra.traktiveadmin:id/btSave, so the message names the missing view instead of giving
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
