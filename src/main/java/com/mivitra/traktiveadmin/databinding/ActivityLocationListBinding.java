/*
 * Holds typed references to the views of the activity_location_list layout so callers avoid
 * repeated id lookups. Either inflate overload inflates the layout and hands the root to bind.
 * bind finds six required views under the root, wraps the toolbar view in a CustomToolbarBinding
 * and builds the instance; a missing view ends in an exception naming its id. getRoot gives back
 * the ConstraintLayout root, and every field is a view found under it.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivitra.traktiveadmin.R;

public final class ActivityLocationListBinding implements ViewBinding {
/**
 * Root of the inflated tree; bind casts it to ConstraintLayout, so a layout with another root type
 * fails there with ClassCastException.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final LinearLayout addLayout;

@NonNull
public final ProgressBar centerLoader;

/**
 * A nested binding rather than a view, built from the included toolbar view found under
 * layout_toolbar.
 */
@NonNull
public final CustomToolbarBinding layoutToolbar;

@NonNull
public final RecyclerView recyclerview1;

@NonNull
public final TextView tvAddProduct;

@NonNull
public final LinearLayout tvNoData;

private ActivityLocationListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout addLayout,
@NonNull ProgressBar centerLoader, @NonNull CustomToolbarBinding layoutToolbar,
@NonNull RecyclerView recyclerview1, @NonNull TextView tvAddProduct, @NonNull LinearLayout tvNoData) {
this.rootView = rootView;
this.addLayout = addLayout;
this.centerLoader = centerLoader;
this.layoutToolbar = layoutToolbar;
this.recyclerview1 = recyclerview1;
this.tvAddProduct = tvAddProduct;
this.tvNoData = tvNoData;
}

@NonNull
@Override
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static ActivityLocationListBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ActivityLocationListBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// Inflates with attachToRoot false even when attaching, so the parent only supplies layout
// parameters here and the addView below does the attaching.
View root = inflater.inflate(R.layout.activity_location_list, parent, false);
if (attachToParent) {
// Requires a non-null parent whenever attachToParent is true; a null parent here throws
// NullPointerException.
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ActivityLocationListBinding bind(@NonNull View rootView) {
// Leaving the block early reports the id of the first missing view.
int id;
missingId: {
id = R.id.add_layout;
LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
if (addLayout == null) {
break missingId;
}

id = R.id.center_loader;
ProgressBar centerLoader = ViewBindings.findChildViewById(rootView, id);
if (centerLoader == null) {
break missingId;
}

id = R.id.layout_toolbar;
View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
if (layoutToolbar == null) {
break missingId;
}
CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

id = R.id.recyclerview1;
RecyclerView recyclerview1 = ViewBindings.findChildViewById(rootView, id);
if (recyclerview1 == null) {
break missingId;
}

id = R.id.tvAddProduct;
TextView tvAddProduct = ViewBindings.findChildViewById(rootView, id);
if (tvAddProduct == null) {
break missingId;
}

id = R.id.tvNoData;
LinearLayout tvNoData = ViewBindings.findChildViewById(rootView, id);
if (tvNoData == null) {
break missingId;
}

return new ActivityLocationListBinding((ConstraintLayout) rootView, addLayout, centerLoader,
binding_layoutToolbar, recyclerview1, tvAddProduct, tvNoData);
}
// Reached only through a break, when id still holds the id that failed; for example, if add_layout
// is found but center_loader is not, the message ends in the package:id/center_loader name.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
