/*
 * Binds the dialog_finish_task_feedback layout, a LinearLayout root with two required TextViews.
 * inflate creates the tree, and bind looks up finish_feedback_icon_desc and then
 * finish_feedback_title. bind returns a binding only when both exist.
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

public final class DialogFinishTaskFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView finishFeedbackIconDesc;

  @NonNull
  public final TextView finishFeedbackTitle;

  private DialogFinishTaskFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView finishFeedbackIconDesc, @NonNull TextView finishFeedbackTitle) {
    this.rootView = rootView;
    this.finishFeedbackIconDesc = finishFeedbackIconDesc;
    this.finishFeedbackTitle = finishFeedbackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFinishTaskFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFinishTaskFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root for bind. Attaching happens through
    // addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_finish_task_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFinishTaskFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in id for the error message.
    int id;
    missingId: {
      id = R.id.finish_feedback_icon_desc;
      TextView finishFeedbackIconDesc = ViewBindings.findChildViewById(rootView, id);
      if (finishFeedbackIconDesc == null) {
        break missingId;
      }

      id = R.id.finish_feedback_title;
      TextView finishFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (finishFeedbackTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, so a different root type throws ClassCastException
      // even though both TextViews were found.
      return new DialogFinishTaskFeedbackBinding((LinearLayout) rootView, finishFeedbackIconDesc,
          finishFeedbackTitle);
    }
    // If finish_feedback_icon_desc is missing, the block exits before the title lookup. The
    // message then names only package:id/finish_feedback_icon_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
