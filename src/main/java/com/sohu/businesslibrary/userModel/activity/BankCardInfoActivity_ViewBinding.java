/*
 * Connects the six view fields of the bank card detail screen to views in its layout and clears
 * them later. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws when a view is missing or of another type, and names the field in
 * its message. unbind nulls the target first and then every field. A repeated unbind therefore
 * throws IllegalStateException instead of running twice.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class BankCardInfoActivity_ViewBinding implements Unbinder {
  private BankCardInfoActivity target;

  @UiThread
  public BankCardInfoActivity_ViewBinding(BankCardInfoActivity target) {
    // The content view must already be set, since the decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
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
  @CallSuper
  public void unbind() {
    BankCardInfoActivity target = this.target;
    // A null target means the bindings were already cleared.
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
