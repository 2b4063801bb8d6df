/*
 * Binds the views of the activity_profile layout to typed final fields. A caller gets an instance
 * from inflate, which inflates that layout and passes its root on, or from bind on an existing
 * root. bind checks each required child by id in field-name order and wraps the layout_toolbar
 * view in a CustomToolbarBinding. At the first missing view it stops with a NullPointerException
 * naming that id; otherwise it builds the binding. No view is looked up again after that.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.mivitra.traktiveadmin.R;

/**
 * Every field is set once by the private constructor from values bind has checked, so none of them
 * is null on a returned instance.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout addressTil;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final Button btnCompanyData;

  @NonNull
  public final Button btnSave;

  /**
   * Declared with the CountryCodePicker type from com.hbb20, so the layout's countyCodePicker view
   * must be that class for bind to succeed.
   */
  @NonNull
  public final CountryCodePicker countyCodePicker;

  @NonNull
  public final TextInputLayout designationTil;

  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final TextInputEditText etStatus;

  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextInputLayout nameTil;

  @NonNull
  public final TextInputLayout planTil;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * A NestedScrollView here, unlike the ScrollView under the same id name in the product details
   * binding; the field type must follow the layout.
   */
  @NonNull
  public final NestedScrollView scroll1;

  @NonNull
  public final TextInputLayout statusTil;

  @NonNull
  public final TextInputEditText tvAddress;

  @NonNull
  public final TextInputEditText tvDesignation;

  @NonNull
  public final TextInputEditText tvEmail;

  /**
   * Typed as a plain EditText while the other text fields are TextInputEditText. Changing the view
   * class in the layout therefore needs this field type, the constructor parameter and the lookup
   * local changed together.
   */
  @NonNull
  public final EditText tvMobile;

  @NonNull
  public final TextInputEditText tvName;

  @NonNull
  public final TextInputEditText tvPlan;

  @NonNull
  public final TextInputEditText tvUserCode;

  @NonNull
  public final TextInputLayout userCodeTil;

  private ActivityProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout addressTil, @NonNull MaterialCardView bottomLayoutLayout,
      @NonNull Button btnCompanyData, @NonNull Button btnSave,
      @NonNull CountryCodePicker countyCodePicker, @NonNull TextInputLayout designationTil,
      @NonNull TextInputLayout emailTil, @NonNull TextInputEditText etStatus,
      @NonNull CustomToolbarBinding layoutToolbar, @NonNull ImageView logo,
      @NonNull TextInputLayout nameTil, @NonNull TextInputLayout planTil,
      @NonNull ProgressBar progressbar, @NonNull NestedScrollView scroll1,
      @NonNull TextInputLayout statusTil, @NonNull TextInputEditText tvAddress,
      @NonNull TextInputEditText tvDesignation, @NonNull TextInputEditText tvEmail,
      @NonNull EditText tvMobile, @NonNull TextInputEditText tvName,
      @NonNull TextInputEditText tvPlan, @NonNull TextInputEditText tvUserCode,
      @NonNull TextInputLayout userCodeTil) {
    this.rootView = rootView;
    this.addressTil = addressTil;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btnCompanyData = btnCompanyData;
    this.btnSave = btnSave;
    this.countyCodePicker = countyCodePicker;
    this.designationTil = designationTil;
    this.emailTil = emailTil;
    this.etStatus = etStatus;
    this.layoutToolbar = layoutToolbar;
    this.logo = logo;
    this.nameTil = nameTil;
    this.planTil = planTil;
    this.progressbar = progressbar;
    this.scroll1 = scroll1;
    this.statusTil = statusTil;
    this.tvAddress = tvAddress;
    this.tvDesignation = tvDesignation;
    this.tvEmail = tvEmail;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvPlan = tvPlan;
    this.tvUserCode = tvUserCode;
    this.userCodeTil = userCodeTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, so root is always the layout's own root, the
    // view bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field-name order, from address_til through user_code_til, 23 in all. Any of
   * them being absent ends the block before a binding is built.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set, for the error message below.
    int id;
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

      id = R.id.btnCompanyData;
      Button btnCompanyData = ViewBindings.findChildViewById(rootView, id);
      if (btnCompanyData == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.countyCodePicker;
      // The local's type sets the checked cast, so a view of another class under this id throws
      // ClassCastException rather than breaking out of the block.
      CountryCodePicker countyCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countyCodePicker == null) {
        break missingId;
      }

      id = R.id.designation_til;
      TextInputLayout designationTil = ViewBindings.findChildViewById(rootView, id);
      if (designationTil == null) {
        break missingId;
      }

      id = R.id.email_til;
      TextInputLayout emailTil = ViewBindings.findChildViewById(rootView, id);
      if (emailTil == null) {
        break missingId;
      }

      id = R.id.etStatus;
      TextInputEditText etStatus = ViewBindings.findChildViewById(rootView, id);
      if (etStatus == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The nested binding replaces the raw view in the constructor arguments. It is built before
      // logo and the later ids are looked up.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name_til;
      TextInputLayout nameTil = ViewBindings.findChildViewById(rootView, id);
      if (nameTil == null) {
        break missingId;
      }

      id = R.id.plan_til;
      TextInputLayout planTil = ViewBindings.findChildViewById(rootView, id);
      if (planTil == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.scroll1;
      NestedScrollView scroll1 = ViewBindings.findChildViewById(rootView, id);
      if (scroll1 == null) {
        break missingId;
      }

      id = R.id.status_til;
      TextInputLayout statusTil = ViewBindings.findChildViewById(rootView, id);
      if (statusTil == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextInputEditText tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDesignation;
      TextInputEditText tvDesignation = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignation == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextInputEditText tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      // If tvMobile is missing, id holds R.id.tvMobile when the block is left, and the exception
      // names it even when tvName or later views are also absent.
      EditText tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextInputEditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlan;
      TextInputEditText tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tvUserCode;
      TextInputEditText tvUserCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCode == null) {
        break missingId;
      }

      id = R.id.user_code_til;
      TextInputLayout userCodeTil = ViewBindings.findChildViewById(rootView, id);
      if (userCodeTil == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned a view; the rootView cast is the final check.
      return new ActivityProfileBinding((ConstraintLayout) rootView, addressTil, bottomLayoutLayout,
          btnCompanyData, btnSave, countyCodePicker, designationTil, emailTil, etStatus,
          binding_layoutToolbar, logo, nameTil, planTil, progressbar, scroll1, statusTil, tvAddress,
          tvDesignation, tvEmail, tvMobile, tvName, tvPlan, tvUserCode, userCodeTil);
    }
    // getResourceName gives the full package:type/entry form, so a missing logo shows a name
    // ending in id/logo after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
