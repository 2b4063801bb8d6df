/*
 * Binds the slider_item layout to typed fields: an image, a title and a description under a
 * RelativeLayout root. That root is also exposed as idRLSlider. inflate builds the tree and hands
 * its root to bind. bind finds the three children by id and throws a NullPointerException naming
 * the first missing one.
 */
package com.mivitra.traktiveadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivitra.traktiveadmin.R;

public final class SliderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idIVSlider;

  /**
   * The very object getRoot returns, not a separate child, so changes made through either
   * reference affect the same view.
   */
  @NonNull
  public final RelativeLayout idRLSlider;

  @NonNull
  public final TextView idTVSliderDescription;

  @NonNull
  public final TextView idTVSliderTitle;

  /**
   * Private; bind passes rootView twice, once as the root and once as idRLSlider.
   */
  private SliderItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView idIVSlider,
      @NonNull RelativeLayout idRLSlider, @NonNull TextView idTVSliderDescription,
      @NonNull TextView idTVSliderTitle) {
    this.rootView = rootView;
    this.idIVSlider = idIVSlider;
    this.idRLSlider = idRLSlider;
    this.idTVSliderDescription = idTVSliderDescription;
    this.idTVSliderTitle = idTVSliderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the slider layout itself. parent must be non-null
    // if attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only three lookups can fail: idIVSlider, idTVSliderDescription, idTVSliderTitle. idRLSlider
    // needs no lookup and never sets id, so it cannot be the view named in the exception.
    missingId: {
      id = R.id.idIVSlider;
      ImageView idIVSlider = ViewBindings.findChildViewById(rootView, id);
      if (idIVSlider == null) {
        break missingId;
      }

      // The slider layout is the root view itself.
      RelativeLayout idRLSlider = (RelativeLayout) rootView;

      id = R.id.idTVSliderDescription;
      TextView idTVSliderDescription = ViewBindings.findChildViewById(rootView, id);
      if (idTVSliderDescription == null) {
        break missingId;
      }

      id = R.id.idTVSliderTitle;
      TextView idTVSliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTVSliderTitle == null) {
        break missingId;
      }

      // Both the first and third arguments are rootView, cast to RelativeLayout; a root of another
      // type throws ClassCastException here or at the earlier cast.
      return new SliderItemBinding((RelativeLayout) rootView, idIVSlider, idRLSlider,
          idTVSliderDescription, idTVSliderTitle);
    }
    // The first child not found is reported by its full resource name rather than its int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
