/*
 * Binds the home screen's RelativeLayout root together with a blank view and a frame container.
 * The inflate overloads create the layout and pass the root to bind, which looks up the two
 * children and throws with the first missing id's resource name. The root is exposed twice,
 * through getRoot and as parentLayout, because the root itself carries a bound id and needs no
 * lookup.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View blankView;

  @NonNull
  public final FrameLayout homeFrame;

  @NonNull
  public final RelativeLayout parentLayout;

  /**
   * parentLayout and rootView receive the same object from bind.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull View blankView,
      @NonNull FrameLayout homeFrame, @NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.homeFrame = homeFrame;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent manually, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.blank_view;
      // Typed as a plain View, so any view type in the layout satisfies this lookup.
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.home_frame;
      FrameLayout homeFrame = ViewBindings.findChildViewById(rootView, id);
      if (homeFrame == null) {
        break missingId;
      }

      // No lookup is needed here: this is the root cast again, so the same object is referenced by
      // parentLayout and rootView.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      return new ActivityHomeBinding((RelativeLayout) rootView, blankView, homeFrame, parentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
