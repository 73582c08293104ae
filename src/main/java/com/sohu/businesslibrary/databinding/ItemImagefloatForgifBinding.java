/*
 * Binds the item_imagefloat_forgif layout, whose root is a RelativeLayout, to a typed field for
 * one ImageLoadView child. The root view is exposed through getRoot and the child through
 * floatLoadImage. Inflation always flows into bind, which either returns a fully populated binding
 * or throws a NullPointerException naming the missing child ID.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.commonLib.widget.ImageLoadView;

public final class ItemImagefloatForgifBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageLoadView floatLoadImage;

  private ItemImagefloatForgifBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageLoadView floatLoadimage) {
    this.rootView = rootView;
    this.floatLoadImage = floatLoadimage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagefloatForgifBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagefloatForgifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned root is the inflated layout itself; the
    // optional attach happens through addView, which fails if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.item_imagefloat_forgif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagefloatForgifBinding bind(@NonNull View rootView) {
    int id;
    // If float_loadimage is not found, control jumps past the return and id is still
    // float_loadimage, so the exception text names that resource.
    missingId: {
      id = R.id.float_loadimage;
      ImageLoadView floatLoadimage = ViewBindings.findChildViewById(rootView, id);
      if (floatLoadimage == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new ItemImagefloatForgifBinding((RelativeLayout) rootView, floatLoadimage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
