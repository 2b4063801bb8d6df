/*
 * Gives typed access to the views of the activity_login layout. inflate builds the view tree, then
 * bind looks up five required children in a fixed order, turns the toolbar into a
 * CustomToolbarBinding and stores them in final fields. If any lookup returns null, bind throws
 * with that view's resource name instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivitra.traktiveadmin.R;

public final class ActivityLoginBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ProgressBar centerLoader;

@NonNull
public final ImageView img;

@NonNull
public final CustomToolbarBinding layoutToolbar;

@NonNull
public final TextView tvPrivacyPolicy;

/**
 * The view under tv_select_email must be a Button; findChildViewById returns it through an
 * unchecked generic cast, so a different widget type fails with ClassCastException at the
 * assignment in bind.
 */
@NonNull
public final Button tvSelectEmail;

private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar centerLoader,
@NonNull ImageView img, @NonNull CustomToolbarBinding layoutToolbar,
@NonNull TextView tvPrivacyPolicy, @NonNull Button tvSelectEmail) {
this.rootView = rootView;
this.centerLoader = centerLoader;
this.img = img;
this.layoutToolbar = layoutToolbar;
this.tvPrivacyPolicy = tvPrivacyPolicy;
this.tvSelectEmail = tvSelectEmail;
}

@NonNull
@Override
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// Passing parent lets its layout parameters apply to the root, while attachment is left to the
// explicit addView call, which needs parent to be non-null when attachToParent is true.
View root = inflater.inflate(R.layout.activity_login, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ActivityLoginBinding bind(@NonNull View rootView) {
// Leaving the block early reports the id of the first missing view.
int id;
missingId: {
// Each step sets id before the lookup so that, on a break, id names exactly the view that was
// missing.
id = R.id.center_loader;
ProgressBar centerLoader = ViewBindings.findChildViewById(rootView, id);
if (centerLoader == null) {
break missingId;
}

id = R.id.img;
ImageView img = ViewBindings.findChildViewById(rootView, id);
if (img == null) {
break missingId;
}

id = R.id.layout_toolbar;
View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
if (layoutToolbar == null) {
break missingId;
}
// Built only after layout_toolbar was found, so the nested bind never receives null.
CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

id = R.id.tvPrivacyPolicy;
TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
if (tvPrivacyPolicy == null) {
break missingId;
}

id = R.id.tv_select_email;
Button tvSelectEmail = ViewBindings.findChildViewById(rootView, id);
if (tvSelectEmail == null) {
break missingId;
}

return new ActivityLoginBinding((ConstraintLayout) rootView, centerLoader, img,
binding_layoutToolbar, tvPrivacyPolicy, tvSelectEmail);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
