/*
 * Binds RewardDialogFragment's eleven annotated view fields to views found by id in the inflated
 * layout, and clears them again on unbind. The constructor looks up each field with
 * Utils.findRequiredViewAsType, which throws when the id is missing or the view has a different
 * type, and names the field in its message. unbind can run only once: it clears the stored target
 * first, so a second call throws IllegalStateException.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.CommonImageView;
import com.sohu.uilib.widget.UIRoundImageView;
import com.sohu.uilib.widget.UITextView;
import com.sohu.uilib.widget.button.UIButton;

public class RewardDialogFragment_ViewBinding implements Unbinder {
  private RewardDialogFragment target;

  public RewardDialogFragment_ViewBinding(RewardDialogFragment target, View source) {
    this.target = target;

    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.lottieReward = Utils.findRequiredViewAsType(source, R.id.lottie_reward, "field 'lottieReward'", CommonImageView.class);
    target.tvRewardNumber = Utils.findRequiredViewAsType(source, R.id.tv_reward_number, "field 'tvRewardNumber'", UITextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // llContent is typed as LinearLayout here, but adjustLayoutSize casts its layout params to
    // FrameLayout's; that cast depends on the parent view, not on this type.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.btnReceive = Utils.findRequiredViewAsType(source, R.id.btn_receive, "field 'btnReceive'", UIButton.class);
    target.btnRule = Utils.findRequiredViewAsType(source, R.id.btn_rule, "field 'btnRule'", UITextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ll_ad_container, "field 'adContainer'", LinearLayout.class);
    target.adImg = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'adImg'", UIRoundImageView.class);
    target.adDesc = Utils.findRequiredViewAsType(source, R.id.ad_desc, "field 'adDesc'", TextView.class);
    target.adFlag = Utils.findRequiredViewAsType(source, R.id.tv_ad_flag, "field 'adFlag'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local and clearing the field before nulling the views makes a
    // repeated unbind fail at the check below instead of acting on the fragment again.
    RewardDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.lottieReward = null;
    target.tvRewardNumber = null;
    target.tvContent = null;
    target.llContent = null;
    target.btnReceive = null;
    target.btnRule = null;
    target.adContainer = null;
    target.adImg = null;
    target.adDesc = null;
    target.adFlag = null;
  }
}
