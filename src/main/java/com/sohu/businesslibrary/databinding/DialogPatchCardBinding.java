/*
 * Binds the views of the dialog_patch_card layout into one holder, so callers reach them as typed
 * fields instead of repeating lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up each required child by id, then either builds the holder or throws
 * naming the first id it could not find.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;

public final class DialogPatchCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind takes it from the cast root rather than from a
   * child lookup, so changes made through either field affect one view.
   */
  @NonNull
  public final RelativeLayout articleTemplateRoot;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final SohuRecyclerView sohuRecyclerView;

  @NonNull
  public final TextView tvTitle;

  private DialogPatchCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout articleTemplateRoot, @NonNull ImageView closeIv,
      @NonNull TextView descTv, @NonNull ImageView questionIcon,
      @NonNull SohuRecyclerView sohuRecyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.articleTemplateRoot = articleTemplateRoot;
    this.closeIv = closeIv;
    this.descTv = descTv;
    this.questionIcon = questionIcon;
    this.sohuRecyclerView = sohuRecyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPatchCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPatchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view; the add happens below only when asked, and a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_patch_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPatchCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a RelativeLayout fails here with ClassCastException before any child is
      // searched.
      RelativeLayout articleTemplateRoot = (RelativeLayout) rootView;

      id = R.id.close_iv;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id; a match of another class fails with ClassCastException at this assignment.
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.question_icon;
      ImageView questionIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }

      id = R.id.sohu_recycler_view;
      SohuRecyclerView sohuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sohuRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPatchCardBinding((RelativeLayout) rootView, articleTemplateRoot, closeIv,
          descTv, questionIcon, sohuRecyclerView, tvTitle);
    }
    // Only the first missing id reaches this point, since each break skips the later lookups; a
    // layout lacking both desc_tv and tv_title reports desc_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
