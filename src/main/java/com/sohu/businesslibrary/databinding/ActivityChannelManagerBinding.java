/*
 * Binds the channel manager layout: a FrameLayout root holding a RelativeLayout container, a
 * UINavigation and a ChannelManagerRecyclerView. inflate builds the tree from
 * activity_channel_manager and hands it to bind, which resolves the three children in order and
 * constructs the binding only if all are found.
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
import com.sohu.quicknews.articleModel.widget.channelManager.ChannelManagerRecyclerView;
import com.sohu.uilib.widget.UINavigation;

public final class ActivityChannelManagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final UINavigation navigationBar;

  @NonNull
  public final ChannelManagerRecyclerView recylerViewChannel;

  private ActivityChannelManagerBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout container, @NonNull UINavigation navigationBar,
      @NonNull ChannelManagerRecyclerView recylerViewChannel) {
    this.rootView = rootView;
    this.container = container;
    this.navigationBar = navigationBar;
    this.recylerViewChannel = recylerViewChannel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Attaching is a separate
    // addView that needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_channel_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelManagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      UINavigation navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so the check on the view's class happens at this
      // assignment: a view under this id that is not a ChannelManagerRecyclerView throws
      // ClassCastException.
      id = R.id.recylerView_channel;
      ChannelManagerRecyclerView recylerViewChannel = ViewBindings.findChildViewById(rootView, id);
      if (recylerViewChannel == null) {
        break missingId;
      }

      // Unlike the other layouts, this root is cast to FrameLayout; a root of another type throws
      // ClassCastException.
      return new ActivityChannelManagerBinding((FrameLayout) rootView, container, navigationBar,
          recylerViewChannel);
    }
    // For example, if the container is absent, the first check breaks out at once and the message
    // ends in id/container, even if the other two views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
