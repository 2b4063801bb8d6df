/*
 * Holds typed references to the views of the activity_emp_details layout, so callers use fields
 * instead of repeated id lookups. inflate turns the layout resource into a view tree and passes it
 * to bind. bind looks up each id below the root in a fixed order and either builds the object from
 * all of them at once or throws, naming the first id it could not find. The included toolbar is
 * found as a plain view and then wrapped in its own CustomToolbarBinding. Every field is final, so
 * a binding keeps referring to the one tree it was built from.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivitra.traktiveadmin.R;

public final class ActivityEmpDetailsBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; bind casts the view it receives to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout addressTil;

  @NonNull
  public final MaterialButton btDelete;

  @NonNull
  public final MaterialButton btEdit;

  @NonNull
  public final ProgressBar centerLoader;

  @NonNull
  public final TextInputLayout desinationTil;

  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etDesignation;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etEmpStatus;

  @NonNull
  public final TextInputEditText etMobile;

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
   * A nested binding rather than a View: the included toolbar's own children are reached through
   * this field, not looked up by id in this class.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final TextInputLayout mobileTil;

  @NonNull
  public final TextInputLayout nameTil;

  @NonNull
  public final TextInputLayout passwordTil;

  @NonNull
  public final RecyclerView rvLoc;

  @NonNull
  public final RecyclerView rvParties;

  @NonNull
  public final ScrollView scroll1;

  @NonNull
  public final TextInputLayout statusTil;

  @NonNull
  public final LinearLayout tilLayout;

  @NonNull
  public final TextInputLayout userCodeTil;

  @NonNull
  public final TextInputLayout usernameTil;

  /**
   * Only stores its arguments, which bind has already checked. The parameter order must match the
   * argument order of the single call at the end of bind, since many parameters share a type and a
   * swap would still compile.
   */
  private ActivityEmpDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout addressTil, @NonNull MaterialButton btDelete,
      @NonNull MaterialButton btEdit, @NonNull ProgressBar centerLoader,
      @NonNull TextInputLayout desinationTil, @NonNull TextInputLayout emailTil,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etDesignation,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etEmpStatus,
      @NonNull TextInputEditText etMobile, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etUserCode,
      @NonNull TextInputEditText etUsername, @NonNull ImageView imageView,
      @NonNull CustomToolbarBinding layoutToolbar, @NonNull TextInputLayout mobileTil,
      @NonNull TextInputLayout nameTil, @NonNull TextInputLayout passwordTil,
      @NonNull RecyclerView rvLoc, @NonNull RecyclerView rvParties, @NonNull ScrollView scroll1,
      @NonNull TextInputLayout statusTil, @NonNull LinearLayout tilLayout,
      @NonNull TextInputLayout userCodeTil, @NonNull TextInputLayout usernameTil) {
    this.rootView = rootView;
    this.addressTil = addressTil;
    this.btDelete = btDelete;
    this.btEdit = btEdit;
    this.centerLoader = centerLoader;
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
    this.mobileTil = mobileTil;
    this.nameTil = nameTil;
    this.passwordTil = passwordTil;
    this.rvLoc = rvLoc;
    this.rvParties = rvParties;
    this.scroll1 = scroll1;
    this.statusTil = statusTil;
    this.tilLayout = tilLayout;
    this.userCodeTil = userCodeTil;
    this.usernameTil = usernameTil;
  }

  /**
   * Returns the root that bind was given; every field is a descendant of it, and it is the view to
   * pass to setContentView or add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
   * until the caller attaches getRoot somewhere.
   */
  @NonNull
  public static ActivityEmpDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmpDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned root is the layout's own
    // top view rather than the parent; passing parent still lets the inflater build fitting
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_emp_details, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, but asking to attach with a null parent throws
      // NullPointerException here, so callers must supply one whenever attachToParent is true.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown while the root
    // already sits in the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, whether inflated here or elsewhere. Lookups go
   * through ViewBindings.findChildViewById, which searches below rootView, and stop at the first
   * absent id, so later ids are never checked and the error names only that one.
   */
  @NonNull
  public static ActivityEmpDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.address_til;
      TextInputLayout addressTil = ViewBindings.findChildViewById(rootView, id);
      if (addressTil == null) {
        break missingId;
      }

      id = R.id.btDelete;
      MaterialButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.btEdit;
      MaterialButton btEdit = ViewBindings.findChildViewById(rootView, id);
      if (btEdit == null) {
        break missingId;
      }

      id = R.id.center_loader;
      ProgressBar centerLoader = ViewBindings.findChildViewById(rootView, id);
      if (centerLoader == null) {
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
      TextInputEditText etEmpStatus = ViewBindings.findChildViewById(rootView, id);
      if (etEmpStatus == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      TextInputEditText etMobile = ViewBindings.findChildViewById(rootView, id);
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
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Only a found include is wrapped; a missing layout_toolbar takes the same break path as any
      // other view, so CustomToolbarBinding.bind never receives null.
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

      id = R.id.password_til;
      TextInputLayout passwordTil = ViewBindings.findChildViewById(rootView, id);
      if (passwordTil == null) {
        break missingId;
      }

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

      // Reached only when all lookups succeeded. The cast of rootView happens here and nowhere
      // earlier, so a root that is not a ConstraintLayout passes every lookup and then fails with
      // ClassCastException.
      return new ActivityEmpDetailsBinding((ConstraintLayout) rootView, addressTil, btDelete,
          btEdit, centerLoader, desinationTil, emailTil, etAddress, etDesignation, etEmail,
          etEmpStatus, etMobile, etName, etPassword, etUserCode, etUsername, imageView,
          binding_layoutToolbar, mobileTil, nameTil, passwordTil, rvLoc, rvParties, scroll1,
          statusTil, tilLayout, userCodeTil, usernameTil);
    }
    // Reached only through a break, with id holding the view that was not found. getResourceName
    // gives the full name, for example "com.mivitra.traktiveadmin:id/btEdit". It throws
    // Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists at this point, since the constructor was never reached; the message
    // is the fixed prefix joined by concat to that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
