/*
 * Binds the item_article_picinfo_template layout, whose LinearLayout root is exposed both through
 * getRoot and as the public field articleTemplateRoot. inflate produces the tree and passes it to
 * bind. bind resolves seven children by id (an image, two RelativeLayouts, a title, a content
 * LinearLayout and two TextViews) and fails on the first one missing. articleTemplateRoot is taken
 * from the root itself rather than looked up, so it never causes a missing-view error.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemArticlePicinfoTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIRoundImageView articleImg;

  @NonNull
  public final RelativeLayout articleLeft;

  /**
   * Always the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout articleTemplateRoot;

  @NonNull
  public final ScaleTextView articleTitle;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView picCount;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final RelativeLayout rlIconContainer;

  private ItemArticlePicinfoTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull UIRoundImageView articleImg, @NonNull RelativeLayout articleLeft,
      @NonNull LinearLayout articleTemplateRoot, @NonNull ScaleTextView articleTitle,
      @NonNull LinearLayout llContent, @NonNull TextView picCount, @NonNull TextView playTime,
      @NonNull RelativeLayout rlIconContainer) {
    this.rootView = rootView;
    this.articleImg = articleImg;
    this.articleLeft = articleLeft;
    this.articleTemplateRoot = articleTemplateRoot;
    this.articleTitle = articleTitle;
    this.llContent = llContent;
    this.picCount = picCount;
    this.playTime = playTime;
    this.rlIconContainer = rlIconContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticlePicinfoTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticlePicinfoTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. Attaching is done by addView when attachToParent
    // is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_article_picinfo_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticlePicinfoTemplateBinding bind(@NonNull View rootView) {
    // On the first missing required view, id holds that view's id.
    int id;
    missingId: {
      id = R.id.article_img;
      UIRoundImageView articleImg = ViewBindings.findChildViewById(rootView, id);
      if (articleImg == null) {
        break missingId;
      }

      id = R.id.article_left;
      RelativeLayout articleLeft = ViewBindings.findChildViewById(rootView, id);
      if (articleLeft == null) {
        break missingId;
      }

      // The root is assigned without an id lookup, so id still holds article_left at this point.
      // If the root is not a LinearLayout, this cast throws ClassCastException before any later
      // child is looked up.
      LinearLayout articleTemplateRoot = (LinearLayout) rootView;

      id = R.id.article_title;
      ScaleTextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      // This is the last lookup. If only rl_icon_container is missing, every earlier child has
      // already resolved and the message names rl_icon_container.
      id = R.id.rl_icon_container;
      RelativeLayout rlIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlIconContainer == null) {
        break missingId;
      }

      return new ItemArticlePicinfoTemplateBinding((LinearLayout) rootView, articleImg, articleLeft,
          articleTemplateRoot, articleTitle, llContent, picCount, playTime, rlIconContainer);
    }
    // Resolving the name through the root's Resources puts a readable id in the message rather
    // than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
