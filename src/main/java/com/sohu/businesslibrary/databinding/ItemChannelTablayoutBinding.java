/*
 * Inflates or wraps item_channel_tablayout, a RelativeLayout holding a ChannelTablayout, a plain
 * View, two ImageViews and a UIDivider. bind looks up five children in order and throws with the
 * missing one's resource name. The root is cast and exposed twice, as rootView and as
 * parentLayout.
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
import com.sohu.quicknews.articleModel.widget.ChannelTablayout;
import com.sohu.uilib.widget.UIDivider;

public final class ItemChannelTablayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is kept as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View channelMoreView;

  @NonNull
  public final ImageView channelMoreImage;

  @NonNull
  public final UIDivider underLineDivider;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ImageView redImageView;

  @NonNull
  public final ChannelTablayout tabBar;

  private ItemChannelTablayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View channelMoreView, @NonNull ImageView channelMoreImage,
      @NonNull UIDivider channelTablayoutUnderLine, @NonNull RelativeLayout parentLayout,
      @NonNull ImageView redImg, @NonNull ChannelTablayout tabBar) {
    this.rootView = rootView;
    this.channelMoreView = channelMoreView;
    this.channelMoreImage = channelMoreImage;
    this.underLineDivider = channelTablayoutUnderLine;
    this.parentLayout = parentLayout;
    this.redImageView = redImg;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only feeds layout params; the following check attaches the view and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_channel_tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelTablayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.channel_more;
      // Order decides the error message: with channel_more present but channel_more_1 missing, id
      // is R.id.channel_more_1 at the break and the later lookups are skipped.
      View channelMoreView = ViewBindings.findChildViewById(rootView, id);
      if (channelMoreView == null) {
        break missingId;
      }

      id = R.id.channel_more_1;
      ImageView channelMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (channelMoreImage == null) {
        break missingId;
      }

      id = R.id.channelTablayoutUnderLine;
      UIDivider channelTablayoutUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (channelTablayoutUnderLine == null) {
        break missingId;
      }

      // parentLayout needs no lookup because it is the root itself, the same object getRoot
      // returns. A root of another type fails here with ClassCastException before red_img is
      // checked.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.red_img;
      ImageView redImg = ViewBindings.findChildViewById(rootView, id);
      if (redImg == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      ChannelTablayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      return new ItemChannelTablayoutBinding((RelativeLayout) rootView, channelMoreView,
          channelMoreImage, channelTablayoutUnderLine, parentLayout, redImg, tabBar);
    }
    // Reached only through a break, with id still holding the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
