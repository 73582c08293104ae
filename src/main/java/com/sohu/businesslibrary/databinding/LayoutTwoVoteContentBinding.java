/*
 * Binds a LinearLayout-rooted layout to typed fields for a left and a right side. Each side has a
 * ConstraintLayout, image and text views in plain and check forms, and a progress text. There are
 * also two LinearLayouts, llCheckVote and llUncheckVote, and a View named space. bind looks up
 * fifteen children in a fixed order and builds the object only if every one is present. Otherwise
 * it throws with the resource name of the first missing id. inflate inflates the layout detached,
 * optionally adds it to a parent, then calls bind. Nothing here changes visibility or content, so
 * all view state is left to the code that holds the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class LayoutTwoVoteContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLeftVote;

  @NonNull
  public final ConstraintLayout clRightVote;

  @NonNull
  public final ImageView ivLeftVote;

  @NonNull
  public final ImageView ivLeftVoteCheck;

  @NonNull
  public final ImageView ivRightVote;

  @NonNull
  public final ImageView ivRightVoteCheck;

  /**
   * llCheckVote and llUncheckVote are both required and both held at once. This class sets no
   * visibility on either.
   */
  @NonNull
  public final LinearLayout llCheckVote;

  @NonNull
  public final LinearLayout llUncheckVote;

  /**
   * Typed only as View, so a view of any class at the space id satisfies bind.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvLeftProgress;

  @NonNull
  public final TextView tvLeftVote;

  @NonNull
  public final TextView tvLeftVoteCheck;

  @NonNull
  public final TextView tvRightProgress;

  @NonNull
  public final TextView tvRightVote;

  @NonNull
  public final TextView tvRightVoteCheck;

  private LayoutTwoVoteContentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLeftVote, @NonNull ConstraintLayout clRightVote,
      @NonNull ImageView ivLeftVote, @NonNull ImageView ivLeftVoteCheck,
      @NonNull ImageView ivRightVote, @NonNull ImageView ivRightVoteCheck,
      @NonNull LinearLayout llCheckVote, @NonNull LinearLayout llUncheckVote, @NonNull View space,
      @NonNull TextView tvLeftProgress, @NonNull TextView tvLeftVote,
      @NonNull TextView tvLeftVoteCheck, @NonNull TextView tvRightProgress,
      @NonNull TextView tvRightVote, @NonNull TextView tvRightVoteCheck) {
    this.rootView = rootView;
    this.clLeftVote = clLeftVote;
    this.clRightVote = clRightVote;
    this.ivLeftVote = ivLeftVote;
    this.ivLeftVoteCheck = ivLeftVoteCheck;
    this.ivRightVote = ivRightVote;
    this.ivRightVoteCheck = ivRightVoteCheck;
    this.llCheckVote = llCheckVote;
    this.llUncheckVote = llUncheckVote;
    this.space = space;
    this.tvLeftProgress = tvLeftProgress;
    this.tvLeftVote = tvLeftVote;
    this.tvLeftVoteCheck = tvLeftVoteCheck;
    this.tvRightProgress = tvRightProgress;
    this.tvRightVote = tvRightVote;
    this.tvRightVoteCheck = tvRightVoteCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout; the cast at the end throws ClassCastException for any other
   * root type. Each typed child lookup casts as well, so a view with a matching id but the wrong
   * class fails with ClassCastException, not the missing-view error.
   */
  @NonNull
  public static LayoutTwoVoteContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of checks decides the message. Example: with cl_left_vote present and
      // cl_right_vote absent, id is cl_right_vote when the block breaks, and the exception names
      // it.
      id = R.id.cl_left_vote;
      ConstraintLayout clLeftVote = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLeftVote == null) {
        break missingId;
      }

      id = R.id.cl_right_vote;
      ConstraintLayout clRightVote = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRightVote == null) {
        break missingId;
      }

      id = R.id.iv_left_vote;
      ImageView ivLeftVote = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftVote == null) {
        break missingId;
      }

      id = R.id.iv_left_vote_check;
      ImageView ivLeftVoteCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftVoteCheck == null) {
        break missingId;
      }

      id = R.id.iv_right_vote;
      ImageView ivRightVote = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightVote == null) {
        break missingId;
      }

      id = R.id.iv_right_vote_check;
      ImageView ivRightVoteCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightVoteCheck == null) {
        break missingId;
      }

      id = R.id.ll_check_vote;
      LinearLayout llCheckVote = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCheckVote == null) {
        break missingId;
      }

      id = R.id.ll_uncheck_vote;
      LinearLayout llUncheckVote = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUncheckVote == null) {
        break missingId;
      }

      id = R.id.space;
      // No cast is applied, matching the View field type, so only absence can fail this step.
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_left_progress;
      TextView tvLeftProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftProgress == null) {
        break missingId;
      }

      id = R.id.tv_left_vote;
      TextView tvLeftVote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftVote == null) {
        break missingId;
      }

      id = R.id.tv_left_vote_check;
      TextView tvLeftVoteCheck = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftVoteCheck == null) {
        break missingId;
      }

      id = R.id.tv_right_progress;
      TextView tvRightProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightProgress == null) {
        break missingId;
      }

      id = R.id.tv_right_vote;
      TextView tvRightVote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightVote == null) {
        break missingId;
      }

      id = R.id.tv_right_vote_check;
      TextView tvRightVoteCheck = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightVoteCheck == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null views. The root cast to
      // LinearLayout is the one check left.
      return new LayoutTwoVoteContentBinding((LinearLayout) rootView, clLeftVote, clRightVote,
          ivLeftVote, ivLeftVoteCheck, ivRightVote, ivRightVoteCheck, llCheckVote, llUncheckVote,
          space, tvLeftProgress, tvLeftVote, tvLeftVoteCheck, tvRightProgress, tvRightVote,
          tvRightVoteCheck);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name, and that
    // exception escapes instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutTwoVoteContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the addView branch is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTwoVoteContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root that bind
    // expects. Attaching happens afterwards and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_two_vote_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
