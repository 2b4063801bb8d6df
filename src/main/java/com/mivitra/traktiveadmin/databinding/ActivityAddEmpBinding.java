/*
 * Gives typed access to every view of the employee form layout. That layout holds text inputs for
 * name, designation, email, address, username, password and user code, an employee status field, a
 * mobile field with a country code picker, two lists with their add buttons, and a signup button.
 * Both inflate methods call bind on the inflated root. bind looks up all twenty-seven children by
 * id in a fixed order, wraps the included toolbar in its own binding, and only then builds the
 * object through the private constructor. Each field is final and set once. If any single child is
 * missing, bind throws an exception naming that child's id instead of returning a binding.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.mivitra.traktiveadmin.R;

/**
 * A view binding class for the layout file {@code activity_add_emp.xml}.
 */
public final class ActivityAddEmpBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as the ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout addressTil;

  /**
   * One of two plain Buttons on this form, next to the two RecyclerViews. Which list each button
   * feeds is decided by the caller's listeners, not here.
   */
  @NonNull
  public final Button btAddLocs;

  @NonNull
  public final Button btAddParty;

  @NonNull
  public final MaterialButton btSignup;

  @NonNull
  public final ProgressBar centerLoader;

  @NonNull
  public final CountryCodePicker countyCodePicker;

  @NonNull
  public final TextInputLayout desinationTil;

  /**
   * In this layout the field is bound to email_til, the underscore form of the id.
   */
  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etDesignation;

  @NonNull
  public final TextInputEditText etEmail;

  /**
   * Typed as MaterialAutoCompleteTextView rather than TextInputEditText, so it offers the
   * AutoCompleteTextView members, such as setting an adapter of choices, that the other et fields
   * lack.
   */
  @NonNull
  public final MaterialAutoCompleteTextView etEmpStatus;

  /**
   * A plain EditText, so TextInputEditText members are not available on it without a cast.
   */
  @NonNull
  public final EditText etMobile;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etUserCode;

  @NonNull
  public final TextInputEditText etUsername;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds a CustomToolbarBinding around the included layout_toolbar view rather than the View
   * itself.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final TextInputLayout nameTil;

  @NonNull
  public final TextInputLayout passwordTil;

  /**
   * bind sets no adapter on this list or on rvParties. Filling both is left to whoever uses the
   * binding.
   */
  @NonNull
  public final RecyclerView rvLoc;

  @NonNull
  public final RecyclerView rvParties;

  @NonNull
  public final TextInputLayout statusTil;

  @NonNull
  public final LinearLayout tilLayout;

  @NonNull
  public final TextInputLayout userCodeTil;

  @NonNull
  public final TextInputLayout usernameTil;

  /**
   * Parameters come in the same order that bind looks the views up. Many share the types
   * TextInputLayout or TextInputEditText, so swapping two of them would compile but wire the wrong
   * views into fields.
   */
  private ActivityAddEmpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout addressTil, @NonNull Button btAddLocs, @NonNull Button btAddParty,
      @NonNull MaterialButton btSignup, @NonNull ProgressBar centerLoader,
      @NonNull CountryCodePicker countyCodePicker, @NonNull TextInputLayout desinationTil,
      @NonNull TextInputLayout emailTil, @NonNull TextInputEditText etAddress,
      @NonNull TextInputEditText etDesignation, @NonNull TextInputEditText etEmail,
      @NonNull MaterialAutoCompleteTextView etEmpStatus, @NonNull EditText etMobile,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etUserCode, @NonNull TextInputEditText etUsername,
      @NonNull ImageView imageView, @NonNull CustomToolbarBinding layoutToolbar,
      @NonNull TextInputLayout nameTil, @NonNull TextInputLayout passwordTil,
      @NonNull RecyclerView rvLoc, @NonNull RecyclerView rvParties,
      @NonNull TextInputLayout statusTil, @NonNull LinearLayout tilLayout,
      @NonNull TextInputLayout userCodeTil, @NonNull TextInputLayout usernameTil) {
    this.rootView = rootView;
    this.addressTil = addressTil;
    this.btAddLocs = btAddLocs;
    this.btAddParty = btAddParty;
    this.btSignup = btSignup;
    this.centerLoader = centerLoader;
    this.countyCodePicker = countyCodePicker;
    this.desinationTil = desinationTil;
    this.emailTil = emailTil;
    this.etAddress = etAddress;
    this.etDesignation = etDesignation;
    this.etEmail = etEmail;
    this.etEmpStatus = etEmpStatus;
    this.etMobile = etMobile;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etUserCode = etUserCode;
    this.etUsername = etUsername;
    this.imageView = imageView;
    this.layoutToolbar = layoutToolbar;
    this.nameTil = nameTil;
    this.passwordTil = passwordTil;
    this.rvLoc = rvLoc;
    this.rvParties = rvParties;
    this.statusTil = statusTil;
    this.tilLayout = tilLayout;
    this.userCodeTil = userCodeTil;
    this.usernameTil = usernameTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and without attaching, so the root's layout_* attributes are not
   * resolved against any parent.
   */
  @NonNull
  public static ActivityAddEmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so the inflater returns the new root, not the parent. Attaching is
    // done separately below, which keeps the value passed to bind the same whether or not
    // attachToParent is set.
    View root = inflater.inflate(R.layout.activity_add_emp, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called without a
      // null check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEmpBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with id holding that view's resource id.
    int id;
    // id is reassigned before every lookup, so after a break it holds the id of the first missing
    // child. The lookups stop there, and the error names only that first absence even if several
    // views are missing.
    missingId: {
      id = R.id.address_til;
      TextInputLayout addressTil = ViewBindings.findChildViewById(rootView, id);
      if (addressTil == null) {
        break missingId;
      }

      id = R.id.btAddLocs;
      Button btAddLocs = ViewBindings.findChildViewById(rootView, id);
      if (btAddLocs == null) {
        break missingId;
      }

      id = R.id.btAddParty;
      Button btAddParty = ViewBindings.findChildViewById(rootView, id);
      if (btAddParty == null) {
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

      id = R.id.email_til;
      TextInputLayout emailTil = ViewBindings.findChildViewById(rootView, id);
      if (emailTil == null) {
        break missingId;
      }

      id = R.id.et_address;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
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

      id = R.id.etEmpStatus;
      MaterialAutoCompleteTextView etEmpStatus = ViewBindings.findChildViewById(rootView, id);
      if (etEmpStatus == null) {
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

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_user_code;
      TextInputEditText etUserCode = ViewBindings.findChildViewById(rootView, id);
      if (etUserCode == null) {
        break missingId;
      }

      id = R.id.et_username;
      TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Fetched as a plain View because layout_toolbar is an include. It is null-checked first, so
      // a missing include reports its id like any other child.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs before name_til and the views after it are searched. A failure inside
      // CustomToolbarBinding.bind therefore shows up before any later missing child could be
      // reported.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.name_til;
      TextInputLayout nameTil = ViewBindings.findChildViewById(rootView, id);
      if (nameTil == null) {
        break missingId;
      }

      id = R.id.password_til;
      TextInputLayout passwordTil = ViewBindings.findChildViewById(rootView, id);
      if (passwordTil == null) {
        break missingId;
      }

      // The two lists are separate ids and separate fields, and each must be present for bind to
      // succeed.
      id = R.id.rvLoc;
      RecyclerView rvLoc = ViewBindings.findChildViewById(rootView, id);
      if (rvLoc == null) {
        break missingId;
      }

      id = R.id.rvParties;
      RecyclerView rvParties = ViewBindings.findChildViewById(rootView, id);
      if (rvParties == null) {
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

      id = R.id.user_code_til;
      TextInputLayout userCodeTil = ViewBindings.findChildViewById(rootView, id);
      if (userCodeTil == null) {
        break missingId;
      }

      id = R.id.username_til;
      TextInputLayout usernameTil = ViewBindings.findChildViewById(rootView, id);
      if (usernameTil == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twenty-seven lookups succeed. A root
      // of another class raises ClassCastException here instead of the missing-view message.
      return new ActivityAddEmpBinding((ConstraintLayout) rootView, addressTil, btAddLocs,
          btAddParty, btSignup, centerLoader, countyCodePicker, desinationTil, emailTil, etAddress,
          etDesignation, etEmail, etEmpStatus, etMobile, etName, etPassword, etUserCode, etUsername,
          imageView, binding_layoutToolbar, nameTil, passwordTil, rvLoc, rvParties, statusTil,
          tilLayout, userCodeTil, usernameTil);
    }
    // Reached only through one of the breaks above. getResourceName expands the numeric id into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here guarantees that a returned binding never carries a null field, so callers can
    // use every field without checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
