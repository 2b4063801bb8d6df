/*
 * Binds the activity_notification layout to four required members: a nested CustomToolbarBinding
 * for the toolbar, a ProgressBar, a RecyclerView and a TextView. The inflate overloads create the
 * tree and delegate to bind. bind checks each id in turn and either returns the filled binding or
 * throws, naming the first absent view.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivitra.traktiveadmin.R;

public final class ActivityNotificationBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final CustomToolbarBinding layoutToolbar;

@NonNull
public final ProgressBar progressbar;

@NonNull
public final RecyclerView recyclerview1;

/**
 * Typed as TextView here, while the location list layout binds its tvNoData as a LinearLayout;
 * each binding reflects its own layout.
 */
@NonNull
public final TextView tvNoData;

private ActivityNotificationBinding(@NonNull ConstraintLayout rootView,
@NonNull CustomToolbarBinding layoutToolbar, @NonNull ProgressBar progressbar,
@NonNull RecyclerView recyclerview1, @NonNull TextView tvNoData) {
this.rootView = rootView;
this.layoutToolbar = layoutToolbar;
this.progressbar = progressbar;
this.recyclerview1 = recyclerview1;
this.tvNoData = tvNoData;
}

@NonNull
@Override
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
// Shortcut with no parent, so the root gets no parent-derived layout parameters and stays detached
// until the caller adds it.
return inflate(inflater, null, false);
}

@NonNull
public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
View root = inflater.inflate(R.layout.activity_notification, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ActivityNotificationBinding bind(@NonNull View rootView) {
// Leaving the block early reports the id of the first missing view.
int id;
missingId: {
// The toolbar is looked up first here, so a layout missing both the toolbar and progressbar
// reports layout_toolbar.
id = R.id.layout_toolbar;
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

id = R.id.recyclerview1;
RecyclerView recyclerview1 = ViewBindings.findChildViewById(rootView, id);
if (recyclerview1 == null) {
break missingId;
}

id = R.id.tvNoData;
TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
if (tvNoData == null) {
break missingId;
}

return new ActivityNotificationBinding((ConstraintLayout) rootView, binding_layoutToolbar,
progressbar, recyclerview1, tvNoData);
}
// getResourceName turns the numeric id into its full package:id/name form for the message.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
