/*
 * Binds the scrollbackview layout, whose root is an ImageBrowserView, to a view pager, a bottom
 * bar and three TextViews. Unlike the children, scrollBackView is the root itself. bind casts
 * rootView into that field instead of searching for it, so getRoot() and scrollBackView return the
 * same object. Every other view is looked up by id, and a missing one stops binding with an
 * exception naming its id.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.articleModel.widget.ImageBrowser.ImageBrowserView;
import com.sohu.quicknews.articleModel.widget.ImageBrowser.ImageBrowserViewPager;

public final class ScrollbackviewBinding implements ViewBinding {
  @NonNull
  private final ImageBrowserView rootView;

  @NonNull
  public final TextView allNumber;

  @NonNull
  public final RelativeLayout bottombar;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView save;

  @NonNull
  public final ImageBrowserView scrollBackView;

  @NonNull
  public final ImageBrowserViewPager viewpage;

  private ScrollbackviewBinding(@NonNull ImageBrowserView rootView, @NonNull TextView allNumber,
      @NonNull RelativeLayout bottombar, @NonNull TextView number, @NonNull TextView save,
      @NonNull ImageBrowserView scrollBackView, @NonNull ImageBrowserViewPager viewpage) {
    this.rootView = rootView;
    this.allNumber = allNumber;
    this.bottombar = bottombar;
    this.number = number;
    this.save = save;
    this.scrollBackView = scrollBackView;
    this.viewpage = viewpage;
  }

  @Override
  @NonNull
  public ImageBrowserView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollbackviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollbackviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the ImageBrowserView root that bind casts. With
    // true, the inflater would return the parent and those casts would fail.
    View root = inflater.inflate(R.layout.scrollbackview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollbackviewBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The lookups run all_number, bottombar, number, save, viewpage. If only viewpage is absent,
    // id is R.id.viewpage at the break, and the views found before it are discarded.
    missingId: {
      id = R.id.all_number;
      TextView allNumber = ViewBindings.findChildViewById(rootView, id);
      if (allNumber == null) {
        break missingId;
      }

      id = R.id.bottombar;
      RelativeLayout bottombar = ViewBindings.findChildViewById(rootView, id);
      if (bottombar == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The root itself carries this view, and findChildViewById searches only beneath the root,
      // so the root is cast directly. id is not updated here, so this step never produces the
      // missing-view message; a root of another type throws ClassCastException instead.
      ImageBrowserView scrollBackView = (ImageBrowserView) rootView;

      id = R.id.viewpage;
      ImageBrowserViewPager viewpage = ViewBindings.findChildViewById(rootView, id);
      if (viewpage == null) {
        break missingId;
      }

      return new ScrollbackviewBinding((ImageBrowserView) rootView, allNumber, bottombar, number,
          save, scrollBackView, viewpage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
