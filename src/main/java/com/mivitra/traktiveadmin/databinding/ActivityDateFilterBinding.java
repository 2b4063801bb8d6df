/*
 * Binds the date-filter layout to typed view references: two buttons, two LinearLayouts, three
 * TextViews and a nested toolbar binding. inflate builds the tree from activity_date_filter and
 * passes its root to bind. bind checks each id in turn and either builds the binding or throws a
 * NullPointerException naming the first absent id.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivitra.traktiveadmin.R;

public final class ActivityDateFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btApply;

  @NonNull
  public final Button btClose;

  /**
   * Bound under the id date_alyout, whose spelling the field name follows.
   */
  @NonNull
  public final LinearLayout dateAlyout;

  /**
   * Nested binding built from the included toolbar view.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout selectDateLayout;

  @NonNull
  public final TextView tvDateHeading;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Private; reached only from bind after every lookup has succeeded.
   */
  private ActivityDateFilterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btApply,
      @NonNull Button btClose, @NonNull LinearLayout dateAlyout,
      @NonNull CustomToolbarBinding layoutToolbar, @NonNull LinearLayout selectDateLayout,
      @NonNull TextView tvDateHeading, @NonNull TextView tvEndDate, @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.btApply = btApply;
    this.btClose = btClose;
    this.dateAlyout = dateAlyout;
    this.layoutToolbar = layoutToolbar;
    this.selectDateLayout = selectDateLayout;
    this.tvDateHeading = tvDateHeading;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that inflate returns this layout's root; addView below attaches it
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_date_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDateFilterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Control reaches the throw after this block only through a break; success returns from
    // inside.
    missingId: {
      id = R.id.bt_apply;
      Button btApply = ViewBindings.findChildViewById(rootView, id);
      if (btApply == null) {
        break missingId;
      }

      id = R.id.bt_close;
      Button btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.date_alyout;
      LinearLayout dateAlyout = ViewBindings.findChildViewById(rootView, id);
      if (dateAlyout == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped only once it is known to be non-null.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.select_date_layout;
      LinearLayout selectDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDateLayout == null) {
        break missingId;
      }

      id = R.id.tv_date_heading;
      TextView tvDateHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvDateHeading == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityDateFilterBinding((ConstraintLayout) rootView, btApply, btClose,
          dateAlyout, binding_layoutToolbar, selectDateLayout, tvDateHeading, tvEndDate,
          tvStartDate);
    }
    // If tvEndDate is the first view not found, id equals R.id.tvEndDate here. The message then
    // ends with its resource name in the form package:id/tvEndDate, and tvStartDate is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
