/*
 * Inflates the activity_party_details layout and exposes its root ConstraintLayout and thirty-one
 * required views as typed, final fields. These are eleven TextInputEditText fields, eleven
 * TextInputLayout fields, two buttons, three image views, a scroll view, a progress bar, a card
 * view and the included toolbar's binding. Both inflate overloads end in bind, which looks every
 * view up by ID one at a time. It calls the private constructor only when all thirty-one lookups
 * have returned a view. The first failed lookup ends binding with a NullPointerException naming
 * that view, so a returned binding holds no null field, and the fields are set once in the
 * constructor and never reassigned.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public final class ActivityPartyDetailsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout; bind
   * casts the passed view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields follow alphabetical order of name, not layout order, and each one gets its own ID
   * lookup in bind.
   */
  @NonNull
  public final TextInputLayout addressTil;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btEdit;

  @NonNull
  public final TextInputLayout businessTypeTil;

  @NonNull
  public final ProgressBar centerLoader;

  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etBusinessType;

  @NonNull
  public final TextInputEditText etConPerson;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etGst;

  @NonNull
  public final TextInputEditText etMobile;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPartyCode;

  @NonNull
  public final TextInputEditText etPincode;

  @NonNull
  public final TextInputEditText etRoute;

  @NonNull
  public final TextInputEditText etStatus;

  @NonNull
  public final TextInputLayout gstTil;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivCall1;

  @NonNull
  public final ImageView ivWhatsapp;

  /**
   * A nested binding for the included toolbar, built by CustomToolbarBinding.bind from the view
   * under R.id.layout_toolbar rather than stored as a View itself.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final TextInputLayout mobileTil;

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

  private ActivityPartyDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout addressTil, @NonNull MaterialCardView bottomLayoutLayout,
      @NonNull Button btDelete, @NonNull Button btEdit, @NonNull TextInputLayout businessTypeTil,
      @NonNull ProgressBar centerLoader, @NonNull TextInputLayout emailTil,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etBusinessType,
      @NonNull TextInputEditText etConPerson, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etGst, @NonNull TextInputEditText etMobile,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etPartyCode,
      @NonNull TextInputEditText etPincode, @NonNull TextInputEditText etRoute,
      @NonNull TextInputEditText etStatus, @NonNull TextInputLayout gstTil,
      @NonNull ImageView imageView, @NonNull ImageView ivCall1, @NonNull ImageView ivWhatsapp,
      @NonNull CustomToolbarBinding layoutToolbar, @NonNull TextInputLayout mobileTil,
      @NonNull TextInputLayout nameTil, @NonNull TextInputLayout partyCodeTil,
      @NonNull TextInputLayout personTil, @NonNull TextInputLayout pincodeTil,
      @NonNull TextInputLayout routeTil, @NonNull ScrollView scroll1,
      @NonNull TextInputLayout statusTil) {
    // Plain assignments only; no view is touched or configured here, so listeners and text are set
    // by whoever holds the binding.
    this.rootView = rootView;
    this.addressTil = addressTil;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btDelete = btDelete;
    this.btEdit = btEdit;
    this.businessTypeTil = businessTypeTil;
    this.centerLoader = centerLoader;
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
    this.ivCall1 = ivCall1;
    this.ivWhatsapp = ivWhatsapp;
    this.layoutToolbar = layoutToolbar;
    this.mobileTil = mobileTil;
    this.nameTil = nameTil;
    this.partyCodeTil = partyCodeTil;
    this.personTil = personTil;
    this.pincodeTil = pincodeTil;
    this.routeTil = routeTil;
    this.scroll1 = scroll1;
    this.statusTil = statusTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root comes back unattached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the layout's own top view, the one bind
    // expects, while parent, when given, still supplies its layout params. The view is then added
    // by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_party_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartyDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // Each lookup first stores its ID in id; a new lookup added without that assignment would
      // make a failure report the previous view's name.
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

      id = R.id.btDelete;
      Button btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.btEdit;
      Button btEdit = ViewBindings.findChildViewById(rootView, id);
      if (btEdit == null) {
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

      id = R.id.email_til;
      TextInputLayout emailTil = ViewBindings.findChildViewById(rootView, id);
      if (emailTil == null) {
        break missingId;
      }

      // The eleven et lookups share one type, TextInputEditText, so a mistyped ID among them still
      // compiles and silently binds the wrong field, as long as that ID exists in the layout.
      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etBusinessType;
      TextInputEditText etBusinessType = ViewBindings.findChildViewById(rootView, id);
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

      // Checks run in this fixed order, so with both etGst and status_til absent, the error names
      // etGst, which is checked earlier.
      id = R.id.etGst;
      TextInputEditText etGst = ViewBindings.findChildViewById(rootView, id);
      if (etGst == null) {
        break missingId;
      }

      id = R.id.etMobile;
      TextInputEditText etMobile = ViewBindings.findChildViewById(rootView, id);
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
      TextInputEditText etRoute = ViewBindings.findChildViewById(rootView, id);
      if (etRoute == null) {
        break missingId;
      }

      id = R.id.etStatus;
      TextInputEditText etStatus = ViewBindings.findChildViewById(rootView, id);
      if (etStatus == null) {
        break missingId;
      }

      id = R.id.gst_til;
      TextInputLayout gstTil = ViewBindings.findChildViewById(rootView, id);
      if (gstTil == null) {
        break missingId;
      }

      // imageView, ivCall1 and ivWhatsapp are all ImageView, so only the ID assigned before each
      // lookup tells them apart.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivCall1;
      ImageView ivCall1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCall1 == null) {
        break missingId;
      }

      id = R.id.ivWhatsapp;
      ImageView ivWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Looked up as a plain View because the field keeps a binding, not a widget.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws surfaces before a later missing
      // view, such as mobile_til, could be reported.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.mobile_til;
      TextInputLayout mobileTil = ViewBindings.findChildViewById(rootView, id);
      if (mobileTil == null) {
        break missingId;
      }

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

      // The generic result of findChildViewById is cast to ScrollView on assignment, so a view of
      // another class under this ID would throw ClassCastException here.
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

      // Reached only when all thirty-one lookups succeeded; the cast throws ClassCastException if
      // the top view is not a ConstraintLayout.
      return new ActivityPartyDetailsBinding((ConstraintLayout) rootView, addressTil,
          bottomLayoutLayout, btDelete, btEdit, businessTypeTil, centerLoader, emailTil, etAddress,
          etBusinessType, etConPerson, etEmail, etGst, etMobile, etName, etPartyCode, etPincode,
          etRoute, etStatus, gstTil, imageView, ivCall1, ivWhatsapp, binding_layoutToolbar,
          mobileTil, nameTil, partyCodeTil, personTil, pincodeTil, routeTil, scroll1, statusTil);
    }
    // The kept ID becomes a readable name, such as "com.mivitra.traktiveadmin:id/etGst", so the
    // error names the absent view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding is built, so no partly bound object escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
