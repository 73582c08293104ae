/*
 * Connects the six view fields of the bank card confirmation screen to views in its layout and
 * clears them again. The one-argument constructor uses the window's decor view as the search root.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and the description
 * string names the field in that error. unbind may run only once per binding: it nulls the target
 * and then every field, so a second call throws IllegalStateException.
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

public class BankCardAuthenticationConfirmActivity_ViewBinding implements Unbinder {
  private BankCardAuthenticationConfirmActivity target;

  @UiThread
  public BankCardAuthenticationConfirmActivity_ViewBinding(BankCardAuthenticationConfirmActivity target) {
    // Requires the content view to be set already, since the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardAuthenticationConfirmActivity_ViewBinding(BankCardAuthenticationConfirmActivity target, View source) {
    this.target = target;

    target.uiNavigation = Utils.findRequiredViewAsType(source, R.id.ui_navigation, "field 'uiNavigation'", UINavigation.class);
    target.tvSubmitRealname = Utils.findRequiredViewAsType(source, R.id.tv_submit_realname, "field 'tvSubmitRealname'", TextView.class);
    target.tvSubmitIdentify = Utils.findRequiredViewAsType(source, R.id.tv_submit_identity, "field 'tvSubmitIdentify'", TextView.class);
    target.tvSubmitBankCard = Utils.findRequiredViewAsType(source, R.id.tv_submit_bank_card, "field 'tvSubmitBankCard'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", UIButton.class);
    target.btnRewrite = Utils.findRequiredViewAsType(source, R.id.btn_rewrite, "field 'btnRewrite'", UIButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardAuthenticationConfirmActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so any later unbind call fails at the check above.
    this.target = null;

    target.uiNavigation = null;
    target.tvSubmitRealname = null;
    target.tvSubmitIdentify = null;
    target.tvSubmitBankCard = null;
    target.btnSubmit = null;
    target.btnRewrite = null;
  }
}
