/*
 * Binds the layout_comment_write layout: a text input and two text views whose ids name cancel and
 * ok actions, under a RelativeLayout root. Both inflate overloads end in bind. bind resolves the
 * three ids in the order input, cancel, ok, and returns a binding only when all three are present.
 * The first missing id stops the search and is reported by resource name in a
 * NullPointerException.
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

public final class LayoutCommentWriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final TextView commentWriteCancel;

  @NonNull
  public final TextView commentWriteOk;

  /**
   * Private; instances exist only through bind, after all three views were found.
   */
  private LayoutCommentWriteBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText commentInput, @NonNull TextView commentWriteCancel,
      @NonNull TextView commentWriteOk) {
    this.rootView = rootView;
    this.commentInput = commentInput;
    this.commentWriteCancel = commentWriteCancel;
    this.commentWriteOk = commentWriteOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView below; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_comment_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentWriteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the first missing id; for example, if
    // only comment_write_ok is missing, id ends as R.id.comment_write_ok.
    missingId: {
      id = R.id.comment_input;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.comment_write_cancel;
      TextView commentWriteCancel = ViewBindings.findChildViewById(rootView, id);
      if (commentWriteCancel == null) {
        break missingId;
      }

      id = R.id.comment_write_ok;
      TextView commentWriteOk = ViewBindings.findChildViewById(rootView, id);
      if (commentWriteOk == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new LayoutCommentWriteBinding((RelativeLayout) rootView, commentInput,
          commentWriteCancel, commentWriteOk);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
