/*
 * Binds the task_btn layout, a RelativeLayout root holding a background image, a progress bar and
 * a text tag. bind looks up btn_bg, btn_progress and btn_tag in that order and stores them as
 * background, progress and tag. If one is absent, bind throws a NullPointerException naming that
 * ID, and the later ones are not searched. inflate only builds the tree from the resource and
 * passes its root to bind.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class TaskBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ProgressBar progress;

  /**
   * TextView with ID btn_tag. It is separate from the View tag set through setTag.
   */
  @NonNull
  public final TextView tag;

  private TaskBtnBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBg,
      @NonNull ProgressBar btnProgress, @NonNull TextView btnTag) {
    this.rootView = rootView;
    this.background = btnBg;
    this.progress = btnProgress;
    this.tag = btnTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added below on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.task_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskBtnBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.btn_bg;
      ImageView btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = R.id.btn_progress;
      ProgressBar btnProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnProgress == null) {
        break missingId;
      }

      id = R.id.btn_tag;
      TextView btnTag = ViewBindings.findChildViewById(rootView, id);
      if (btnTag == null) {
        break missingId;
      }

      // Reached only when all three children exist. The cast then requires a RelativeLayout root.
      return new TaskBtnBinding((RelativeLayout) rootView, btnBg, btnProgress, btnTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
