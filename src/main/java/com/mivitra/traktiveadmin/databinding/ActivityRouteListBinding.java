/*
 * Binds the views of the activity_route_list layout into one object with a typed, non-null field
 * per view. The inflate methods create the view tree and hand its root to bind, which checks six
 * required ids in a fixed order, wraps the included toolbar in a CustomToolbarBinding, and throws
 * a NullPointerException naming the first id it cannot find.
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

public final class ActivityRouteListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout addLayout;

    @NonNull
    public final ProgressBar centerLoader;

    @NonNull
    public final CustomToolbarBinding layoutToolbar;

    /**
     * Only found here; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerview1;

    @NonNull
    public final TextView tvAddProduct;

    /**
     * Typed as TextView, so callers can set its text directly.
     */
    @NonNull
    public final TextView tvNoData;

    /**
     * Private, so bind is the only way to build an instance and each view has passed a null check
     * first.
     */
    private ActivityRouteListBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout addLayout, @NonNull ProgressBar centerLoader,
            @NonNull CustomToolbarBinding layoutToolbar, @NonNull RecyclerView recyclerview1,
            @NonNull TextView tvAddProduct, @NonNull TextView tvNoData) {
        this.rootView = rootView;
        this.addLayout = addLayout;
        this.centerLoader = centerLoader;
        this.layoutToolbar = layoutToolbar;
        this.recyclerview1 = recyclerview1;
        this.tvAddProduct = tvAddProduct;
        this.tvNoData = tvNoData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRouteListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes in the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRouteListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; parent only supplies layout parameters for the root, and
        // attaching happens below.
        View root = inflater.inflate(R.layout.activity_route_list, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRouteListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is written before each lookup so that on a failed check it names the missing
            // view; if add_layout and center_loader are found but layout_toolbar is not, id ends
            // as R.id.layout_toolbar and the later lookups are skipped.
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
            // The included toolbar's children are looked up by CustomToolbarBinding.bind on that
            // view and exposed through layoutToolbar.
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
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the cast requires a ConstraintLayout
            // root and throws ClassCastException otherwise.
            return new ActivityRouteListBinding((ConstraintLayout) rootView, addLayout, centerLoader,
                    binding_layoutToolbar, recyclerview1, tvAddProduct, tvNoData);
        }
        // Converts the failing integer id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
