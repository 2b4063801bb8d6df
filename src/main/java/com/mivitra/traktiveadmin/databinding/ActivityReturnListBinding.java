/*
 * Binds the views of the activity_return_list layout into one object with a typed, non-null field
 * per view. The inflate methods create the view tree and hand its root to bind, which looks up six
 * required ids in order, wraps the included toolbar in a CustomToolbarBinding, and throws a
 * NullPointerException naming the first id that is absent.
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

public final class ActivityReturnListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout addLayout;

    @NonNull
    public final ProgressBar centerLoader;

    @NonNull
    public final CustomToolbarBinding layoutToolbar;

    /**
     * Only found here; no adapter or layout manager is set by this class.
     */
    @NonNull
    public final RecyclerView recyclerview1;

    @NonNull
    public final TextView tvAddProduct;

    /**
     * Despite its name this is a LinearLayout, so only container and View methods apply to it, not
     * setText.
     */
    @NonNull
    public final LinearLayout tvNoData;

    /**
     * Private, so every instance comes from bind with all six views already checked non-null.
     */
    private ActivityReturnListBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout addLayout, @NonNull ProgressBar centerLoader,
            @NonNull CustomToolbarBinding layoutToolbar, @NonNull RecyclerView recyclerview1,
            @NonNull TextView tvAddProduct, @NonNull LinearLayout tvNoData) {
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
    public static ActivityReturnListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes in the XML are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReturnListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached; parent is passed only so layout parameters for the root can
        // be built, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_return_list, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReturnListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is assigned before each lookup so a failed check leaves the missing view's id in
            // it; if add_layout is found but center_loader is not, id ends as R.id.center_loader.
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
            // The toolbar's inner views are resolved on the included view by
            // CustomToolbarBinding.bind, not on rootView.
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

            // Reached only when all six lookups succeed; the cast requires a ConstraintLayout root
            // and throws ClassCastException otherwise.
            return new ActivityReturnListBinding((ConstraintLayout) rootView, addLayout,
                    centerLoader, binding_layoutToolbar, recyclerview1, tvAddProduct, tvNoData);
        }
        // Turns the failing integer id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
