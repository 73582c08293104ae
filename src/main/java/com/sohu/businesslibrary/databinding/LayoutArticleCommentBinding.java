/*
 * Holds direct references to sixteen child views of the article comment layout, plus its
 * RelativeLayout root, so callers read fields instead of searching the tree each time. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up every required
 * child by id in a fixed order and stops at the first one that is absent. A binding is returned
 * only once all sixteen lookups have succeeded, so no public field is ever null.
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
import com.sohu.quicknews.commonLib.widget.uiLib.ExpandTouchImageView;
import com.sohu.uilib.widget.UIDivider;

public final class LayoutArticleCommentBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, exposed through getRoot typed as RelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addAnimView;

  @NonNull
  public final TextView cContent;

  @NonNull
  public final ImageView cIcon;

  @NonNull
  public final ExpandTouchImageView cLike;

  @NonNull
  public final TextView cLikeCount;

  @NonNull
  public final LinearLayout cReply;

  @NonNull
  public final LinearLayout cReplyLayout;

  @NonNull
  public final TextView cTime;

  @NonNull
  public final TextView cUser;

  @NonNull
  public final LinearLayout commentFlag;

  @NonNull
  public final TextView commentFlagContent;

  @NonNull
  public final TextView commentFlagCount;

  @NonNull
  public final LinearLayout commentFlagDes;

  @NonNull
  public final ImageView commentFlagImg;

  @NonNull
  public final TextView commentViewAllTip;

  @NonNull
  public final UIDivider divider;

  /**
   * Private, so bind is the only way to build an instance; that is what guarantees each argument
   * was null-checked first.
   */
  private LayoutArticleCommentBinding(@NonNull RelativeLayout rootView, @NonNull TextView addAnimView,
      @NonNull TextView cContent, @NonNull ImageView cIcon, @NonNull ExpandTouchImageView cLike,
      @NonNull TextView cLikeCount, @NonNull LinearLayout cReply,
      @NonNull LinearLayout cReplyLayout, @NonNull TextView cTime, @NonNull TextView cUser,
      @NonNull LinearLayout commentFlag, @NonNull TextView commentFlagContent,
      @NonNull TextView commentFlagCount, @NonNull LinearLayout commentFlagDes,
      @NonNull ImageView commentFlagImg, @NonNull TextView commentViewAllTip,
      @NonNull UIDivider divider) {
    this.rootView = rootView;
    this.addAnimView = addAnimView;
    this.cContent = cContent;
    this.cIcon = cIcon;
    this.cLike = cLike;
    this.cLikeCount = cLikeCount;
    this.cReply = cReply;
    this.cReplyLayout = cReplyLayout;
    this.cTime = cTime;
    this.cUser = cUser;
    this.commentFlag = commentFlag;
    this.commentFlagContent = commentFlagContent;
    this.commentFlagCount = commentFlagCount;
    this.commentFlagDes = commentFlagDes;
    this.commentFlagImg = commentFlagImg;
    this.commentViewAllTip = commentViewAllTip;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's own layout_ attributes get no parent-generated params and
   * nothing is attached.
   */
  @NonNull
  public static LayoutArticleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArticleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true, so the parent only
    // supplies layout params. With true, inflate would return the parent instead of the inflated
    // root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.layout_article_comment, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException, so callers
    // asking for attachment must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutArticleCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the failed view. For
    // example, if c_content is absent, id stays R.id.c_content and the fourteen later lookups
    // never run.
    missingId: {
      id = R.id.add_anim_view;
      // The generic return type is inferred from the declared local type, so a view of another
      // class under this id surfaces as a ClassCastException rather than null.
      TextView addAnimView = ViewBindings.findChildViewById(rootView, id);
      if (addAnimView == null) {
        break missingId;
      }

      id = R.id.c_content;
      TextView cContent = ViewBindings.findChildViewById(rootView, id);
      if (cContent == null) {
        break missingId;
      }

      id = R.id.c_icon;
      ImageView cIcon = ViewBindings.findChildViewById(rootView, id);
      if (cIcon == null) {
        break missingId;
      }

      id = R.id.c_like;
      ExpandTouchImageView cLike = ViewBindings.findChildViewById(rootView, id);
      if (cLike == null) {
        break missingId;
      }

      id = R.id.c_like_count;
      TextView cLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (cLikeCount == null) {
        break missingId;
      }

      id = R.id.c_reply;
      LinearLayout cReply = ViewBindings.findChildViewById(rootView, id);
      if (cReply == null) {
        break missingId;
      }

      id = R.id.c_reply_layout;
      LinearLayout cReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (cReplyLayout == null) {
        break missingId;
      }

      id = R.id.c_time;
      TextView cTime = ViewBindings.findChildViewById(rootView, id);
      if (cTime == null) {
        break missingId;
      }

      id = R.id.c_user;
      TextView cUser = ViewBindings.findChildViewById(rootView, id);
      if (cUser == null) {
        break missingId;
      }

      id = R.id.comment_flag;
      LinearLayout commentFlag = ViewBindings.findChildViewById(rootView, id);
      if (commentFlag == null) {
        break missingId;
      }

      id = R.id.comment_flag_content;
      TextView commentFlagContent = ViewBindings.findChildViewById(rootView, id);
      if (commentFlagContent == null) {
        break missingId;
      }

      id = R.id.comment_flag_count;
      TextView commentFlagCount = ViewBindings.findChildViewById(rootView, id);
      if (commentFlagCount == null) {
        break missingId;
      }

      id = R.id.comment_flag_des;
      LinearLayout commentFlagDes = ViewBindings.findChildViewById(rootView, id);
      if (commentFlagDes == null) {
        break missingId;
      }

      id = R.id.comment_flag_img;
      ImageView commentFlagImg = ViewBindings.findChildViewById(rootView, id);
      if (commentFlagImg == null) {
        break missingId;
      }

      id = R.id.comment_view_all_tip;
      TextView commentViewAllTip = ViewBindings.findChildViewById(rootView, id);
      if (commentViewAllTip == null) {
        break missingId;
      }

      id = R.id.divider;
      UIDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new LayoutArticleCommentBinding((RelativeLayout) rootView, addAnimView, cContent,
          cIcon, cLike, cLikeCount, cReply, cReplyLayout, cTime, cUser, commentFlag,
          commentFlagContent, commentFlagCount, commentFlagDes, commentFlagImg, commentViewAllTip,
          divider);
    }
    // Only reached through a break; getResourceName turns the numeric id into its
    // package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
