/*
 * Binds the views of the activity_reports layout into one object with a typed, non-null field per
 * view, so callers reach each child without their own lookups or casts. Both inflate methods build
 * the view tree and pass its root to bind, which is the only place an instance is made. bind
 * checks each required id in a fixed order, wraps the included toolbar in its own
 * CustomToolbarBinding, and throws a NullPointerException naming the first id it cannot find.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.mivitra.traktiveadmin.R;

public final class ActivityReportsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialCardView bottomLayoutLayout;

    @NonNull
    public final MaterialButton btSignup;

    @NonNull
    public final ProgressBar centerLoader;

    @NonNull
    public final TextView etName;

    @NonNull
    public final TextView etOrders;

    /**
     * Holds a nested binding for the included toolbar rather than a View, so the toolbar's own
     * children are reached through this object.
     */
    @NonNull
    public final CustomToolbarBinding layoutToolbar;

    @NonNull
    public final LineChart ordersChart;

    @NonNull
    public final ScrollView scroll1;

    @NonNull
    public final TextView tvScroll;

    /**
     * Private, so bind is the only way to build an instance, and every argument has already passed
     * a null check there.
     */
    private ActivityReportsBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialCardView bottomLayoutLayout, @NonNull MaterialButton btSignup,
            @NonNull ProgressBar centerLoader, @NonNull TextView etName,
            @NonNull TextView etOrders, @NonNull CustomToolbarBinding layoutToolbar,
            @NonNull LineChart ordersChart, @NonNull ScrollView scroll1,
            @NonNull TextView tvScroll) {
        this.rootView = rootView;
        this.bottomLayoutLayout = bottomLayoutLayout;
        this.btSignup = btSignup;
        this.centerLoader = centerLoader;
        this.etName = etName;
        this.etOrders = etOrders;
        this.layoutToolbar = layoutToolbar;
        this.ordersChart = ordersChart;
        this.scroll1 = scroll1;
        this.tvScroll = tvScroll;
    }

    /**
     * Narrows ViewBinding's return type to RelativeLayout, matching the cast made in bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater has nothing to build layout parameters from, so the
        // root's layout_ attributes in the XML are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false; parent is passed only so LayoutInflater can
        // build matching layout parameters for the root, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_reports, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityReportsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each id is stored before its lookup, so when a check breaks out the variable still
            // holds the id that failed; for example, if bottom_layoutLayout is found but bt_signup
            // is not, the block exits on the second check with id equal to R.id.bt_signup.
            id = R.id.bottom_layoutLayout;
            MaterialCardView bottomLayoutLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayoutLayout == null) {
                break missingId;
            }

            id = R.id.bt_signup;
            MaterialButton btSignup = ViewBindings.findChildViewById(rootView, id);
            if (btSignup == null) {
                break missingId;
            }

            id = R.id.center_loader;
            ProgressBar centerLoader = ViewBindings.findChildViewById(rootView, id);
            if (centerLoader == null) {
                break missingId;
            }

            id = R.id.et_name;
            TextView etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.et_orders;
            TextView etOrders = ViewBindings.findChildViewById(rootView, id);
            if (etOrders == null) {
                break missingId;
            }

            id = R.id.layout_toolbar;
            View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolbar == null) {
                break missingId;
            }
            // The toolbar's inner views are resolved by CustomToolbarBinding.bind on the included
            // view, not on rootView.
            CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

            id = R.id.ordersChart;
            LineChart ordersChart = ViewBindings.findChildViewById(rootView, id);
            if (ordersChart == null) {
                break missingId;
            }

            id = R.id.scroll1;
            ScrollView scroll1 = ViewBindings.findChildViewById(rootView, id);
            if (scroll1 == null) {
                break missingId;
            }

            id = R.id.tvScroll;
            TextView tvScroll = ViewBindings.findChildViewById(rootView, id);
            if (tvScroll == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the cast assumes the layout's root is a
            // RelativeLayout and throws ClassCastException otherwise.
            return new ActivityReportsBinding((RelativeLayout) rootView, bottomLayoutLayout,
                    btSignup, centerLoader, etName, etOrders, binding_layoutToolbar, ordersChart,
                    scroll1, tvScroll);
        }
        // Turns the failing integer id into its full resource name so the message names the view
        // in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
