/*
 * Wraps the activity_main layout, whose binding exposes no child views, only its ConstraintLayout
 * root through getRoot.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivitra.traktiveadmin.R;

public final class ActivityMainBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

private ActivityMainBinding(@NonNull ConstraintLayout rootView) {
this.rootView = rootView;
}

@NonNull
@Override
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
View root = inflater.inflate(R.layout.activity_main, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ActivityMainBinding bind(@NonNull View rootView) {
// The @NonNull annotation is not checked at runtime, so this explicit test gives a null root a
// NullPointerException with message rootView before the cast is reached.
if (rootView == null) {
throw new NullPointerException("rootView");
}

// No child lookups happen, so any view whose root is a ConstraintLayout binds here; other root
// types fail the cast.
return new ActivityMainBinding((ConstraintLayout) rootView);
}
}
