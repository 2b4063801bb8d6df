/*
 * Gives callers a typed field for each view of the EOD details screen, so no caller has to look
 * views up itself. Callers either inflate the layout with one of the two inflate methods, both of
 * which end in bind, or pass an already inflated root straight to bind. bind searches the root for
 * sixteen child ids in a fixed order and throws on the first one it cannot find, so a constructed
 * binding never holds a null field. The included toolbar is exposed as its own
 * CustomToolbarBinding rather than a raw view, and every field is final, set once in the private
 * constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivitra.traktiveadmin.R;

public final class ActivityEodDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so if the layout's top
   * element is any other type, binding fails with ClassCastException instead of the missing-view
   * error.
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
  public final Button btReject;

  @NonNull
  public final TextInputLayout commentsTil;

  @NonNull
  public final TextInputLayout dateTil;

  @NonNull
  public final TextInputLayout empNameTil;

  /**
   * A nested binding built by passing the view found under id layout_toolbar to
   * CustomToolbarBinding.bind, so the toolbar's children are reached through that object.
   */
  @NonNull
  public final CustomToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout leaveButtonLayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final NestedScrollView scroll1;

  @NonNull
  public final TextInputLayout statusTil;

  @NonNull
  public final TextInputEditText tvComment;

  @NonNull
  public final TextInputEditText tvEmpName;

  @NonNull
  public final TextInputEditText tvStatus;

  @NonNull
  public final TextInputEditText tvdate;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private ActivityEodDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bottomLayoutLayout, @NonNull Button btApprove,
      @NonNull Button btDelete, @NonNull Button btReject, @NonNull TextInputLayout commentsTil,
      @NonNull TextInputLayout dateTil, @NonNull TextInputLayout empNameTil,
      @NonNull CustomToolbarBinding layoutToolbar, @NonNull LinearLayout leaveButtonLayout,
      @NonNull ProgressBar progressbar, @NonNull NestedScrollView scroll1,
      @NonNull TextInputLayout statusTil, @NonNull TextInputEditText tvComment,
      @NonNull TextInputEditText tvEmpName, @NonNull TextInputEditText tvStatus,
      @NonNull TextInputEditText tvdate) {
    this.rootView = rootView;
    this.bottomLayoutLayout = bottomLayoutLayout;
    this.btApprove = btApprove;
    this.btDelete = btDelete;
    this.btReject = btReject;
    this.commentsTil = commentsTil;
    this.dateTil = dateTil;
    this.empNameTil = empNameTil;
    this.layoutToolbar = layoutToolbar;
    this.leaveButtonLayout = leaveButtonLayout;
    this.progressbar = progressbar;
    this.scroll1 = scroll1;
    this.statusTil = statusTil;
    this.tvComment = tvComment;
    this.tvEmpName = tvEmpName;
    this.tvStatus = tvStatus;
    this.tvdate = tvdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityEodDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand after inflation; when attachToParent is true, parent must be
   * non-null or the addView call throws NullPointerException.
   */
  @NonNull
  public static ActivityEodDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so the inflater can use parent for layout
    // params while returning the layout's own root, which is the view bind needs rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_eod_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if all sixteen ids are found under rootView; for example, if bt_delete is
   * absent, the lookups of bottom_layoutLayout and bt_approve have already passed, the block
   * breaks with id set to bt_delete, and no later id is checked.
   */
  @NonNull
  public static ActivityEodDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup so that, after any break, it still holds the id that was
    // not found.
    missingId: {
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

      id = R.id.bt_delete;
      Button btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_reject;
      Button btReject = ViewBindings.findChildViewById(rootView, id);
      if (btReject == null) {
        break missingId;
      }

      id = R.id.comments_til;
      TextInputLayout commentsTil = ViewBindings.findChildViewById(rootView, id);
      if (commentsTil == null) {
        break missingId;
      }

      id = R.id.date_til;
      TextInputLayout dateTil = ViewBindings.findChildViewById(rootView, id);
      if (dateTil == null) {
        break missingId;
      }

      id = R.id.empName_til;
      TextInputLayout empNameTil = ViewBindings.findChildViewById(rootView, id);
      if (empNameTil == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // The toolbar is first looked up as a plain View so that a missing include is reported here
      // with layout_toolbar's own id before any wrapping happens.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_layoutToolbar = CustomToolbarBinding.bind(layoutToolbar);

      id = R.id.leave_buttonLayout;
      LinearLayout leaveButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveButtonLayout == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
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

      id = R.id.tvComment;
      TextInputEditText tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvEmpName;
      TextInputEditText tvEmpName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextInputEditText tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvdate;
      TextInputEditText tvdate = ViewBindings.findChildViewById(rootView, id);
      if (tvdate == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the argument order must match the constructor's
      // parameter order, since several neighbours share a type and a swap would still compile.
      return new ActivityEodDetailsBinding((ConstraintLayout) rootView, bottomLayoutLayout,
          btApprove, btDelete, btReject, commentsTil, dateTil, empNameTil, binding_layoutToolbar,
          leaveButtonLayout, progressbar, scroll1, statusTil, tvComment, tvEmpName, tvStatus,
          tvdate);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
