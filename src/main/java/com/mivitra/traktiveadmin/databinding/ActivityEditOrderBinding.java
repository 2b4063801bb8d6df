/*
 * Gives typed access to the views of the activity_edit_order layout. inflate builds the view tree,
 * bind looks up twenty child views by id in a fixed sequence, and the private constructor stores
 * them as final fields. Several inputs have both a TextInputLayout field and a TextInputEditText
 * field, each found by its own id, so both must exist in the layout. The included toolbar is
 * wrapped in a CustomToolbarBinding. The first id that cannot be found ends bind with a
 * NullPointerException naming that id.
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

/**
 * Once built an instance never changes; the ConstraintLayout root and every child reference are
 * fixed at construction.
 */
public final class ActivityEditOrderBinding implements ViewBinding {
  /**
   * Private; getRoot returns it already typed as ConstraintLayout.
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
  public final Button btSave;

  @NonNull
  public final ProgressBar centerLoader;

  @NonNull
  public final TextInputLayout discountTil;

  @NonNull
  public final TextInputLayout empNameTil;

  @NonNull
  public final TextInputEditText etDiscount;

  @NonNull
  public final TextInputEditText etEmpName;

  /**
   * Typed as MaterialAutoCompleteTextView rather than TextInputEditText, so this field exposes
   * drop-down suggestion methods that the other inputs do not.
   */
  @NonNull
  public final MaterialAutoCompleteTextView etParty;

  @NonNull
  public final TextInputEditText etPartyMobile;

  @NonNull
  public final TextInputEditText etSubtotal;

  /**
   * A nested binding instead of a view, so the toolbar's children are reached through its own
   * fields rather than through this class.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final TextInputLayout partyMobileTil;

  @NonNull
  public final TextInputLayout partyTil;

  /**
   * Only the view reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final NestedScrollView scroll1;

  @NonNull
  public final TextInputLayout subtotalTil;

  @NonNull
  public final TextView tvDatePicker;

  @NonNull
  public final TextView tvEditProducts;

  /**
   * Arguments are matched by position, and many share a type, so swapping two TextInputLayout or
   * TextInputEditText arguments here or in bind would still compile but fill the wrong fields.
   */
  private ActivityEditOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bottomLayoutLayout, @NonNull Button btAddParty,
      @NonNull Button btAddProduct, @NonNull Button btSave, @NonNull ProgressBar centerLoader,
      @NonNull TextInputLayout discountTil, @NonNull TextInputLayout empNameTil,
      @NonNull TextInputEditText etDiscount, @NonNull TextInputEditText etEmpName,
      @NonNull MaterialAutoCompleteTextView etParty, @NonNull TextInputEditText etPartyMobile,
      @NonNull TextInputEditText etSubtotal, @NonNull CustomToolbarBinding layoutToolbar,
      @NonNull TextInputLayout partyMobileTil, @NonNull TextInputLayout partyTil,
      @NonNull RecyclerView rvProducts, @NonNull NestedScrollView scroll1,
      @NonNull TextInputLayout subtotalTil, @NonNull TextView tvDatePicker,
      @NonNull TextView tvEditProducts) {
    this.rootView = rootView;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btAddParty = btAddParty;
    this.btAddProduct = btAddProduct;
    this.btSave = btSave;
    this.centerLoader = centerLoader;
    this.discountTil = discountTil;
    this.empNameTil = empNameTil;
    this.etDiscount = etDiscount;
    this.etEmpName = etEmpName;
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
  public static ActivityEditOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot resolve the root's layout parameters against a container,
    // so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the inflated root; with true it would
    // return the parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.activity_edit_order, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if bind throws the view has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditOrderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to be reported.
    int id;
    // The label and the later String share the name legally, as Java keeps labels apart from
    // variable names.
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

      id = R.id.emp_name_til;
      TextInputLayout empNameTil = ViewBindings.findChildViewById(rootView, id);
      if (empNameTil == null) {
        break missingId;
      }

      id = R.id.etDiscount;
      TextInputEditText etDiscount = ViewBindings.findChildViewById(rootView, id);
      if (etDiscount == null) {
        break missingId;
      }

      id = R.id.etEmpName;
      TextInputEditText etEmpName = ViewBindings.findChildViewById(rootView, id);
      if (etEmpName == null) {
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

      // Found as a plain View because only its presence is checked here; the nested binding is
      // built from it next.
      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Wrapping happens straight after the lookup, so an exception from CustomToolbarBinding.bind
      // comes before any later view in the sequence is checked.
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

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException even when all twenty children were found.
      return new ActivityEditOrderBinding((ConstraintLayout) rootView, bottomLayoutLayout,
          btAddParty, btAddProduct, btSave, centerLoader, discountTil, empNameTil, etDiscount,
          etEmpName, etParty, etPartyMobile, etSubtotal, binding_layoutToolbar, partyMobileTil,
          partyTil, rvProducts, scroll1, subtotalTil, tvDatePicker, tvEditProducts);
    }
    // id holds the id that failed, so the message names it in package:type/entry form, e.g.
    // "Missing required view with ID: com.mivitra.traktiveadmin:id/etSubtotal".
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the caller sees only this exception for the first missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
