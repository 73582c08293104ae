/*
 * Finds the six views of BankCardInfoActivity by ID, assigns them to its package-level fields, and
 * sets them back to null on unbind. A view that is absent or of the wrong type makes
 * Utils.findRequiredViewAsType fail, with the field name in the message.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class BankCardInfoActivity_ViewBinding implements Unbinder {
  private BankCardInfoActivity target;

  public BankCardInfoActivity_ViewBinding(BankCardInfoActivity target) {
    // Uses the window's decor view as the search root, so this must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BankCardInfoActivity_ViewBinding(BankCardInfoActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    target.btnConfirmWithdraw = Utils.findRequiredViewAsType(source, R.id.btn_confirm_withdraw, "field 'btnConfirmWithdraw'", UIButton.class);
    target.btnUpdateBankCard = Utils.findRequiredViewAsType(source, R.id.btn_update_bank_card, "field 'btnUpdateBankCard'", UIButton.class);
  }

  @Override
  public void unbind() {
    // Unbinding twice throws. Clearing target first stops this object from holding the finished
    // activity.
    BankCardInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.tvRealName = null;
    target.tvIdentity = null;
    target.tvBankCard = null;
    target.btnConfirmWithdraw = null;
    target.btnUpdateBankCard = null;
  }
}
