/*
 * Binds the collection screen's layout: a navigation bar, a recycler list and a blank page, all
 * under a LinearLayout root. Inflating through either overload ends in bind, which resolves the
 * three ids in a fixed order and fails fast with the resource name of the first one absent. The
 * resulting holder keeps the root privately and exposes the children as final fields, so each view
 * reference stays fixed for the holder's lifetime.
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
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public final class ActivityCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UINavigation navigationBar;

  @NonNull
  public final SohuRecyclerView recyclerView;

  @NonNull
  public final UIBlankPage uiBlank;

  /**
   * Only bind calls this, after each child view has been found non-null.
   */
  private ActivityCollectBinding(@NonNull LinearLayout rootView,
      @NonNull UINavigation navigationBar, @NonNull SohuRecyclerView recyclerView,
      @NonNull UIBlankPage uiBlank) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.recyclerView = recyclerView;
    this.uiBlank = uiBlank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false still lets the parent's layout parameters apply to
    // the root; attaching then happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      // The lookups run in this order, so when both the navigation bar and the list are absent,
      // navigation_bar is the id reported.
      id = R.id.navigation_bar;
      UINavigation navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SohuRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ui_blank;
      UIBlankPage uiBlank = ViewBindings.findChildViewById(rootView, id);
      if (uiBlank == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout file must keep that root type.
      return new ActivityCollectBinding((LinearLayout) rootView, navigationBar, recyclerView,
          uiBlank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
