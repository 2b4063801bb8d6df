/*
 * Maps R.layout.activity_add_order onto typed final fields. The two inflate methods expand the
 * layout and delegate to bind, and bind looks up each required child by ID, wraps the included
 * toolbar in CustomToolbarBinding, and only then calls the private constructor. Because no view is
 * optional, one absent ID makes bind throw a NullPointerException naming it, and no binding is
 * constructed. After that the object is read-only: the fields never change and getRoot returns the
 * same ConstraintLayout each time. This class sets no adapter on rvProducts; it only exposes the
 * view.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivitra.traktiveadmin.R;

public final class ActivityAddOrderBinding implements ViewBinding {
  /**
   * Top element of the layout; the cast in bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final Button btAddParty;

  @NonNull
  public final Button btAddProduct;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ProgressBar centerLoader;

  @NonNull
  public final TextInputLayout discountTil;

  @NonNull
  public final TextInputEditText etDiscount;

  @NonNull
  public final MaterialAutoCompleteTextView etParty;

  @NonNull
  public final TextInputEditText etPartyMobile;

  @NonNull
  public final TextInputEditText etSubtotal;

  /**
   * Typed binding of the included toolbar, produced by CustomToolbarBinding.bind rather than held
   * as a plain View.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final TextInputLayout partyMobileTil;

  @NonNull
  public final TextInputLayout partyTil;

  /**
   * Exposed as a bare RecyclerView: nothing here attaches an adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView rvProducts;

  /**
   * Typed as androidx NestedScrollView, unlike the plain ScrollView in the expense and return
   * bindings; if the layout element's type and this field's type disagree, the assignment in bind
   * fails at runtime with ClassCastException.
   */
  @NonNull
  public final NestedScrollView scroll1;

  @NonNull
  public final TextInputLayout subtotalTil;

  @NonNull
  public final TextView tvDatePicker;

  @NonNull
  public final TextView tvEditProducts;

  /**
   * Private so that bind is the one way in; it receives views already checked for null.
   */
  private ActivityAddOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bottomLayoutLayout, @NonNull Button btAddParty,
      @NonNull Button btAddProduct, @NonNull Button btDelete, @NonNull Button btSave,
      @NonNull ProgressBar centerLoader, @NonNull TextInputLayout discountTil,
      @NonNull TextInputEditText etDiscount, @NonNull MaterialAutoCompleteTextView etParty,
      @NonNull TextInputEditText etPartyMobile, @NonNull TextInputEditText etSubtotal,
      @NonNull CustomToolbarBinding layoutToolbar, @NonNull TextInputLayout partyMobileTil,
      @NonNull TextInputLayout partyTil, @NonNull RecyclerView rvProducts,
      @NonNull NestedScrollView scroll1, @NonNull TextInputLayout subtotalTil,
      @NonNull TextView tvDatePicker, @NonNull TextView tvEditProducts) {
    this.rootView = rootView;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btAddParty = btAddParty;
    this.btAddProduct = btAddProduct;
    this.btDelete = btDelete;
    this.btSave = btSave;
    this.centerLoader = centerLoader;
    this.discountTil = discountTil;
    this.etDiscount = etDiscount;
    this.etParty = etParty;
    this.etPartyMobile = etPartyMobile;
    this.etSubtotal = etSubtotal;
    this.layoutToolbar = layoutToolbar;
    this.partyMobileTil = partyMobileTil;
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
  public static ActivityAddOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent given: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root itself; with attachToRoot true
    // the inflater would return parent, and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.activity_add_order, parent, false);
    // Attaching is a separate manual step, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is a single exit for failures: each null check jumps past the return to
    // the error code, and because id was assigned just before that lookup, it identifies exactly
    // the missing view. Example: if only tvEditProducts is absent, all earlier lookups succeed and
    // id holds R.id.tvEditProducts when the break happens.
    missingId: {
      id = R.id.bottom_layoutLayout;
      MaterialCardView bottomLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutLayout == null) {
        break missingId;
      }

      id = R.id.btAddParty;
      Button btAddParty = ViewBindings.findChildViewById(rootView, id);
      if (btAddParty == null) {
        break missingId;
      }

      id = R.id.btAddProduct;
      Button btAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (btAddProduct == null) {
        break missingId;
      }

      id = R.id.btDelete;
      Button btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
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

      id = R.id.discount_til;
      TextInputLayout discountTil = ViewBindings.findChildViewById(rootView, id);
      if (discountTil == null) {
        break missingId;
      }

      id = R.id.etDiscount;
      TextInputEditText etDiscount = ViewBindings.findChildViewById(rootView, id);
      if (etDiscount == null) {
        break missingId;
      }

      id = R.id.etParty;
      MaterialAutoCompleteTextView etParty = ViewBindings.findChildViewById(rootView, id);
      if (etParty == null) {
        break missingId;
      }

      id = R.id.etPartyMobile;
      TextInputEditText etPartyMobile = ViewBindings.findChildViewById(rootView, id);
      if (etPartyMobile == null) {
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
      // The included toolbar is located as a generic View and then bound by CustomToolbarBinding,
      // after which lookups continue with party_mobile_til.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.party_mobile_til;
      TextInputLayout partyMobileTil = ViewBindings.findChildViewById(rootView, id);
      if (partyMobileTil == null) {
        break missingId;
      }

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
      NestedScrollView scroll1 = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all lookups returned non-null; the arguments follow the constructor's
      // parameter order, which has to stay in step with the field list.
      return new ActivityAddOrderBinding((ConstraintLayout) rootView, bottomLayoutLayout,
          btAddParty, btAddProduct, btDelete, btSave, centerLoader, discountTil, etDiscount,
          etParty, etPartyMobile, etSubtotal, binding_layoutToolbar, partyMobileTil, partyTil,
          rvProducts, scroll1, subtotalTil, tvDatePicker, tvEditProducts);
    }
    // Converts the stored numeric ID into its resource name so the message shows a name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
