/*
 * View binding for the user banner item: it inflates or wraps a layout with a ConstraintLayout
 * root and exposes its one Banner child. When that child is absent, it fails with a
 * NullPointerException naming the id.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.commonLib.widget.bannerview.Banner;

public final class ItemUserBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner userBanner;

  private ItemUserBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner userBanner) {
    this.rootView = rootView;
    this.userBanner = userBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and attachment happens through addView, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_user_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mUserBanner;
      // A view with this id that is not a Banner fails with a ClassCastException here rather than
      // with the missing-id error.
      Banner userBanner = ViewBindings.findChildViewById(rootView, id);
      if (userBanner == null) {
        break missingId;
      }

      return new ItemUserBannerBinding((ConstraintLayout) rootView, userBanner);
    }
    // id still holds R.id.mUserBanner, the only id checked, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
