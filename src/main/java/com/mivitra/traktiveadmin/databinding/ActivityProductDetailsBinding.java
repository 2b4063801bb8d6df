/*
 * Gives typed, final references to the views in the activity_product_details layout, so callers
 * reach them without searching by id. An instance comes from inflate, which inflates that layout
 * and hands its root to bind, or from bind called on a root the caller already has. bind looks up
 * each required child in a fixed order and wraps the toolbar view in a CustomToolbarBinding. It
 * then either returns a binding holding every reference or throws at the first child it cannot
 * find. Once built, the object only returns the stored references and does no further lookups.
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

/**
 * The constructor is private, so instances exist only through bind, and every instance has passed
 * the null check on all of its fields.
 */
public final class ActivityProductDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so its declared type stays ConstraintLayout; bind
   * enforces that type by casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final TextInputLayout brandTil;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btEdit;

  @NonNull
  public final TextInputLayout categoryTil;

  @NonNull
  public final ProgressBar centerLoader;

  @NonNull
  public final TextInputEditText etBrand;

  @NonNull
  public final TextInputEditText etCategory;

  @NonNull
  public final TextInputEditText etMinRate;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPacksize;

  @NonNull
  public final TextInputEditText etPrice;

  @NonNull
  public final TextInputEditText etProductCode;

  @NonNull
  public final TextInputEditText etStatus;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds the nested binding that bind builds from the view with id layout_toolbar, not that view
   * itself.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final TextInputLayout minRateTil;

  @NonNull
  public final TextInputLayout nameTil;

  @NonNull
  public final TextInputLayout packSizeTil;

  @NonNull
  public final TextInputLayout priceTil;

  @NonNull
  public final TextInputLayout productCodeTil;

  @NonNull
  public final ScrollView scroll1;

  @NonNull
  public final TextInputLayout statusTil;

  /**
   * Only stores the references. The lookups and null checks that make the NonNull annotations hold
   * happen in bind before this is called.
   */
  private ActivityProductDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bottomLayoutLayout, @NonNull TextInputLayout brandTil,
      @NonNull Button btDelete, @NonNull Button btEdit, @NonNull TextInputLayout categoryTil,
      @NonNull ProgressBar centerLoader, @NonNull TextInputEditText etBrand,
      @NonNull TextInputEditText etCategory, @NonNull TextInputEditText etMinRate,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etPacksize,
      @NonNull TextInputEditText etPrice, @NonNull TextInputEditText etProductCode,
      @NonNull TextInputEditText etStatus, @NonNull ImageView imageView,
      @NonNull CustomToolbarBinding layoutToolbar, @NonNull TextInputLayout minRateTil,
      @NonNull TextInputLayout nameTil, @NonNull TextInputLayout packSizeTil,
      @NonNull TextInputLayout priceTil, @NonNull TextInputLayout productCodeTil,
      @NonNull ScrollView scroll1, @NonNull TextInputLayout statusTil) {
    this.rootView = rootView;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.brandTil = brandTil;
    this.btDelete = btDelete;
    this.btEdit = btEdit;
    this.categoryTil = categoryTil;
    this.centerLoader = centerLoader;
    this.etBrand = etBrand;
    this.etCategory = etCategory;
    this.etMinRate = etMinRate;
    this.etName = etName;
    this.etPacksize = etPacksize;
    this.etPrice = etPrice;
    this.etProductCode = etProductCode;
    this.etStatus = etStatus;
    this.imageView = imageView;
    this.layoutToolbar = layoutToolbar;
    this.minRateTil = minRateTil;
    this.nameTil = nameTil;
    this.packSizeTil = packSizeTil;
    this.priceTil = priceTil;
    this.productCodeTil = productCodeTil;
    this.scroll1 = scroll1;
    this.statusTil = statusTil;
  }

  /**
   * Returns the same view passed to bind, typed as ConstraintLayout rather than the plain View the
   * ViewBinding interface declares, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the returned root is not attached to any view.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is then called on it. With
   * a null parent and false, this behaves like the one-argument form.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it returns the layout's own root rather
    // than the parent. The parent is passed only so the inflater can build the root's layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    // Attaching here instead of inside the inflater call keeps root pointing at the layout's root
    // view, which bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException when a required child is absent under rootView. It fails with
   * ClassCastException when rootView is not a ConstraintLayout, or when the view under an id has a
   * different class than its field.
   */
  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      id = R.id.bottom_layoutLayout;
      // findChildViewById returns null when no view under rootView has the id. The typed local
      // sets the checked cast, so the view under this id must be a MaterialCardView.
      MaterialCardView bottomLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutLayout == null) {
        break missingId;
      }

      id = R.id.brand_til;
      TextInputLayout brandTil = ViewBindings.findChildViewById(rootView, id);
      if (brandTil == null) {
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

      id = R.id.category_til;
      TextInputLayout categoryTil = ViewBindings.findChildViewById(rootView, id);
      if (categoryTil == null) {
        break missingId;
      }

      id = R.id.center_loader;
      ProgressBar centerLoader = ViewBindings.findChildViewById(rootView, id);
      if (centerLoader == null) {
        break missingId;
      }

      id = R.id.etBrand;
      TextInputEditText etBrand = ViewBindings.findChildViewById(rootView, id);
      if (etBrand == null) {
        break missingId;
      }

      id = R.id.etCategory;
      TextInputEditText etCategory = ViewBindings.findChildViewById(rootView, id);
      if (etCategory == null) {
        break missingId;
      }

      id = R.id.etMinRate;
      TextInputEditText etMinRate = ViewBindings.findChildViewById(rootView, id);
      if (etMinRate == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPacksize;
      TextInputEditText etPacksize = ViewBindings.findChildViewById(rootView, id);
      if (etPacksize == null) {
        break missingId;
      }

      id = R.id.etPrice;
      TextInputEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.etProductCode;
      TextInputEditText etProductCode = ViewBindings.findChildViewById(rootView, id);
      if (etProductCode == null) {
        break missingId;
      }

      id = R.id.etStatus;
      TextInputEditText etStatus = ViewBindings.findChildViewById(rootView, id);
      if (etStatus == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Taken as a plain View because it is only handed to CustomToolbarBinding.bind next, and the
      // field stores that binding instead.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure it raises surfaces ahead of a missing
      // min_rate_til or a later id.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.min_rate_til;
      TextInputLayout minRateTil = ViewBindings.findChildViewById(rootView, id);
      if (minRateTil == null) {
        break missingId;
      }

      id = R.id.name_til;
      TextInputLayout nameTil = ViewBindings.findChildViewById(rootView, id);
      if (nameTil == null) {
        break missingId;
      }

      id = R.id.pack_size_til;
      TextInputLayout packSizeTil = ViewBindings.findChildViewById(rootView, id);
      if (packSizeTil == null) {
        break missingId;
      }

      id = R.id.price_til;
      TextInputLayout priceTil = ViewBindings.findChildViewById(rootView, id);
      if (priceTil == null) {
        break missingId;
      }

      id = R.id.product_code_til;
      TextInputLayout productCodeTil = ViewBindings.findChildViewById(rootView, id);
      if (productCodeTil == null) {
        break missingId;
      }

      // The field class must match the layout: here scroll1 is a ScrollView, while the profile
      // binding expects a NestedScrollView under the same id name.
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

      // Reached only when each of the 23 lookups found a view. The cast of rootView is the last
      // check and throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityProductDetailsBinding((ConstraintLayout) rootView, bottomLayoutLayout,
          brandTil, btDelete, btEdit, categoryTil, centerLoader, etBrand, etCategory, etMinRate,
          etName, etPacksize, etPrice, etProductCode, etStatus, imageView, binding_layoutToolbar,
          minRateTil, nameTil, packSizeTil, priceTil, productCodeTil, scroll1, statusTil);
    }
    // Lookups run in a fixed order, so the first missing id is the one named. For example, with
    // both etName and statusTil absent, id still holds R.id.etName here, and getResourceName turns
    // it into a package:type/entry name ending in id/etName.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case; the exception carries the id's resource name after the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
