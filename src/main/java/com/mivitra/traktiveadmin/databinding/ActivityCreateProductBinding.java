/*
 * Holds the views of the activity_create_product layout in one object, with a typed, non-null
 * field for each view. inflate builds that layout and hands the result to bind, and bind can also
 * be called on a view tree that already exists. bind checks every required id in field-name order,
 * builds the object only when all of them are present, and otherwise throws naming the first
 * absent id. Every edit field except etStatus is a TextInputEditText, and the toolbar region is
 * exposed as a nested CustomToolbarBinding.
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
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivitra.traktiveadmin.R;

public final class ActivityCreateProductBinding implements ViewBinding {
  /**
   * Outermost view; it is private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final TextInputLayout brandTil;

  @NonNull
  public final Button btSave;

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

  /**
   * The only MaterialAutoCompleteTextView in this binding, so unlike the TextInputEditText fields
   * it can take an adapter of choices.
   */
  @NonNull
  public final MaterialAutoCompleteTextView etStatus;

  @NonNull
  public final ImageView imageView;

  /**
   * Nested binding for the included toolbar, built in bind from the view found at
   * R.id.layout_toolbar.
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
   * Private, so bind is the only caller, and it supplies a found, non-null view for each argument.
   */
  private ActivityCreateProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bottomLayoutLayout, @NonNull TextInputLayout brandTil,
      @NonNull Button btSave, @NonNull TextInputLayout categoryTil,
      @NonNull ProgressBar centerLoader, @NonNull TextInputEditText etBrand,
      @NonNull TextInputEditText etCategory, @NonNull TextInputEditText etMinRate,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etPacksize,
      @NonNull TextInputEditText etPrice, @NonNull TextInputEditText etProductCode,
      @NonNull MaterialAutoCompleteTextView etStatus, @NonNull ImageView imageView,
      @NonNull CustomToolbarBinding layoutToolbar, @NonNull TextInputLayout minRateTil,
      @NonNull TextInputLayout nameTil, @NonNull TextInputLayout packSizeTil,
      @NonNull TextInputLayout priceTil, @NonNull TextInputLayout productCodeTil,
      @NonNull ScrollView scroll1, @NonNull TextInputLayout statusTil) {
    this.rootView = rootView;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.brandTil = brandTil;
    this.btSave = btSave;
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
   * Returns the same ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): there is no parent to supply layout params and
   * nothing is attached.
   */
  @NonNull
  public static ActivityCreateProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is then called. The
   * returned binding still wraps the inflated root, not parent.
   */
  @NonNull
  public static ActivityCreateProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the return value is the layout root. With true,
    // LayoutInflater would return parent instead, and bind would be handed parent.
    View root = inflater.inflate(R.layout.activity_create_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout because it is cast when the binding is built. Each id must
   * also resolve to a view assignable to its local's type, or a ClassCastException results.
   */
  @NonNull
  public static ActivityCreateProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block with id left at the failing id. For example, if
    // etPrice and scroll1 were both absent, etPrice would be reported because it is checked first.
    missingId: {
      id = R.id.bottom_layoutLayout;
      MaterialCardView bottomLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutLayout == null) {
        break missingId;
      }

      id = R.id.brand_til;
      TextInputLayout brandTil = ViewBindings.findChildViewById(rootView, id);
      if (brandTil == null) {
        break missingId;
      }

      id = R.id.btSave;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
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
      MaterialAutoCompleteTextView etStatus = ViewBindings.findChildViewById(rootView, id);
      if (etStatus == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The include root is found as a plain View and is wrapped by CustomToolbarBinding.bind only
      // after its null check passes.
      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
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

      // Reached only when every lookup found its view, so none of the constructor's arguments is
      // null.
      return new ActivityCreateProductBinding((ConstraintLayout) rootView, bottomLayoutLayout,
          brandTil, btSave, categoryTil, centerLoader, etBrand, etCategory, etMinRate, etName,
          etPacksize, etPrice, etProductCode, etStatus, imageView, binding_layoutToolbar, minRateTil,
          nameTil, packSizeTil, priceTil, productCodeTil, scroll1, statusTil);
    }
    // Converts the numeric id into its resource name, for example
    // com.mivitra.traktiveadmin:id/etPrice, so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException rather than returning null, so a caller gets either a complete
    // binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
