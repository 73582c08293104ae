/*
 * Gives typed access to seven child views of the layout_article_pinlun layout: six plain ImageView
 * or TextView fields and one ExpandTouchImageView. Either inflate overload inflates the layout
 * without attaching, optionally adds it to the parent, and passes the root to bind. bind resolves
 * the ids one at a time in field order and returns a binding only when all seven exist. Otherwise
 * it throws a NullPointerException naming the first absent id, so callers never see a partly
 * filled binding.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.uiLib.ExpandTouchImageView;

public final class LayoutArticlePinlunBinding implements ViewBinding {
  /**
   * Kept apart from the child fields and returned by getRoot; it is the view bind received, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView articleCommentImg;

  @NonNull
  public final TextView articleCommentNum;

  /**
   * Typed as ExpandTouchImageView rather than ImageView, so bind fails with ClassCastException if
   * the view at article_dislike is of another class.
   */
  @NonNull
  public final ExpandTouchImageView articleDislike;

  @NonNull
  public final ImageView articleMediaImage;

  @NonNull
  public final TextView articleMediaName;

  @NonNull
  public final TextView articleTime;

  @NonNull
  public final TextView articleTop;

  private LayoutArticlePinlunBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView articleCommentImg, @NonNull TextView articleCommentNum,
      @NonNull ExpandTouchImageView articleDislike, @NonNull ImageView articleMediaImage,
      @NonNull TextView articleMediaName, @NonNull TextView articleTime,
      @NonNull TextView articleTop) {
    this.rootView = rootView;
    this.articleCommentImg = articleCommentImg;
    this.articleCommentNum = articleCommentNum;
    this.articleDislike = articleDislike;
    this.articleMediaImage = articleMediaImage;
    this.articleMediaName = articleMediaName;
    this.articleTime = articleTime;
    this.articleTop = articleTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArticlePinlunBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArticlePinlunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params suited to that parent without
    // attaching it. Attaching is left to the next step so that the inflated root, not the parent,
    // reaches bind.
    View root = inflater.inflate(R.layout.layout_article_pinlun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArticlePinlunBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of the checks decides which id is reported. With both article_time and article_top
    // missing, the block breaks at article_time and only that name appears in the message.
    missingId: {
      id = R.id.article_commentImg;
      ImageView articleCommentImg = ViewBindings.findChildViewById(rootView, id);
      if (articleCommentImg == null) {
        break missingId;
      }

      id = R.id.article_commentNum;
      TextView articleCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (articleCommentNum == null) {
        break missingId;
      }

      id = R.id.article_dislike;
      ExpandTouchImageView articleDislike = ViewBindings.findChildViewById(rootView, id);
      if (articleDislike == null) {
        break missingId;
      }

      id = R.id.article_mediaImage;
      ImageView articleMediaImage = ViewBindings.findChildViewById(rootView, id);
      if (articleMediaImage == null) {
        break missingId;
      }

      id = R.id.article_mediaName;
      TextView articleMediaName = ViewBindings.findChildViewById(rootView, id);
      if (articleMediaName == null) {
        break missingId;
      }

      id = R.id.article_time;
      TextView articleTime = ViewBindings.findChildViewById(rootView, id);
      if (articleTime == null) {
        break missingId;
      }

      id = R.id.article_top;
      TextView articleTop = ViewBindings.findChildViewById(rootView, id);
      if (articleTop == null) {
        break missingId;
      }

      return new LayoutArticlePinlunBinding((RelativeLayout) rootView, articleCommentImg,
          articleCommentNum, articleDislike, articleMediaImage, articleMediaName, articleTime,
          articleTop);
    }
    // getResourceName yields a package:id/entry style name for the exception text instead of the
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
