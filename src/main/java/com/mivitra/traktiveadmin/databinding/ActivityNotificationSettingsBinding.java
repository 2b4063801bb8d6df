/*
 * Binds the activity_notification_settings layout, keeping only a nested toolbar binding and one
 * RecyclerView besides the ConstraintLayout root. Callers inflate through either overload or bind
 * an existing tree. bind fails with a NullPointerException naming whichever of the two ids is
 * missing first.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivitra.traktiveadmin.R;

public final class ActivityNotificationSettingsBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final CustomToolbarBinding layoutToolbar;

/**
 * The id here is recyclerview, not recyclerview1 as in the notification and location list layouts.
 */
@NonNull
public final RecyclerView recyclerview;

private ActivityNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
@NonNull CustomToolbarBinding layoutToolbar, @NonNull RecyclerView recyclerview) {
this.rootView = rootView;
this.layoutToolbar = layoutToolbar;
this.recyclerview = recyclerview;
}

@NonNull
@Override
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// Inflating against the parent without attaching keeps the inflater from returning the parent
// instead of the layout root, so bind always receives the root of activity_notification_settings.
View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
// Leaving the block early reports the id of the first missing view.
int id;
missingId: {
id = R.id.layout_toolbar;
View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
if (layoutToolbar == null) {
break missingId;
}
CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

id = R.id.recyclerview;
RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
if (recyclerview == null) {
break missingId;
}

// Only reached when both lookups succeeded, so every constructor argument is non-null.
return new ActivityNotificationSettingsBinding((ConstraintLayout) rootView,
binding_layoutToolbar, recyclerview);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
