/*
 * Binds the select_product_items layout, a RelativeLayout root with fourteen required children, to
 * typed fields. The children are a check box, editable price and minimum-rate fields, name and
 * quantity labels, two pairs of plus and minus images, four linear layouts and a card. inflate
 * builds the view tree and passes its root to bind. bind resolves each child by id in a fixed
 * order and throws a NullPointerException naming the first one absent, so every public field of a
 * returned binding is non-null.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.mivitra.traktiveadmin.R;

public final class SelectProductItemsBinding implements ViewBinding {
  /**
   * Same object getRoot returns; held as RelativeLayout because bind casts the incoming root to
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final LinearLayout cl;

  @NonNull
  public final LinearLayout cl2;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivMinus2;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ImageView ivPlus2;

  @NonNull
  public final LinearLayout minRateLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final MaterialCardView rootLayout;

  /**
   * A TextInputEditText, so unlike tvName and tvQuantity it is an editable field whose getText
   * returns an Editable.
   */
  @NonNull
  public final TextInputEditText tvMinRate;

  @NonNull
  public final TextView tvName;

  /**
   * Editable in the same way as tvMinRate; tvQuantity below, by contrast, is a plain TextView.
   */
  @NonNull
  public final TextInputEditText tvPrice;

  @NonNull
  public final TextView tvQuantity;

  /**
   * Private, so an instance exists only after bind has found all fourteen views.
   */
  private SelectProductItemsBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cb,
      @NonNull LinearLayout cl, @NonNull LinearLayout cl2, @NonNull ImageView ivMinus,
      @NonNull ImageView ivMinus2, @NonNull ImageView ivPlus, @NonNull ImageView ivPlus2,
      @NonNull LinearLayout minRateLayout, @NonNull LinearLayout priceLayout,
      @NonNull MaterialCardView rootLayout, @NonNull TextInputEditText tvMinRate,
      @NonNull TextView tvName, @NonNull TextInputEditText tvPrice, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.cb = cb;
    this.cl = cl;
    this.cl2 = cl2;
    this.ivMinus = ivMinus;
    this.ivMinus2 = ivMinus2;
    this.ivPlus = ivPlus;
    this.ivPlus2 = ivPlus2;
    this.minRateLayout = minRateLayout;
    this.priceLayout = priceLayout;
    this.rootLayout = rootLayout;
    this.tvMinRate = tvMinRate;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectProductItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectProductItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself rather than parent;
    // attaching is done separately with addView, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.select_product_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProductItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Fourteen lookups run in field order, each setting id first. The first null breaks out, so
    // with ivPlus and tvPrice both missing, id is left at ivPlus and the message names it.
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.cl;
      LinearLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.cl2;
      LinearLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.ivMinus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.ivMinus2;
      ImageView ivMinus2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus2 == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.ivPlus2;
      ImageView ivPlus2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus2 == null) {
        break missingId;
      }

      id = R.id.minRateLayout;
      LinearLayout minRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (minRateLayout == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.root_layout;
      MaterialCardView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvMinRate;
      TextInputEditText tvMinRate = ViewBindings.findChildViewById(rootView, id);
      if (tvMinRate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextInputEditText tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. cl, cl2, minRateLayout and priceLayout share a
      // type, as do the four images and the two text inputs, so reordering these arguments would
      // still compile but bind the wrong views.
      return new SelectProductItemsBinding((RelativeLayout) rootView, cb, cl, cl2, ivMinus,
          ivMinus2, ivPlus, ivPlus2, minRateLayout, priceLayout, rootLayout, tvMinRate, tvName,
          tvPrice, tvQuantity);
    }
    // getResourceName turns the int id into its package:type/entry name, making the exception
    // message readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
