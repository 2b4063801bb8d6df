/*
 * Binds the views of the activity_return_details layout into one object with a typed, non-null
 * field for each of its twenty required views plus the root. The inflate methods create the view
 * tree and pass its root to bind, which performs every lookup and is the only caller of the
 * private constructor. Lookups run in a fixed order and stop at the first missing id, which is
 * reported by name in a NullPointerException. The included toolbar is exposed as its own nested
 * binding rather than a plain view.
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

public final class ActivityReturnDetailsBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot; it is the view every field below was found
     * under.
     */
    @NonNull
    private final ConstraintLayout rootView;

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
     * The …Til wrapper fields and the et… edit fields are looked up independently by their own
     * ids; the binding keeps no link between a wrapper and its text field.
     */
    @NonNull
    public final TextInputLayout dateTil;

    @NonNull
    public final TextInputLayout empNameTil;

    @NonNull
    public final TextInputEditText etDate;

    @NonNull
    public final TextInputEditText etEmpName;

    @NonNull
    public final TextInputEditText etParty;

    @NonNull
    public final TextInputEditText etStatus;

    @NonNull
    public final TextInputEditText etSubtotal;

    /**
     * A nested binding for the included toolbar, so the toolbar's children are reached as
     * layoutToolbar's fields rather than fields of this class.
     */
    @NonNull
    public final CustomToolbarBinding layoutToolbar;

    @NonNull
    public final LinearLayout leaveButtonLayout;

    @NonNull
    public final TextInputLayout partyTil;

    /**
     * Only found here; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvProducts;

    /**
     * A NestedScrollView here, so code written against this field uses the androidx scrolling API
     * rather than the platform ScrollView's.
     */
    @NonNull
    public final NestedScrollView scroll1;

    @NonNull
    public final TextInputLayout statusTil;

    @NonNull
    public final TextInputLayout subtotalTil;

    /**
     * Takes all twenty-one views in the same order bind passes them; adding or removing a view
     * means changing the field, this list and the call in bind together.
     */
    private ActivityReturnDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView bottomLayoutLayout, @NonNull Button btApprove,
            @NonNull Button btDelete, @NonNull Button btEdit, @NonNull Button btReject,
            @NonNull ProgressBar centerLoader, @NonNull TextInputLayout dateTil,
            @NonNull TextInputLayout empNameTil, @NonNull TextInputEditText etDate,
            @NonNull TextInputEditText etEmpName, @NonNull TextInputEditText etParty,
            @NonNull TextInputEditText etStatus, @NonNull TextInputEditText etSubtotal,
            @NonNull CustomToolbarBinding layoutToolbar, @NonNull LinearLayout leaveButtonLayout,
            @NonNull TextInputLayout partyTil, @NonNull RecyclerView rvProducts,
            @NonNull NestedScrollView scroll1, @NonNull TextInputLayout statusTil,
            @NonNull TextInputLayout subtotalTil) {
        this.rootView = rootView;
        this.bottomLayoutLayout = bottomLayoutLayout;
        this.btApprove = btApprove;
        this.btDelete = btDelete;
        this.btEdit = btEdit;
        this.btReject = btReject;
        this.centerLoader = centerLoader;
        this.dateTil = dateTil;
        this.empNameTil = empNameTil;
        this.etDate = etDate;
        this.etEmpName = etEmpName;
        this.etParty = etParty;
        this.etStatus = etStatus;
        this.etSubtotal = etSubtotal;
        this.layoutToolbar = layoutToolbar;
        this.leaveButtonLayout = leaveButtonLayout;
        this.partyTil = partyTil;
        this.rvProducts = rvProducts;
        this.scroll1 = scroll1;
        this.statusTil = statusTil;
        this.subtotalTil = subtotalTil;
    }

    /**
     * Returns the same view given to bind, typed as ConstraintLayout through a covariant override
     * of ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReturnDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root's layout_ attributes from the XML are not turned
        // into layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReturnDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; parent is used only to create the root's layout
        // parameters, and attaching happens in the step below.
        View root = inflater.inflate(R.layout.activity_return_details, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view has been attached, so a missing child throws with the root
        // already in parent.
        return bind(root);
    }

    @NonNull
    public static ActivityReturnDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Java's labeled break skips the remaining lookups and the return, landing on the
        // exception below with id still set.
        missingId: {
            // id is written before each lookup so it names the view being checked; for example, if
            // the first six views are found but date_til is not, the block exits with id equal to
            // R.id.date_til and none of the later fourteen lookups run.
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

            id = R.id.date_til;
            TextInputLayout dateTil = ViewBindings.findChildViewById(rootView, id);
            if (dateTil == null) {
                break missingId;
            }

            id = R.id.emp_name_til;
            TextInputLayout empNameTil = ViewBindings.findChildViewById(rootView, id);
            if (empNameTil == null) {
                break missingId;
            }

            id = R.id.etDate;
            TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
            if (etDate == null) {
                break missingId;
            }

            id = R.id.etEmpName;
            TextInputEditText etEmpName = ViewBindings.findChildViewById(rootView, id);
            if (etEmpName == null) {
                break missingId;
            }

            id = R.id.etParty;
            TextInputEditText etParty = ViewBindings.findChildViewById(rootView, id);
            if (etParty == null) {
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
            // Built only after the include itself is found; the toolbar's inner views are looked
            // up by CustomToolbarBinding.bind on that view.
            CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

            id = R.id.leave_buttonLayout;
            LinearLayout leaveButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (leaveButtonLayout == null) {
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

            // Reached only after all twenty lookups succeed; the cast requires the layout's root
            // to be a ConstraintLayout and throws ClassCastException if it is not.
            return new ActivityReturnDetailsBinding((ConstraintLayout) rootView,
                    bottomLayoutLayout, btApprove, btDelete, btEdit, btReject, centerLoader,
                    dateTil, empNameTil, etDate, etEmpName, etParty, etStatus, etSubtotal,
                    binding_layoutToolbar, leaveButtonLayout, partyTil, rvProducts, scroll1,
                    statusTil, subtotalTil);
        }
        // Converts the failing integer id into its full resource name so the error points at a
        // named view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
