/*
 * Binds the two text views of a reply row under a LinearLayout root, with the same
 * inflate-then-bind flow as the other bindings. inflate builds the tree, and bind finds
 * c_reply_content and then c_reply_user, throwing on the first one that is missing.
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

public final class LayoutArticleCommentReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cReplyContent;

  @NonNull
  public final TextView cReplyUser;

  private LayoutArticleCommentReplyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cReplyContent, @NonNull TextView cReplyUser) {
    this.rootView = rootView;
    this.cReplyContent = cReplyContent;
    this.cReplyUser = cReplyUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArticleCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArticleCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and addView below does the attaching, so bind always receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_article_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArticleCommentReplyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If c_reply_content is missing, the break leaves id at R.id.c_reply_content and c_reply_user
    // is never looked up.
    missingId: {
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

      // Requires the layout root to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new LayoutArticleCommentReplyBinding((LinearLayout) rootView, cReplyContent,
          cReplyUser);
    }
    // The message carries the resource name of the missing id, not its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
