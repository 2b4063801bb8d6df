/*
 * Binds the attendance report layout, whose root is a RelativeLayout, exposing a calendar,
 * day-count and name text views, a button inside a bottom card, the toolbar binding, a progress
 * bar and a scroll view. Callers inflate it or pass an existing root to bind; bind checks ten
 * views in a fixed order, nine direct ones and the toolbar include, and throws naming the first
 * absent one.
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

import com.applandeo.materialcalendarview.CalendarView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.mivitra.traktiveadmin.R;

public final class ActivityAttendanceReportsBinding implements ViewBinding {
  /**
   * A RelativeLayout, unlike the ConstraintLayout roots of the other attendance screens, so
   * getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final MaterialButton btSignup;

  /**
   * The CalendarView of the com.applandeo.materialcalendarview library, not
   * android.widget.CalendarView, so its methods come from that library.
   */
  @NonNull
  public final CalendarView calendarView;

  /**
   * Declared as TextView even though these names start with et, so these fields display values and
   * offer no EditText methods.
   */
  @NonNull
  public final TextView etAbsentDays;

  @NonNull
  public final TextView etLeaves;

  @NonNull
  public final TextView etName;

  @NonNull
  public final TextView etPresentDays;

  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * A plain ScrollView, where the attendance detail screen uses NestedScrollView.
   */
  @NonNull
  public final ScrollView scroll1;

  private ActivityAttendanceReportsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView bottomLayoutLayout, @NonNull MaterialButton btSignup,
      @NonNull CalendarView calendarView, @NonNull TextView etAbsentDays,
      @NonNull TextView etLeaves, @NonNull TextView etName, @NonNull TextView etPresentDays,
      @NonNull CustomToolbarBinding layoutToolbar, @NonNull ProgressBar progressbar,
      @NonNull ScrollView scroll1) {
    this.rootView = rootView;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btSignup = btSignup;
    this.calendarView = calendarView;
    this.etAbsentDays = etAbsentDays;
    this.etLeaves = etLeaves;
    this.etName = etName;
    this.etPresentDays = etPresentDays;
    this.layoutToolbar = layoutToolbar;
    this.progressbar = progressbar;
    this.scroll1 = scroll1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so inflate returns the layout root itself for bind; if
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_attendance_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceReportsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // With all ten views present control falls through to the return; otherwise the break skips it
    // and id still holds the failing lookup.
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

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.etAbsentDays;
      TextView etAbsentDays = ViewBindings.findChildViewById(rootView, id);
      if (etAbsentDays == null) {
        break missingId;
      }

      id = R.id.etLeaves;
      TextView etLeaves = ViewBindings.findChildViewById(rootView, id);
      if (etLeaves == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPresentDays;
      TextView etPresentDays = ViewBindings.findChildViewById(rootView, id);
      if (etPresentDays == null) {
        break missingId;
      }

      // Fetched as a plain View because it is stored as a CustomToolbarBinding rather than as the
      // view itself.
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

      id = R.id.scroll1;
      ScrollView scroll1 = ViewBindings.findChildViewById(rootView, id);
      if (scroll1 == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every lookup passed, and throws
      // ClassCastException if the root is another type.
      return new ActivityAttendanceReportsBinding((RelativeLayout) rootView, bottomLayoutLayout,
          btSignup, calendarView, etAbsentDays, etLeaves, etName, etPresentDays,
          binding_layoutToolbar, progressbar, scroll1);
    }
    // For a missing calendar this yields com.mivitra.traktiveadmin:id/calendarView, which the
    // message below appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
