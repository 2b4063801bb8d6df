/*
 * Wraps the activity_welcome_screen layout in a typed object holding its root ConstraintLayout, a
 * skip button, a dot container, three slide text views and a ViewPager. inflate inflates the
 * layout and delegates to bind, which resolves the six ids in order. If any one is missing, bind
 * throws a NullPointerException naming it instead of returning a partly filled object.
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
import androidx.viewpager.widget.ViewPager;

import com.mivitra.traktiveadmin.R;

/**
 * A view binding class for the layout file {@code activity_welcome_screen.xml}.
 */
public final class ActivityWelcomeScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button idBtnSkip;

  /**
   * A LinearLayout found by the id idLLDots.
   */
  @NonNull
  public final LinearLayout idLLDots;

  @NonNull
  public final TextView idTVSlideOne;

  @NonNull
  public final TextView idTVSlideThree;

  @NonNull
  public final TextView idTVSlideTwo;

  /**
   * An androidx ViewPager bound from the id idViewPager.
   */
  @NonNull
  public final ViewPager idViewPager;

  /**
   * The three slide TextViews arrive as One, Three, Two, the same order bind uses; because they
   * share a type, passing two of them in swapped order would still compile.
   */
  private ActivityWelcomeScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button idBtnSkip, @NonNull LinearLayout idLLDots, @NonNull TextView idTVSlideOne, @NonNull TextView idTVSlideThree, @NonNull TextView idTVSlideTwo, @NonNull ViewPager idViewPager) {
    this.rootView = rootView;
    this.idBtnSkip = idBtnSkip;
    this.idLLDots = idLLDots;
    this.idTVSlideOne = idTVSlideOne;
    this.idTVSlideThree = idTVSlideThree;
    this.idTVSlideTwo = idTVSlideTwo;
    this.idViewPager = idViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here affects only the layout params; with attachToParent true, a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_welcome_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // idBtnSkip is checked first, so with several views absent, the message names idBtnSkip.
      id = R.id.idBtnSkip;
      Button idBtnSkip = ViewBindings.findChildViewById(rootView, id);
      if (idBtnSkip == null) {
        break missingId;
      }

      id = R.id.idLLDots;
      LinearLayout idLLDots = ViewBindings.findChildViewById(rootView, id);
      if (idLLDots == null) {
        break missingId;
      }

      id = R.id.idTVSlideOne;
      TextView idTVSlideOne = ViewBindings.findChildViewById(rootView, id);
      if (idTVSlideOne == null) {
        break missingId;
      }

      // idTVSlideThree is looked up before idTVSlideTwo, so if both are missing the error names
      // idTVSlideThree.
      id = R.id.idTVSlideThree;
      TextView idTVSlideThree = ViewBindings.findChildViewById(rootView, id);
      if (idTVSlideThree == null) {
        break missingId;
      }

      id = R.id.idTVSlideTwo;
      TextView idTVSlideTwo = ViewBindings.findChildViewById(rootView, id);
      if (idTVSlideTwo == null) {
        break missingId;
      }

      id = R.id.idViewPager;
      ViewPager idViewPager = ViewBindings.findChildViewById(rootView, id);
      if (idViewPager == null) {
        break missingId;
      }

      // Constructed only after all six lookups pass; the cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityWelcomeScreenBinding((ConstraintLayout) rootView, idBtnSkip, idLLDots, idTVSlideOne, idTVSlideThree, idTVSlideTwo, idViewPager);
    }
    // Reached through a break with id holding the missing view's id, which is resolved to a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
