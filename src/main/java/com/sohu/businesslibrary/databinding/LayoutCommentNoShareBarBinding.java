/*
 * Binds the single add_comment button of layout_comment_no_share_bar, whose root is a
 * RelativeLayout. inflate builds the tree detached, adds it to a parent only when asked, then
 * hands it to bind. bind looks up the button and throws NullPointerException naming the id when
 * the button is absent.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class LayoutCommentNoShareBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addComment;

  private LayoutCommentNoShareBarBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addComment) {
    this.rootView = rootView;
    this.addComment = addComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentNoShareBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentNoShareBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_comment_no_share_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentNoShareBarBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break can only mean add_comment is missing.
    missingId: {
      id = R.id.add_comment;
      Button addComment = ViewBindings.findChildViewById(rootView, id);
      if (addComment == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new LayoutCommentNoShareBarBinding((RelativeLayout) rootView, addComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
