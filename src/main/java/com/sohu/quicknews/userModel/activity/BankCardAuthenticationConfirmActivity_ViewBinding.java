/*
 * Finds the six views of BankCardAuthenticationConfirmActivity by ID, assigns them to its
 * package-level fields, and sets them back to null on unbind. Utils.findRequiredViewAsType fails
 * when a view is absent or has the wrong type, and the failure message names the field it was
 * meant for.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class BankCardAuthenticationConfirmActivity_ViewBinding implements Unbinder {
  private BankCardAuthenticationConfirmActivity target;

  public BankCardAuthenticationConfirmActivity_ViewBinding(BankCardAuthenticationConfirmActivity target) {
    // Searches from the window's decor view, so the whole layout is covered. The content view must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BankCardAuthenticationConfirmActivity_ViewBinding(BankCardAuthenticationConfirmActivity target,
      View source) {
    this.target = target;

    target.uiNavigation = Utils.findRequiredViewAsType(source, R.id.ui_navigation, "field 'uiNavigation'", UINavigation.class);
    target.tvSubmitRealname = Utils.findRequiredViewAsType(source, R.id.tv_submit_realname, "field 'tvSubmitRealname'", TextView.class);
    target.tvSubmitIdentify = Utils.findRequiredViewAsType(source, R.id.tv_submit_identity, "field 'tvSubmitIdentify'", TextView.class);
    target.tvSubmitBankCard = Utils.findRequiredViewAsType(source, R.id.tv_submit_bank_card, "field 'tvSubmitBankCard'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", UIButton.class);
    target.btnRewrite = Utils.findRequiredViewAsType(source, R.id.btn_rewrite, "field 'btnRewrite'", UIButton.class);
  }

  @Override
  public void unbind() {
    BankCardAuthenticationConfirmActivity target = this.target;
    // A second unbind throws instead of passing silently. The target reference is cleared first so
    // this object no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiNavigation = null;
    target.tvSubmitRealname = null;
    target.tvSubmitIdentify = null;
    target.tvSubmitBankCard = null;
    target.btnSubmit = null;
    target.btnRewrite = null;
  }
}
