/*
 * Binds the task_bar layout: a RelativeLayout root with two images, a progress bar and four text
 * views for action, description, name and reward. inflate builds the tree, and bind looks up the
 * seven children by ID in field order. bind stops with a NullPointerException that names the first
 * child missing. container is not looked up; it is the root itself, so container and getRoot
 * return the same object.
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

public final class TaskBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView, so changing its layout or visibility changes the whole bar.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView reward;

  private TaskBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivShadow, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvAction,
      @NonNull TextView tvDescription, @NonNull TextView tvName, @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.icon = ivIcon;
    this.shadow = ivShadow;
    this.progressBar = progressbar;
    this.container = rlContainer;
    this.action = tvAction;
    this.description = tvDescription;
    this.name = tvName;
    this.reward = tvReward;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only. Attaching, if asked, happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.task_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // With ivIcon and ivShadow present but progressbar absent, id is R.id.progressbar at the
      // break. The message then names progressbar, and none of the text views are looked up.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // Taken by casting the root rather than by ID, so it cannot be missing. A root that is not a
      // RelativeLayout throws ClassCastException here, before the four text lookups run.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      return new TaskBarBinding((RelativeLayout) rootView, ivIcon, ivShadow, progressbar,
          rlContainer, tvAction, tvDescription, tvName, tvReward);
    }
    // Reached only through a break. id then holds the ID of the first missing view, and
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
