/*
 * Gives typed access to the LinearLayout root and the image and text views of the
 * item_new_user_bottom layout. inflate passes the inflated view to bind, which finds both children
 * by ID and throws if either is absent, so a returned instance always has all fields set.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ItemNewUserBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mBottomDescIv;

  @NonNull
  public final TextView mBottomDescTv;

  private ItemNewUserBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView mBottomDescIv,
      @NonNull TextView mBottomDescTv) {
    this.rootView = rootView;
    this.mBottomDescIv = mBottomDescIv;
    this.mBottomDescTv = mBottomDescTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewUserBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewUserBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root; a parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_new_user_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewUserBottomBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // On a failed lookup, break leaves id set to that view's ID, and the code after the block
    // turns it into a resource name.
    missingId: {
      id = R.id.mBottomDescIv;
      ImageView mBottomDescIv = ViewBindings.findChildViewById(rootView, id);
      if (mBottomDescIv == null) {
        break missingId;
      }

      id = R.id.mBottomDescTv;
      TextView mBottomDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mBottomDescTv == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout.
      return new ItemNewUserBottomBinding((LinearLayout) rootView, mBottomDescIv, mBottomDescTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
