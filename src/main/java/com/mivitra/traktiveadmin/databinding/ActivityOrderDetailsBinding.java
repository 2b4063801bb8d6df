/*
 * Holds references to the 23 views of the activity_order_details layout plus a nested toolbar
 * binding, so calling code can read and fill the text inputs, buttons and list without id lookups.
 * inflate creates the tree and calls bind, which resolves each required id in sequence inside the
 * labelled block. The first null lookup breaks out, and the id left in the variable becomes the
 * exception message. Only a complete set of views reaches the constructor, which copies them into
 * public final fields that stay fixed for the binding's life.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivitra.traktiveadmin.R;

public final class ActivityOrderDetailsBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * Field names mirror the layout ids in camelCase, so bottom_layoutLayout becomes
 * bottomLayoutLayout; ids that mix styles, such as bt_approve beside btDelete, still map this way.
 */
@NonNull
public final MaterialCardView bottomLayoutLayout;

@NonNull
public final Button btApprove;

@NonNull
public final Button btDelete;

@NonNull
public final Button btEdit;

@NonNull
public final Button btReject;

@NonNull
public final ProgressBar centerLoader;

/**
 * Each text input appears twice: the TextInputLayout wrapper under an id ending in _til and the
 * TextInputEditText under an et id, held in separate fields. Hint or error changes go to the
 * layout and text goes to the edit field.
 */
@NonNull
public final TextInputLayout discountTil;

@NonNull
public final TextInputLayout empNameTil;

@NonNull
public final TextInputEditText etDiscount;

@NonNull
public final TextInputEditText etEmpName;

@NonNull
public final TextInputEditText etOrderDate;

@NonNull
public final TextInputEditText etParty;

@NonNull
public final TextInputEditText etPartyMobile;

@NonNull
public final TextInputEditText etStatus;

@NonNull
public final TextInputEditText etSubtotal;

/**
 * Unlike the other members this is a CustomToolbarBinding, so its own views are reached through
 * this field's members rather than directly.
 */
@NonNull
public final CustomToolbarBinding layoutToolbar;

@NonNull
public final LinearLayout leaveButtonLayout;

@NonNull
public final TextInputLayout orderDateTil;

@NonNull
public final TextInputLayout partyMobileTil;

@NonNull
public final TextInputLayout partyTil;

@NonNull
public final RecyclerView rvProducts;

@NonNull
public final NestedScrollView scroll1;

@NonNull
public final TextInputLayout statusTil;

@NonNull
public final TextInputLayout subtotalTil;

/**
 * All 25 parameters are positional and several share a type, so swapping two TextInputLayout or
 * Button arguments in the call from bind compiles yet binds the wrong views.
 */
private ActivityOrderDetailsBinding(@NonNull ConstraintLayout rootView,
@NonNull MaterialCardView bottomLayoutLayout, @NonNull Button btApprove, @NonNull Button btDelete,
@NonNull Button btEdit, @NonNull Button btReject, @NonNull ProgressBar centerLoader,
@NonNull TextInputLayout discountTil, @NonNull TextInputLayout empNameTil,
@NonNull TextInputEditText etDiscount, @NonNull TextInputEditText etEmpName,
@NonNull TextInputEditText etOrderDate, @NonNull TextInputEditText etParty,
@NonNull TextInputEditText etPartyMobile, @NonNull TextInputEditText etStatus,
@NonNull TextInputEditText etSubtotal, @NonNull CustomToolbarBinding layoutToolbar,
@NonNull LinearLayout leaveButtonLayout, @NonNull TextInputLayout orderDateTil,
@NonNull TextInputLayout partyMobileTil, @NonNull TextInputLayout partyTil,
@NonNull RecyclerView rvProducts, @NonNull NestedScrollView scroll1,
@NonNull TextInputLayout statusTil, @NonNull TextInputLayout subtotalTil) {
this.rootView = rootView;
this.bottomLayoutLayout = bottomLayoutLayout;
this.btApprove = btApprove;
this.btDelete = btDelete;
this.btEdit = btEdit;
this.btReject = btReject;
this.centerLoader = centerLoader;
this.discountTil = discountTil;
this.empNameTil = empNameTil;
this.etDiscount = etDiscount;
this.etEmpName = etEmpName;
this.etOrderDate = etOrderDate;
this.etParty = etParty;
this.etPartyMobile = etPartyMobile;
this.etStatus = etStatus;
this.etSubtotal = etSubtotal;
this.layoutToolbar = layoutToolbar;
this.leaveButtonLayout = leaveButtonLayout;
this.orderDateTil = orderDateTil;
this.partyMobileTil = partyMobileTil;
this.partyTil = partyTil;
this.rvProducts = rvProducts;
this.scroll1 = scroll1;
this.statusTil = statusTil;
this.subtotalTil = subtotalTil;
}

