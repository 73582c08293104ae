/*
 * Binds the item_article_bigpic layout by inflating it and then resolving seven required children:
 * an image, a title, two image views, two text views and a RelativeLayout. It keeps them in final
 * fields beside the LinearLayout root. The inflate overloads and bind share one path, with
 * inflation feeding bind, so a binding only exists once every child is found. Lookups run in a
 * fixed order and stop at the first miss, whose id goes into the exception message.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.ScaleTextView;
import com.sohu.uilib.widget.UIRoundImageView;

public final class ItemArticleBigpicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIRoundImageView articleImg;

  @NonNull
  public final ScaleTextView articleTitle;

  @NonNull
  public final ImageView icPlayImg;

  @NonNull
  public final ImageView ivVideoMask;

  @NonNull
  public final TextView picCount;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final RelativeLayout videoContainer;

  private ItemArticleBigpicBinding(@NonNull LinearLayout rootView,
      @NonNull UIRoundImageView articleImg, @NonNull ScaleTextView articleTitle,
      @NonNull ImageView icPlayImg, @NonNull ImageView ivVideoMask, @NonNull TextView picCount,
      @NonNull TextView playTime, @NonNull RelativeLayout videoContainer) {
    this.rootView = rootView;
    this.articleImg = articleImg;
    this.articleTitle = articleTitle;
    this.icPlayImg = icPlayImg;
    this.ivVideoMask = ivVideoMask;
    this.picCount = picCount;
    this.playTime = playTime;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleBigpicBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form leaves the root without a parent and unattached, so the caller adds
    // it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleBigpicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attachToRoot stays false. The addView below
    // attaches the root when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_article_bigpic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleBigpicBinding bind(@NonNull View rootView) {
    // On the first missing required view, id holds that view's id.
    int id;
    // Lookup order decides the error. If article_img and article_title are found but ic_play_img
    // is not, the message names ic_play_img and the four later ids are never looked up.
    missingId: {
      id = R.id.article_img;
      UIRoundImageView articleImg = ViewBindings.findChildViewById(rootView, id);
      if (articleImg == null) {
        break missingId;
      }

      id = R.id.article_title;
      ScaleTextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.ic_play_img;
      ImageView icPlayImg = ViewBindings.findChildViewById(rootView, id);
      if (icPlayImg == null) {
        break missingId;
      }

      id = R.id.iv_video_mask;
      ImageView ivVideoMask = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMask == null) {
        break missingId;
      }

      id = R.id.pic_count;
      TextView picCount = ViewBindings.findChildViewById(rootView, id);
      if (picCount == null) {
        break missingId;
      }

      id = R.id.play_time;
      TextView playTime = ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.video_container;
      RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new ItemArticleBigpicBinding((LinearLayout) rootView, articleImg, articleTitle,
          icPlayImg, ivVideoMask, picCount, playTime, videoContainer);
    }
    // getResourceName converts the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
