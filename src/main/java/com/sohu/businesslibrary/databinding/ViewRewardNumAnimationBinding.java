/*
 * Binds the view_reward_num_animation layout: a ConstraintLayout root with a LinearLayout
 * container, a CommonImageView and a TextView for the reward total number. inflate builds the tree
 * and bind resolves the three children by id, returning a binding whose public fields replace
 * findViewById calls. The first missing id ends the lookup with a NullPointerException that names
 * it.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.CommonImageView;

public final class ViewRewardNumAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rewardTotal;

  /**
   * The lookup result is assigned to CommonImageView, so a view of another class under
   * lottie_reward throws a ClassCastException at that assignment.
   */
  @NonNull
  public final CommonImageView lottieReward;

  @NonNull
  public final TextView rewardTotalNum;

  private ViewRewardNumAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout rewardTotal, @NonNull CommonImageView lottieReward,
      @NonNull TextView rewardTotalNum) {
    this.rootView = rootView;
    this.rewardTotal = rewardTotal;
    this.lottieReward = lottieReward;
    this.rewardTotalNum = rewardTotalNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRewardNumAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRewardNumAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; manual attaching afterwards lets bind receive the
    // ConstraintLayout root instead of parent, and a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_reward_num_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRewardNumAnimationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The order is ll_reward_total, lottie_reward, then tv_reward_total_num; if the first two were
    // both absent, the message would name ll_reward_total only.
    missingId: {
      id = R.id.ll_reward_total;
      LinearLayout rewardTotal = ViewBindings.findChildViewById(rootView, id);
      if (rewardTotal == null) {
        break missingId;
      }

      id = R.id.lottie_reward;
      CommonImageView lottieReward = ViewBindings.findChildViewById(rootView, id);
      if (lottieReward == null) {
        break missingId;
      }

      id = R.id.tv_reward_total_num;
      TextView rewardTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (rewardTotalNum == null) {
        break missingId;
      }

      // This cast is to ConstraintLayout, not LinearLayout; the layout root must be that type for
      // bind to succeed.
      return new ViewRewardNumAnimationBinding((ConstraintLayout) rootView, rewardTotal,
          lottieReward, rewardTotalNum);
    }
    // The resource name of the id that broke out becomes the exception text, showing which child
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