@NonNull
@Override
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// activity_order_details is inflated detached and then attached by hand, keeping the returned View
// the layout root that bind expects.
View root = inflater.inflate(R.layout.activity_order_details, parent, false);
if (attachToParent) {
// parent must be non-null whenever attachToParent is true.
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
// Leaving the block early reports the id of the first missing view.
int id;
missingId: {
// Lookups run in this fixed order, so when several views are missing only the earliest one, here
// bottom_layoutLayout, is reported.
id = R.id.bottom_layoutLayout;
MaterialCardView bottomLayoutLayout = ViewBindings.findChildViewById(rootView, id);
if (bottomLayoutLayout == null) {
break missingId;
}

id = R.id.bt_approve;
Button btApprove = ViewBindings.findChildViewById(rootView, id);
if (btApprove == null) {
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

id = R.id.bt_reject;
Button btReject = ViewBindings.findChildViewById(rootView, id);
if (btReject == null) {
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
// The generic lookup assigns without a type check of its own, so a view under etDiscount that is
// not a TextInputEditText fails with ClassCastException on this line, not with the missing-view
// message.
TextInputEditText etDiscount = ViewBindings.findChildViewById(rootView, id);
if (etDiscount == null) {
break missingId;
}

id = R.id.etEmpName;
TextInputEditText etEmpName = ViewBindings.findChildViewById(rootView, id);
if (etEmpName == null) {
break missingId;
}

id = R.id.etOrderDate;
TextInputEditText etOrderDate = ViewBindings.findChildViewById(rootView, id);
if (etOrderDate == null) {
break missingId;
}

id = R.id.etParty;
TextInputEditText etParty = ViewBindings.findChildViewById(rootView, id);
if (etParty == null) {
break missingId;
}

id = R.id.etPartyMobile;
TextInputEditText etPartyMobile = ViewBindings.findChildViewById(rootView, id);
if (etPartyMobile == null) {
break missingId;
}

id = R.id.etStatus;
TextInputEditText etStatus = ViewBindings.findChildViewById(rootView, id);
if (etStatus == null) {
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
// The nested binding is created at once, before the remaining lookups run, so whatever
// CustomToolbarBinding.bind throws is raised ahead of any later missing-view report.
CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

id = R.id.leave_buttonLayout;
LinearLayout leaveButtonLayout = ViewBindings.findChildViewById(rootView, id);
if (leaveButtonLayout == null) {
break missingId;
}

id = R.id.order_date_til;
TextInputLayout orderDateTil = ViewBindings.findChildViewById(rootView, id);
if (orderDateTil == null) {
break missingId;
}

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

// scroll1 is resolved from rootView like every other view, not used as a search root, so views
// nested inside it are found the same way as the rest.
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

id = R.id.subtotal_til;
TextInputLayout subtotalTil = ViewBindings.findChildViewById(rootView, id);
if (subtotalTil == null) {
break missingId;
}

// The root cast happens only here, after all 24 lookups succeed, so a root that is not a
// ConstraintLayout still reports a missing view first if one is absent.
return new ActivityOrderDetailsBinding((ConstraintLayout) rootView, bottomLayoutLayout,
btApprove, btDelete, btEdit, btReject, centerLoader, discountTil, empNameTil, etDiscount,
etEmpName, etOrderDate, etParty, etPartyMobile, etStatus, etSubtotal, binding_layoutToolbar,
leaveButtonLayout, orderDateTil, partyMobileTil, partyTil, rvProducts, scroll1, statusTil,
subtotalTil);
}
// id holds the failed lookup's id only because every step assigned it before searching; for a
// missing bt_reject the message ends in id/bt_reject.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
