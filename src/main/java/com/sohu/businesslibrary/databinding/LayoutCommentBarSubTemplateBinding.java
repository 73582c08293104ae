/*
 * Binds five views under a RelativeLayout root: a Button, a TextView, two ImageViews and a
 * LinearLayout. The flow matches the other bindings: inflate builds the tree without attaching and
 * adds it to the parent on request. bind then resolves the ids in order and fails on the first
 * missing one.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class LayoutCommentBarSubTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only field typed as Button, so the view at add_comment must be a Button or a subclass of
   * it.
   */
  @NonNull
  public final Button addComment;

  @NonNull
  public final TextView articleBody;

  @NonNull
  public final ImageView commentBack;

  @NonNull
  public final ImageView more;

  @NonNull
  public final LinearLayout operateBar;

  private LayoutCommentBarSubTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addComment, @NonNull TextView articleBody, @NonNull ImageView commentBack,
      @NonNull ImageView more, @NonNull LinearLayout operateBar) {
    this.rootView = rootView;
    this.addComment = addComment;
    this.articleBody = articleBody;
    this.commentBack = commentBack;
    this.more = more;
    this.operateBar = operateBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentBarSubTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentBarSubTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the inflated root itself; a true value would return the
    // parent and make bind search the wrong tree.
    View root = inflater.inflate(R.layout.layout_comment_bar_sub_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentBarSubTemplateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With more and operate_bar both absent, the break happens at more, so the exception names
    // only that id.
    missingId: {
      id = R.id.add_comment;
      Button addComment = ViewBindings.findChildViewById(rootView, id);
      if (addComment == null) {
        break missingId;
      }

      id = R.id.article_body;
      TextView articleBody = ViewBindings.findChildViewById(rootView, id);
      if (articleBody == null) {
        break missingId;
      }

      id = R.id.comment_back;
      ImageView commentBack = ViewBindings.findChildViewById(rootView, id);
      if (commentBack == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.operate_bar;
      LinearLayout operateBar = ViewBindings.findChildViewById(rootView, id);
      if (operateBar == null) {
        break missingId;
      }

      // Reached only after all five lookups found a view; the layout root must be a RelativeLayout
      // for the cast to succeed.
      return new LayoutCommentBarSubTemplateBinding((RelativeLayout) rootView, addComment,
          articleBody, commentBack, more, operateBar);
    }
    // getResourceName converts the failed id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
