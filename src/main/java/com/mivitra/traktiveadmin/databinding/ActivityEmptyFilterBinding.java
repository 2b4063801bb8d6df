/*
 * Gives typed access to the views of the activity_empty_filter layout under a ConstraintLayout
 * root: a Button, a MaterialAutoCompleteTextView inside a TextInputLayout, and an included
 * toolbar. inflate builds the tree and passes it to bind. bind finds the four ids below the root
 * in order and either returns a complete binding or throws, naming the first missing id.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.mivitra.traktiveadmin.R;

/**
 * Built only by bind through the private constructor, so all four public fields are null-checked
 * before use.
 */
public final class ActivityEmptyFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btApply;

  @NonNull
  public final MaterialAutoCompleteTextView etParty;

  /**
   * The included toolbar, wrapped in its own binding after bind finds it.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final TextInputLayout partyTil;

  private ActivityEmptyFilterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btApply,
      @NonNull MaterialAutoCompleteTextView etParty, @NonNull CustomToolbarBinding layoutToolbar,
      @NonNull TextInputLayout partyTil) {
    this.rootView = rootView;
    this.btApply = btApply;
    this.etParty = etParty;
    this.layoutToolbar = layoutToolbar;
    this.partyTil = partyTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmptyFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmptyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the result is always the layout's own root; a null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_empty_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmptyFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bt_apply;
      Button btApply = ViewBindings.findChildViewById(rootView, id);
      if (btApply == null) {
        break missingId;
      }

      id = R.id.etParty;
      MaterialAutoCompleteTextView etParty = ViewBindings.findChildViewById(rootView, id);
      if (etParty == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Reached only if layout_toolbar was found, so the nested bind never gets null.
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.party_til;
      TextInputLayout partyTil = ViewBindings.findChildViewById(rootView, id);
      if (partyTil == null) {
        break missingId;
      }

      // rootView is cast here only after all four lookups succeed; a root that is not a
      // ConstraintLayout fails with ClassCastException.
      return new ActivityEmptyFilterBinding((ConstraintLayout) rootView, btApply, etParty,
          binding_layoutToolbar, partyTil);
    }
    // Reached only by a break; with party_til absent, the message would end in
    // com.mivitra.traktiveadmin:id/party_til.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
