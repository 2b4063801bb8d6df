/*
 * Binds the activity_create_announcement layout: a card, a save button, a message field with its
 * input layout, a scroll view and the toolbar. Inflating passes the root to bind, which fetches
 * the six children by id in a fixed order and builds the object only when all are present. A
 * missing child makes bind throw a NullPointerException carrying that child's resource name, so
 * callers never receive a partly filled binding.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivitra.traktiveadmin.R;

public final class ActivityCreateAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final Button btSave;

  @NonNull
  public final TextInputEditText etMsg;

  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final TextInputLayout msgTil;

  @NonNull
  public final ScrollView scroll1;

  /**
   * Private, so an instance only comes from bind with every field set.
   */
  private ActivityCreateAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bottomLayoutLayout, @NonNull Button btSave,
      @NonNull TextInputEditText etMsg, @NonNull CustomToolbarBinding layoutToolbar,
      @NonNull TextInputLayout msgTil, @NonNull ScrollView scroll1) {
    this.rootView = rootView;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btSave = btSave;
    this.etMsg = etMsg;
    this.layoutToolbar = layoutToolbar;
    this.msgTil = msgTil;
    this.scroll1 = scroll1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: null parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true, the root is added to parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAnnouncementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottom_layoutLayout;
      MaterialCardView bottomLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutLayout == null) {
        break missingId;
      }

      id = R.id.btSave;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.etMsg;
      TextInputEditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Only the wrapped CustomToolbarBinding reaches the constructor; the raw toolbar view is
      // dropped after this call.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.msg_til;
      TextInputLayout msgTil = ViewBindings.findChildViewById(rootView, id);
      if (msgTil == null) {
        break missingId;
      }

      id = R.id.scroll1;
      ScrollView scroll1 = ViewBindings.findChildViewById(rootView, id);
      if (scroll1 == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a tree whose root is another type throws
      // ClassCastException even after all lookups pass.
      return new ActivityCreateAnnouncementBinding((ConstraintLayout) rootView, bottomLayoutLayout,
          btSave, etMsg, binding_layoutToolbar, msgTil, scroll1);
    }
    // For example, if msg_til and scroll1 are both missing, the break happens at msg_til, so only
    // id/msg_til is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
