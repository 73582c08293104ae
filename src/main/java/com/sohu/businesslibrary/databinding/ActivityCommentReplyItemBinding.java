/*
 * Wraps one comment-reply row: the reply text, the replying user's name, a divider and an icon
 * inside a LinearLayout root. Both inflate overloads create the row view and delegate to bind,
 * which finds the four children by id in order. If any child is missing, bind throws a
 * NullPointerException naming the first missing id; otherwise it returns a holder whose final
 * fields point at the found views. Because the three-argument inflate can take a parent without
 * attaching, the row can be inflated for a list container that attaches it itself.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UIDivider;

public final class ActivityCommentReplyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cReplyContent;

  @NonNull
  public final TextView cReplyUser;

  @NonNull
  public final UIDivider replyDivider;

  @NonNull
  public final ImageView replyIcon;

  /**
   * Private; the public entry points are the inflate overloads and bind.
   */
  private ActivityCommentReplyItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cReplyContent, @NonNull TextView cReplyUser,
      @NonNull UIDivider replyDivider, @NonNull ImageView replyIcon) {
    this.rootView = rootView;
    this.cReplyContent = cReplyContent;
    this.cReplyUser = cReplyUser;
    this.replyDivider = replyDivider;
    this.replyIcon = replyIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the root can be handed to bind before it is added; the
    // manual addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_comment_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentReplyItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Each found view is kept in a local and passed to the constructor only after all four
      // lookups succeed, so no half-filled holder is ever returned.
      id = R.id.c_reply_content;
      TextView cReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (cReplyContent == null) {
        break missingId;
      }

      id = R.id.c_reply_user;
      TextView cReplyUser = ViewBindings.findChildViewById(rootView, id);
      if (cReplyUser == null) {
        break missingId;
      }

      id = R.id.reply_divider;
      UIDivider replyDivider = ViewBindings.findChildViewById(rootView, id);
      if (replyDivider == null) {
        break missingId;
      }

      id = R.id.reply_icon;
      ImageView replyIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyIcon == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws if the row layout's root is some other type.
      return new ActivityCommentReplyItemBinding((LinearLayout) rootView, cReplyContent, cReplyUser,
          replyDivider, replyIcon);
    }
    // id holds the value set just before the failing check, e.g. reply_icon when only the icon is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
