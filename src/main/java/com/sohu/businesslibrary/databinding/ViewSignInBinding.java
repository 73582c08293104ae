/*
 * Binds the view_sign_in layout, a FrameLayout root with three LinearLayout children for the coin
 * number and two oval sign layouts. inflate builds the tree and passes its root to bind, which
 * looks up each id in order and builds the binding only when all three are present; the first
 * missing id is reported in a NullPointerException.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ViewSignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout coinNum;

  @NonNull
  public final LinearLayout signLayoutOval;

  /**
   * signLayoutOval and signLayoutOvalDefault come from separate ids, and bind fails unless both
   * are in the layout.
   */
  @NonNull
  public final LinearLayout signLayoutOvalDefault;

  private ViewSignInBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout coinNum,
      @NonNull LinearLayout signLayoutOval, @NonNull LinearLayout signLayoutOvalDefault) {
    this.rootView = rootView;
    this.coinNum = coinNum;
    this.signLayoutOval = signLayoutOval;
    this.signLayoutOvalDefault = signLayoutOvalDefault;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching separately keeps root as the layout's
    // FrameLayout, which bind casts, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignInBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // coin_num is checked first, then sign_layout_oval, then sign_layout_oval_default; a break at
    // any step skips the remaining lookups.
    missingId: {
      id = R.id.coin_num;
      LinearLayout coinNum = ViewBindings.findChildViewById(rootView, id);
      if (coinNum == null) {
        break missingId;
      }

      id = R.id.sign_layout_oval;
      LinearLayout signLayoutOval = ViewBindings.findChildViewById(rootView, id);
      if (signLayoutOval == null) {
        break missingId;
      }

      id = R.id.sign_layout_oval_default;
      LinearLayout signLayoutOvalDefault = ViewBindings.findChildViewById(rootView, id);
      if (signLayoutOvalDefault == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException even after every
      // child was found.
      return new ViewSignInBinding((FrameLayout) rootView, coinNum, signLayoutOval,
          signLayoutOvalDefault);
    }
    // The failed id's resource name is looked up here so the message names the exact child that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
