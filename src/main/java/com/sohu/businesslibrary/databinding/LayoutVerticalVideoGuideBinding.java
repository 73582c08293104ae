/*
 * Binds a RelativeLayout-rooted layout that has a single required child, the ImageView at
 * img_arrow, to a typed field. inflate inflates the layout detached and passes the root to bind.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class LayoutVerticalVideoGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  private LayoutVerticalVideoGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgArrow) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalVideoGuideBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block: the check throws directly, naming img_arrow
    // in the message when it is absent.
    int id = R.id.img_arrow;
    ImageView imgArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (imgArrow == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a RelativeLayout, or this cast throws ClassCastException after the child
    // was found.
    return new LayoutVerticalVideoGuideBinding((RelativeLayout) rootView, imgArrow);
  }

  @NonNull
  public static LayoutVerticalVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout's own root. The parent supplies only layout
    // params, and adding the view to it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vertical_video_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
