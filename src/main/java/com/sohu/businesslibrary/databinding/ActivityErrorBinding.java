/*
 * Binds the error screen's layout, a blank page and a navigation bar under a LinearLayout root.
 * The inflate overloads produce the view tree and call bind, which resolves both ids and throws
 * with the first missing id's resource name. The holder it returns exposes the two children as
 * final fields and the root through getRoot.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public final class ActivityErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIBlankPage blankPage;

  @NonNull
  public final UINavigation navigationBar;

  /**
   * Reachable only from bind, so both child fields are always non-null.
   */
  private ActivityErrorBinding(@NonNull LinearLayout rootView, @NonNull UIBlankPage blankPage,
      @NonNull UINavigation navigationBar) {
    this.rootView = rootView;
    this.blankPage = blankPage;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, then adds the root manually, which
    // needs parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      // blank_page is checked first, so if both views are absent the exception names blank_page.
      id = R.id.blank_page;
      UIBlankPage blankPage = ViewBindings.findChildViewById(rootView, id);
      if (blankPage == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      UINavigation navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // Casting to LinearLayout means the layout file's root has to stay a LinearLayout.
      return new ActivityErrorBinding((LinearLayout) rootView, blankPage, navigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
