/*
 * Holds typed references to the views of the lead details screen, so callers reach each view
 * without looking up ids themselves. A caller gets an instance from one of the inflate methods,
 * which inflate the layout and pass its root to bind, or calls bind directly on a root that is
 * already inflated. bind looks up every required view by id in a fixed order. It either returns a
 * fully populated holder or throws with the name of the first id it could not find. The toolbar
 * area is exposed as a nested binding object rather than as a plain view.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mivitra.traktiveadmin.R;

/**
 * Every field is final and is set once in the private constructor, so bind is the only way to
 * build one and a returned instance holds no null view.
 */
public final class ActivityLeadDetailsBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is typed as ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final Button btConvertToParty;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivCall1;

  @NonNull
  public final ImageView ivWhatsapp;

  /**
   * A nested binding for the included toolbar, built from the view found under layout_toolbar, so
   * the toolbar's inner views are reached through this object.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final NestedScrollView scroll1;

  @NonNull
  public final TextView tvBusType;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmp;

  @NonNull
  public final TextView tvGst;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvPincode;

  @NonNull
  public final TextView tvRoute;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ActivityLeadDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bottomLayoutLayout, @NonNull Button btConvertToParty,
      @NonNull ImageView imageView, @NonNull ImageView ivCall1, @NonNull ImageView ivWhatsapp,
      @NonNull CustomToolbarBinding layoutToolbar, @NonNull ProgressBar progressbar,
      @NonNull NestedScrollView scroll1, @NonNull TextView tvBusType, @NonNull TextView tvCode,
      @NonNull TextView tvEmail, @NonNull TextView tvEmp, @NonNull TextView tvGst,
      @NonNull TextView tvMobile, @NonNull TextView tvName, @NonNull TextView tvPerson,
      @NonNull TextView tvPincode, @NonNull TextView tvRoute) {
    this.rootView = rootView;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btConvertToParty = btConvertToParty;
    this.imageView = imageView;
    this.ivCall1 = ivCall1;
    this.ivWhatsapp = ivWhatsapp;
    this.layoutToolbar = layoutToolbar;
    this.progressbar = progressbar;
    this.scroll1 = scroll1;
    this.tvBusType = tvBusType;
    this.tvCode = tvCode;
    this.tvEmail = tvEmail;
    this.tvEmp = tvEmp;
    this.tvGst = tvGst;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvPerson = tvPerson;
    this.tvPincode = tvPincode;
    this.tvRoute = tvRoute;
  }

  /**
   * Returns the same root view that was passed to bind, which is the view a caller places on
   * screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeadDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflated root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeadDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always passes false to the inflater, so the parent only supplies layout
    // params and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_lead_details, parent, false);
    if (attachToParent) {
      // Attaches by hand when asked; bind then runs on the same root whether or not it was
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeadDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches, so a break leaves id holding the id that failed and
    // jumps past the return to the error path. Lookups run in the order listed, so if both tvEmail
    // and tvRoute are absent, only tvEmail is reported.
    missingId: {
      id = R.id.bottom_layoutLayout;
      MaterialCardView bottomLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutLayout == null) {
        break missingId;
      }

      id = R.id.btConvertToParty;
      Button btConvertToParty = ViewBindings.findChildViewById(rootView, id);
      if (btConvertToParty == null) {
        break missingId;
      }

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
      // Found as a plain View because it is the root of the included toolbar layout, then handed
      // to the nested binding's bind.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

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

      id = R.id.tvBusType;
      TextView tvBusType = ViewBindings.findChildViewById(rootView, id);
      if (tvBusType == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmp;
      TextView tvEmp = ViewBindings.findChildViewById(rootView, id);
      if (tvEmp == null) {
        break missingId;
      }

      id = R.id.tvGst;
      TextView tvGst = ViewBindings.findChildViewById(rootView, id);
      if (tvGst == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPerson;
      TextView tvPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tvPincode;
      TextView tvPincode = ViewBindings.findChildViewById(rootView, id);
      if (tvPincode == null) {
        break missingId;
      }

      id = R.id.tvRoute;
      TextView tvRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvRoute == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root class would throw
      // ClassCastException here instead of the message below.
      return new ActivityLeadDetailsBinding((ConstraintLayout) rootView, bottomLayoutLayout,
          btConvertToParty, imageView, ivCall1, ivWhatsapp, binding_layoutToolbar, progressbar,
          scroll1, tvBusType, tvCode, tvEmail, tvEmp, tvGst, tvMobile, tvName, tvPerson, tvPincode,
          tvRoute);
    }
    // Reached only through a break. getResourceName turns the failing int id into a readable name
    // of the form package:id/entry, for example one ending in id/tvEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
