/*
 * Holds typed references to the ten required child views of the expense reports layout, including
 * a LineChart from the charting library, four TextViews, a MaterialButton, a loader, a scroll
 * container and the toolbar. Both inflate methods end in bind, which resolves each id in
 * declaration order and throws NullPointerException naming the first one missing, so a returned
 * binding has no null fields. Unlike the other bindings here, its root is a RelativeLayout.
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

public final class ActivityExpenseReportsBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to it; if the layout's top element changes
   * type, this field, getRoot and that cast must change together or bind throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final MaterialButton btSignup;

  @NonNull
  public final ProgressBar centerLoader;

  /**
   * Declared as a TextView despite the et prefix, so only TextView methods are available on it;
   * the same holds for etExpenses and etName.
   */
  @NonNull
  public final TextView etAmount;

  @NonNull
  public final TextView etExpenses;

  @NonNull
  public final TextView etName;

  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  /**
   * Found under id lineChart and stored as is; this class only holds the reference and sets no
   * chart data.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final ScrollView scroll1;

  @NonNull
  public final TextView tvScroll;

  private ActivityExpenseReportsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView bottomLayoutLayout, @NonNull MaterialButton btSignup,
      @NonNull ProgressBar centerLoader, @NonNull TextView etAmount, @NonNull TextView etExpenses,
      @NonNull TextView etName, @NonNull CustomToolbarBinding layoutToolbar,
      @NonNull LineChart lineChart, @NonNull ScrollView scroll1, @NonNull TextView tvScroll) {
    this.rootView = rootView;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btSignup = btSignup;
    this.centerLoader = centerLoader;
    this.etAmount = etAmount;
    this.etExpenses = etExpenses;
    this.etName = etName;
    this.layoutToolbar = layoutToolbar;
    this.lineChart = lineChart;
    this.scroll1 = scroll1;
    this.tvScroll = tvScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpenseReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching so the returned view is the layout's RelativeLayout; if
   * attachToParent is true, parent must be non-null for the addView call.
   */
  @NonNull
  public static ActivityExpenseReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_expense_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if et_expenses is missing, the lookups of bottom_layoutLayout, bt_signup,
   * center_loader and et_amount succeed, the block breaks with id still set to et_expenses, and
   * the exception names that id.
   */
  @NonNull
  public static ActivityExpenseReportsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.et_amount;
      TextView etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_expenses;
      TextView etExpenses = ViewBindings.findChildViewById(rootView, id);
      if (etExpenses == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Reached only after layout_toolbar was found, so the nested binding is built over a
      // non-null view.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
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

      // Only reached when all ten lookups succeed; the three et TextViews are adjacent and share a
      // type, so their order must match the constructor's.
      return new ActivityExpenseReportsBinding((RelativeLayout) rootView, bottomLayoutLayout,
          btSignup, centerLoader, etAmount, etExpenses, etName, binding_layoutToolbar, lineChart,
          scroll1, tvScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
