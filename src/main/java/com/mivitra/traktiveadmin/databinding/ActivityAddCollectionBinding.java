/*
 * Gives typed access to the views of the activity_add_collection layout. Both inflate methods end
 * in bind, and callers that already hold an inflated root can call bind directly. bind looks up
 * each child by resource id in a fixed order and passes the results to the private constructor. A
 * binding therefore holds the root plus all fifteen child references, and they never change after
 * construction. If any view is absent, bind throws instead of returning a partly filled binding.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivitra.traktiveadmin.R;

public final class ActivityAddCollectionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * because bind casts the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout amountTil;

  @NonNull
  public final MaterialCardView bottomLayoutLayout;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ProgressBar centerLoader;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final MaterialAutoCompleteTextView etMode;

  @NonNull
  public final TextInputEditText etNote;

  @NonNull
  public final MaterialAutoCompleteTextView etParty;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds the nested binding for the included toolbar, not the View found under layout_toolbar;
   * bind wraps that View with CustomToolbarBinding.bind before storing it.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final TextInputLayout modeTil;

  @NonNull
  public final TextInputLayout noteTil;

  @NonNull
  public final TextInputLayout partyTil;

  @NonNull
  public final ScrollView scroll1;

  @NonNull
  public final TextView tvDatePicker;

  /**
   * Private, so instances come only from bind, after every reference has been checked against
   * null.
   */
  private ActivityAddCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout amountTil, @NonNull MaterialCardView bottomLayoutLayout,
      @NonNull Button btSave, @NonNull ProgressBar centerLoader, @NonNull TextInputEditText etAmount,
      @NonNull MaterialAutoCompleteTextView etMode, @NonNull TextInputEditText etNote,
      @NonNull MaterialAutoCompleteTextView etParty, @NonNull ImageView imageView,
      @NonNull CustomToolbarBinding layoutToolbar, @NonNull TextInputLayout modeTil,
      @NonNull TextInputLayout noteTil, @NonNull TextInputLayout partyTil, @NonNull ScrollView scroll1,
      @NonNull TextView tvDatePicker) {
    this.rootView = rootView;
    this.amountTil = amountTil;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btSave = btSave;
    this.centerLoader = centerLoader;
    this.etAmount = etAmount;
    this.etMode = etMode;
    this.etNote = etNote;
    this.etParty = etParty;
    this.imageView = imageView;
    this.layoutToolbar = layoutToolbar;
    this.modeTil = modeTil;
    this.noteTil = noteTil;
    this.partyTil = partyTil;
    this.scroll1 = scroll1;
    this.tvDatePicker = tvDatePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes get no parent to resolve against and
   * the root is left unattached.
   */
  @NonNull
  public static ActivityAddCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. Attaching
    // is done by hand below because inflating with true would return the parent, and bind needs
    // the inflated root itself.
    View root = inflater.inflate(R.layout.activity_add_collection, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCollectionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with id holding that view's resource id.
    int id;
    // Each lookup sets id before searching. When a break leaves the block, id still names the
    // first missing view in this order, and no later views are searched.
    missingId: {
      id = R.id.amount_til;
      TextInputLayout amountTil = ViewBindings.findChildViewById(rootView, id);
      if (amountTil == null) {
        break missingId;
      }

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

      id = R.id.center_loader;
      ProgressBar centerLoader = ViewBindings.findChildViewById(rootView, id);
      if (centerLoader == null) {
        break missingId;
      }

      id = R.id.etAmount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etMode;
      MaterialAutoCompleteTextView etMode = ViewBindings.findChildViewById(rootView, id);
      if (etMode == null) {
        break missingId;
      }

      id = R.id.etNote;
      TextInputEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.etParty;
      MaterialAutoCompleteTextView etParty = ViewBindings.findChildViewById(rootView, id);
      if (etParty == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Looked up as a plain View because the id marks an included layout. The null check must
      // come before the wrap, so a missing include is reported by id like any other view.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.mode_til;
      TextInputLayout modeTil = ViewBindings.findChildViewById(rootView, id);
      if (modeTil == null) {
        break missingId;
      }

      id = R.id.note_til;
      TextInputLayout noteTil = ViewBindings.findChildViewById(rootView, id);
      if (noteTil == null) {
        break missingId;
      }

      id = R.id.party_til;
      TextInputLayout partyTil = ViewBindings.findChildViewById(rootView, id);
      if (partyTil == null) {
        break missingId;
      }

      id = R.id.scroll1;
      ScrollView scroll1 = ViewBindings.findChildViewById(rootView, id);
      if (scroll1 == null) {
        break missingId;
      }

      id = R.id.tv_date_picker;
      TextView tvDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePicker == null) {
        break missingId;
      }

      // The cast runs only after every child was found. A root that is not a ConstraintLayout
      // fails here with ClassCastException rather than the missing-view error.
      return new ActivityAddCollectionBinding((ConstraintLayout) rootView, amountTil,
          bottomLayoutLayout, btSave, centerLoader, etAmount, etMode, etNote, etParty, imageView,
          binding_layoutToolbar, modeTil, noteTil, partyTil, scroll1, tvDatePicker);
    }
    // Reached only through a break above. getResourceName returns the full package:type/entry name
    // of the id, so the message identifies exactly which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never need a null check on the result of
    // bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
