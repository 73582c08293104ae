/*
 * Binds the comment-input dialog layout to typed fields: a RelativeLayout root holding an EditText
 * and a TextView. Both inflate overloads build the view tree and then hand the root to bind. bind
 * looks up each required child by id and either returns a binding or throws a NullPointerException
 * that names the first id it could not find.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class DialogInputCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText dialogEtInputComment;

  @NonNull
  public final TextView dialogTvSendComment;

  private DialogInputCommentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText dialogEtInputComment, @NonNull TextView dialogTvSendComment) {
    this.rootView = rootView;
    this.dialogEtInputComment = dialogEtInputComment;
    this.dialogTvSendComment = dialogTvSendComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root gets no parent-specific layout params and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the inflater uses parent only to build the root's layout params, and the
    // attaching is done by hand below. Passing attachToParent true with a null parent therefore
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_input_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputCommentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_et_input_comment;
      EditText dialogEtInputComment = ViewBindings.findChildViewById(rootView, id);
      if (dialogEtInputComment == null) {
        break missingId;
      }

      id = R.id.dialog_tv_send_comment;
      TextView dialogTvSendComment = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvSendComment == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. A root of any other type throws
      // ClassCastException instead of the missing-view error.
      return new DialogInputCommentLayoutBinding((RelativeLayout) rootView, dialogEtInputComment,
          dialogTvSendComment);
    }
    // getResourceName returns the full "package:id/entry" form, so the message names the exact id
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
