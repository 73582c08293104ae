/*
 * Inflates or wraps item_article_top_layout, a LinearLayout row holding an AvatarImageView, two
 * TextViews and a UIButton. bind looks the four children up in a fixed order and builds the
 * binding only when all are found. ItemBaseLayoutXBinding reuses this bind for its top_layout
 * child, so a missing child here also surfaces through that caller.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.AvatarImageView;
import com.sohu.uilib.widget.button.UIButton;

public final class ItemArticleTopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImageView authorImage;

  @NonNull
  public final TextView authorNameView;

  @NonNull
  public final TextView publishTimeView;

  @NonNull
  public final UIButton followButton;

  private ItemArticleTopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarImageView ivAuthorImg, @NonNull TextView tvAuthorName,
      @NonNull TextView tvPublishTime, @NonNull UIButton uibtnFollow) {
    this.rootView = rootView;
    this.authorImage = ivAuthorImg;
    this.authorNameView = tvAuthorName;
    this.publishTimeView = tvPublishTime;
    this.followButton = uibtnFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attaching is left to the check that follows.
    View root = inflater.inflate(R.layout.item_article_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleTopLayoutBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so on a break it holds the first id that was not
    // found. For example, with the avatar present but tv_author_name absent, the block stops there
    // and the message names tv_author_name, even if tv_publish_time and uibtn_follow are also
    // missing.
    int id;
    missingId: {
      id = R.id.iv_author_img;
      AvatarImageView ivAuthorImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorImg == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.uibtn_follow;
      UIButton uibtnFollow = ViewBindings.findChildViewById(rootView, id);
      if (uibtnFollow == null) {
        break missingId;
      }

      return new ItemArticleTopLayoutBinding((LinearLayout) rootView, ivAuthorImg, tvAuthorName,
          tvPublishTime, uibtnFollow);
    }
    // getResourceName turns the int id into its package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
