/*
 * Binds the dashboard layout, whose root is a DrawerLayout, to typed view references. inflate
 * builds the tree from activity_dashboard and passes its root to bind, which finds the loader, the
 * four RecyclerViews, the navigation view, the pager and three TextViews by id. It also wraps the
 * toolbar view in a CustomToolbarDashboardBinding. The drawer itself is not looked up: the root is
 * used for it, so drawerLayout and getRoot refer to one object.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.mivitra.traktiveadmin.R;

public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ProgressBar centerLoader;

  /**
   * Set from the same cast root as rootView, so this field and getRoot return the same instance.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView empMgmtRv;

  @NonNull
  public final RecyclerView empPerformanceRv;

  /**
   * Uses the dashboard toolbar binding, not the CustomToolbarBinding used by the other screens
   * here.
   */
  @NonNull
  public final CustomToolbarDashboardBinding layoutToolbar;

  @NonNull
  public final RecyclerView leadMgmtRv;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RecyclerView partyMgmtRv;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind passes the cast root twice, once as rootView and once as drawerLayout.
   */
  private ActivityDashboardBinding(@NonNull DrawerLayout rootView,
      @NonNull ProgressBar centerLoader, @NonNull DrawerLayout drawerLayout,
      @NonNull RecyclerView empMgmtRv, @NonNull RecyclerView empPerformanceRv,
      @NonNull CustomToolbarDashboardBinding layoutToolbar, @NonNull RecyclerView leadMgmtRv,
      @NonNull NavigationView navView, @NonNull ViewPager pager,
      @NonNull RecyclerView partyMgmtRv, @NonNull TextView tvCompanyName,
      @NonNull TextView tvEmail, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.centerLoader = centerLoader;
    this.drawerLayout = drawerLayout;
    this.empMgmtRv = empMgmtRv;
    this.empPerformanceRv = empPerformanceRv;
    this.layoutToolbar = layoutToolbar;
    this.leadMgmtRv = leadMgmtRv;
    this.navView = navView;
    this.pager = pager;
    this.partyMgmtRv = partyMgmtRv;
    this.tvCompanyName = tvCompanyName;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so that the returned view is the drawer root itself; addView below
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // This lookup runs before the cast below, so a tree missing center_loader reports that id
      // even if its root is not a DrawerLayout.
      id = R.id.center_loader;
      ProgressBar centerLoader = ViewBindings.findChildViewById(rootView, id);
      if (centerLoader == null) {
        break missingId;
      }

      // No id lookup here, so this step cannot break out of the block; a root of another class
      // throws ClassCastException instead.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.empMgmtRv;
      RecyclerView empMgmtRv = ViewBindings.findChildViewById(rootView, id);
      if (empMgmtRv == null) {
        break missingId;
      }

      id = R.id.empPerformanceRv;
      RecyclerView empPerformanceRv = ViewBindings.findChildViewById(rootView, id);
      if (empPerformanceRv == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested bind never sees a null view.
      CustomToolbarDashboardBinding binding_layoutToolbar = CustomToolbarDashboardBinding.bind(layoutToolbar);

      id = R.id.leadMgmtRv;
      RecyclerView leadMgmtRv = ViewBindings.findChildViewById(rootView, id);
      if (leadMgmtRv == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.partyMgmtRv;
      RecyclerView partyMgmtRv = ViewBindings.findChildViewById(rootView, id);
      if (partyMgmtRv == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All eleven id lookups have passed; rootView was already cast once above.
      return new ActivityDashboardBinding((DrawerLayout) rootView, centerLoader, drawerLayout,
          empMgmtRv, empPerformanceRv, binding_layoutToolbar, leadMgmtRv, navView, pager,
          partyMgmtRv, tvCompanyName, tvEmail, tvName);
    }
    // For example, if pager is absent, id equals R.id.pager, and getResourceName yields a name of
    // the form package:id/pager for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
