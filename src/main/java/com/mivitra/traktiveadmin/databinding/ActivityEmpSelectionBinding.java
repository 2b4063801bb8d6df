/*
 * Gives typed access to the views of the activity_emp_selection layout under a RelativeLayout
 * root. These are a MaterialAutoCompleteTextView inside a TextInputLayout, three TextViews, four
 * Buttons, a MaterialCardView, a ScrollView, a ProgressBar and an included toolbar. inflate builds
 * the tree and hands it to bind, which looks up each id below the root in order and either builds
 * the binding from all of them or throws, naming the first missing id. Fields are final, so a
 * binding always refers to the tree it was built from.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.mivitra.traktiveadmin.R;

/**
 * Only bind can construct this, through the private constructor, so each public field has passed a
 * null check before any caller sees it.
 */
public final class ActivityEmpSelectionBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, not a ConstraintLayout; getRoot returns that type and
   * bind's cast at the end requires it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final Button btAttendanceReport;

  @NonNull
  public final Button btDistanceReport;

  @NonNull
  public final Button btExpenseReport;

  @NonNull
  public final Button btOrdersReport;

  @NonNull
  public final ProgressBar centerLoader;

  @NonNull
  public final TextInputLayout empTil;

  /**
   * A MaterialAutoCompleteTextView, so it accepts typed text and can also show suggestions from an
   * adapter; bind looks it up by its own id, not through empTil.
   */
  @NonNull
  public final MaterialAutoCompleteTextView etEmp;

  @NonNull
  public final TextView fromDatePicker;

  /**
   * The included toolbar wrapped in its own binding; its children are reached through this field.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final ScrollView scroll1;

  @NonNull
  public final TextView toDatePicker;

  @NonNull
  public final TextView tvSelectDate;

  /**
   * Stores views bind has already checked. Several parameters share the Button or TextView type,
   * so the argument order in bind's single call must match this order or views would be swapped
   * without a compile error.
   */
  private ActivityEmpSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView bottomLayoutLayout, @NonNull Button btAttendanceReport,
      @NonNull Button btDistanceReport, @NonNull Button btExpenseReport,
      @NonNull Button btOrdersReport, @NonNull ProgressBar centerLoader,
      @NonNull TextInputLayout empTil, @NonNull MaterialAutoCompleteTextView etEmp,
      @NonNull TextView fromDatePicker, @NonNull CustomToolbarBinding layoutToolbar,
      @NonNull ScrollView scroll1, @NonNull TextView toDatePicker, @NonNull TextView tvSelectDate) {
    this.rootView = rootView;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btAttendanceReport = btAttendanceReport;
    this.btDistanceReport = btDistanceReport;
    this.btExpenseReport = btExpenseReport;
    this.btOrdersReport = btOrdersReport;
    this.centerLoader = centerLoader;
    this.empTil = empTil;
    this.etEmp = etEmp;
    this.fromDatePicker = fromDatePicker;
    this.layoutToolbar = layoutToolbar;
    this.scroll1 = scroll1;
    this.toDatePicker = toDatePicker;
    this.tvSelectDate = tvSelectDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmpSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied until the caller attaches
    // getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmpSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the return value is always the layout's own root; the
    // view is added to parent by hand below only when asked.
    View root = inflater.inflate(R.layout.activity_emp_selection, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with null this call throws
      // NullPointerException despite the @Nullable marking.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree holding these ids, including one inflated elsewhere; lookups run in the
   * order shown and stop at the first missing id.
   */
  @NonNull
  public static ActivityEmpSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottom_layoutLayout;
      MaterialCardView bottomLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutLayout == null) {
        break missingId;
      }

      id = R.id.btAttendanceReport;
      Button btAttendanceReport = ViewBindings.findChildViewById(rootView, id);
      if (btAttendanceReport == null) {
        break missingId;
      }

      id = R.id.btDistanceReport;
      Button btDistanceReport = ViewBindings.findChildViewById(rootView, id);
      if (btDistanceReport == null) {
        break missingId;
      }

      id = R.id.btExpenseReport;
      Button btExpenseReport = ViewBindings.findChildViewById(rootView, id);
      if (btExpenseReport == null) {
        break missingId;
      }

      id = R.id.btOrdersReport;
      Button btOrdersReport = ViewBindings.findChildViewById(rootView, id);
      if (btOrdersReport == null) {
        break missingId;
      }

      id = R.id.center_loader;
      ProgressBar centerLoader = ViewBindings.findChildViewById(rootView, id);
      if (centerLoader == null) {
        break missingId;
      }

      id = R.id.emp_til;
      TextInputLayout empTil = ViewBindings.findChildViewById(rootView, id);
      if (empTil == null) {
        break missingId;
      }

      id = R.id.etEmp;
      MaterialAutoCompleteTextView etEmp = ViewBindings.findChildViewById(rootView, id);
      if (etEmp == null) {
        break missingId;
      }

      id = R.id.from_date_picker;
      TextView fromDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (fromDatePicker == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Only a found include reaches this line, so CustomToolbarBinding.bind is never given null.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.scroll1;
      ScrollView scroll1 = ViewBindings.findChildViewById(rootView, id);
      if (scroll1 == null) {
        break missingId;
      }

      id = R.id.to_date_picker;
      TextView toDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (toDatePicker == null) {
        break missingId;
      }

      id = R.id.tvSelectDate;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      // The cast happens only after all thirteen lookups succeed, so a root that is not a
      // RelativeLayout fails with ClassCastException instead of the missing-view error.
      return new ActivityEmpSelectionBinding((RelativeLayout) rootView, bottomLayoutLayout,
          btAttendanceReport, btDistanceReport, btExpenseReport, btOrdersReport, centerLoader,
          empTil, etEmp, fromDatePicker, binding_layoutToolbar, scroll1, toDatePicker,
          tvSelectDate);
    }
    // Reached only by a break. id names the missing view, for example
    // "com.mivitra.traktiveadmin:id/etEmp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
