/*
 * Binds the views of R.layout.activity_add_return to public final fields for direct use by the
 * screen that inflates it. Control flows from either inflate overload into bind, which resolves
 * each required child by ID in a fixed order, turns the included toolbar into a
 * CustomToolbarBinding, and builds the object through the private constructor. The first missing
 * ID stops the sequence and surfaces as a NullPointerException carrying that ID's resource name.
 * The resulting fields are never reassigned, and getRoot hands back the ConstraintLayout root.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivitra.traktiveadmin.R;

public final class ActivityAddReturnBinding implements ViewBinding {
  /**
   * Private root view; getRoot is its one accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final Button btAddProduct;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ProgressBar centerLoader;

  @NonNull
  public final MaterialAutoCompleteTextView etParty;

  @NonNull
  public final TextInputEditText etSubtotal;

  /**
   * Held as a CustomToolbarBinding, not a View, so the toolbar's widgets come through that nested
   * binding.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final TextInputLayout partyTil;

  @NonNull
  public final RecyclerView rvProducts;

  /**
   * A plain ScrollView here, unlike the NestedScrollView of the order binding; the field type has
   * to match the layout element or bind fails with ClassCastException.
   */
  @NonNull
  public final ScrollView scroll1;

  @NonNull
  public final TextInputLayout subtotalTil;

  @NonNull
  public final TextView tvDatePicker;

  @NonNull
  public final TextView tvEditProducts;

  /**
   * Called from bind once all lookups have succeeded; arguments are taken in declaration order.
   */
  private ActivityAddReturnBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bottomLayoutLayout, @NonNull Button btAddProduct,
      @NonNull Button btSave, @NonNull ProgressBar centerLoader,
      @NonNull MaterialAutoCompleteTextView etParty, @NonNull TextInputEditText etSubtotal,
      @NonNull CustomToolbarBinding layoutToolbar, @NonNull TextInputLayout partyTil,
      @NonNull RecyclerView rvProducts, @NonNull ScrollView scroll1,
      @NonNull TextInputLayout subtotalTil, @NonNull TextView tvDatePicker,
      @NonNull TextView tvEditProducts) {
    this.rootView = rootView;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btAddProduct = btAddProduct;
    this.btSave = btSave;
    this.centerLoader = centerLoader;
    this.etParty = etParty;
    this.etSubtotal = etSubtotal;
    this.layoutToolbar = layoutToolbar;
    this.partyTil = partyTil;
    this.rvProducts = rvProducts;
    this.scroll1 = scroll1;
    this.subtotalTil = subtotalTil;
    this.tvDatePicker = tvDatePicker;
    this.tvEditProducts = tvEditProducts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddReturnBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attach, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater whatever attachToParent says, so the returned view is the
    // layout root and not parent.
    View root = inflater.inflate(R.layout.activity_add_return, parent, false);
    // The caller's attach request is honoured here instead; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddReturnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup so that, on break missingId, it still holds the ID that came
    // back null. Checks stop at the first failure: with party_til and rvProducts both missing,
    // only party_til is reported.
    missingId: {
      id = R.id.bottom_layoutLayout;
      MaterialCardView bottomLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutLayout == null) {
        break missingId;
      }

      id = R.id.btAddProduct;
      Button btAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (btAddProduct == null) {
        break missingId;
      }

      id = R.id.btSave;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.center_loader;
      ProgressBar centerLoader = ViewBindings.findChildViewById(rootView, id);
      if (centerLoader == null) {
        break missingId;
      }

      id = R.id.etParty;
      MaterialAutoCompleteTextView etParty = ViewBindings.findChildViewById(rootView, id);
      if (etParty == null) {
        break missingId;
      }

      id = R.id.etSubtotal;
      TextInputEditText etSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (etSubtotal == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The include is first found as a View, then handed to CustomToolbarBinding.bind to get a
      // typed binding.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.party_til;
      TextInputLayout partyTil = ViewBindings.findChildViewById(rootView, id);
      if (partyTil == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.scroll1;
      ScrollView scroll1 = ViewBindings.findChildViewById(rootView, id);
      if (scroll1 == null) {
        break missingId;
      }

      id = R.id.subtotal_til;
      TextInputLayout subtotalTil = ViewBindings.findChildViewById(rootView, id);
      if (subtotalTil == null) {
        break missingId;
      }

      id = R.id.tv_date_picker;
      TextView tvDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePicker == null) {
        break missingId;
      }

      id = R.id.tvEditProducts;
      TextView tvEditProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProducts == null) {
        break missingId;
      }

      // Only reached when no lookup broke out of the block; the root is cast to ConstraintLayout,
      // which throws ClassCastException for any other root type.
      return new ActivityAddReturnBinding((ConstraintLayout) rootView, bottomLayoutLayout,
          btAddProduct, btSave, centerLoader, etParty, etSubtotal, binding_layoutToolbar, partyTil,
          rvProducts, scroll1, subtotalTil, tvDatePicker, tvEditProducts);
    }
    // Resolves the numeric ID to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
