/*
 * Wires the withdraw-type screen's view fields. The two-argument constructor finds each required
 * view id inside a source view, checks it against the field's declared type and stores it on the
 * activity. unbind later clears the same ten fields. Binding happens once per instance, and unbind
 * may run only once after it.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class ChoiceWithdrawTypeActivity_ViewBinding implements Unbinder {
  private ChoiceWithdrawTypeActivity target;

  /**
   * Searches from the window's decor view, so this form works only after the activity's content
   * view has been set; otherwise the required lookups fail.
   */
  public ChoiceWithdrawTypeActivity_ViewBinding(ChoiceWithdrawTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws, naming the field in its message, if the id is absent
   * or the view has another type, so the layout must contain all ten ids.
   */
  public ChoiceWithdrawTypeActivity_ViewBinding(ChoiceWithdrawTypeActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
    target.llWithdrawToWechat = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_to_wechat, "field 'llWithdrawToWechat'", LinearLayout.class);
    target.llWithdrawToBankCard = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_to_bank_card, "field 'llWithdrawToBankCard'", LinearLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", UIButton.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.blankPage = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blankPage'", UIBlankPage.class);
    target.ivCheckWechatWithdraw = Utils.findRequiredViewAsType(source, R.id.iv_check_wechat_withdraw, "field 'ivCheckWechatWithdraw'", ImageView.class);
    target.ivCheckBankCardWithdraw = Utils.findRequiredViewAsType(source, R.id.iv_check_bank_card_withdraw, "field 'ivCheckBankCardWithdraw'", ImageView.class);
    target.tvUpdateBankCard = Utils.findRequiredViewAsType(source, R.id.tv_update_bank_card, "field 'tvUpdateBankCard'", TextView.class);
    target.tvBankCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_info, "field 'tvBankCardInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoiceWithdrawTypeActivity target = this.target;
    // A second unbind reaches this check with target already null and throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields means this binder no longer holds the
    // activity once unbinding is done.
    this.target = null;

    target.navigationBar = null;
    target.llWithdrawToWechat = null;
    target.llWithdrawToBankCard = null;
    target.submit = null;
    target.rlContainer = null;
    target.blankPage = null;
    target.ivCheckWechatWithdraw = null;
    target.ivCheckBankCardWithdraw = null;
    target.tvUpdateBankCard = null;
    target.tvBankCardInfo = null;
  }
}
