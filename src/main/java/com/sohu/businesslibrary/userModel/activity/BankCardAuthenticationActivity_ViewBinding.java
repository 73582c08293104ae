/*
 * Wires each view field of BankCardAuthenticationActivity to the view with the matching id under a
 * root view, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as that root, so it only finds the views once the content layout is in place. unbind works
 * once: it drops the activity reference first, and a second call throws IllegalStateException.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.widget.SpaceEditText;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class BankCardAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Set while bindings are live; null means unbind has already run.
   */
  private BankCardAuthenticationActivity activity;

  @UiThread
  public BankCardAuthenticationActivity_ViewBinding(BankCardAuthenticationActivity target) {
    // Delegates with the decor view, which holds the whole window layout, as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardAuthenticationActivity_ViewBinding(BankCardAuthenticationActivity target,
      View source) {
    this.activity = target;

    // Each lookup fails when the id is missing or the view has another type; the quoted field text
    // names the field in that error.
    target.uiNavigation = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'uiNavigation'", UINavigation.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.tvUpdateIdentity = Utils.findRequiredViewAsType(source, R.id.tv_update_identity, "field 'tvUpdateIdentity'", TextView.class);
    target.llIdentityInfo = Utils.findRequiredViewAsType(source, R.id.ll_identity_info, "field 'llIdentityInfo'", LinearLayout.class);
    target.etCertifyRealName = Utils.findRequiredViewAsType(source, R.id.et_certify_real_name, "field 'etCertifyRealName'", EditText.class);
    target.etCertifyIdentity = Utils.findRequiredViewAsType(source, R.id.et_certify_identity, "field 'etCertifyIdentity'", SpaceEditText.class);
    target.ivCertifyIdentityClose = Utils.findRequiredViewAsType(source, R.id.iv_certify_identity_close, "field 'ivCertifyIdentityClose'", ImageView.class);
    target.llInputIdentityInfo = Utils.findRequiredViewAsType(source, R.id.ll_input_identity_info, "field 'llInputIdentityInfo'", LinearLayout.class);
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", SpaceEditText.class);
    target.ivBankCardClose = Utils.findRequiredViewAsType(source, R.id.iv_bank_card_close, "field 'ivBankCardClose'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", UIButton.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_authentication_description, "field 'description'", TextView.class);
    target.blankPage = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blankPage'", UIBlankPage.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_privacy_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardAuthenticationActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the fields drops the activity's references to the views; any later use of them in
    // the activity finds null.
    target.uiNavigation = null;
    target.tvRealName = null;
    target.tvIdentity = null;
    target.tvUpdateIdentity = null;
    target.llIdentityInfo = null;
    target.etCertifyRealName = null;
    target.etCertifyIdentity = null;
    target.ivCertifyIdentityClose = null;
    target.llInputIdentityInfo = null;
    target.etBankCard = null;
    target.ivBankCardClose = null;
    target.btnNext = null;
    target.description = null;
    target.blankPage = null;
    target.llContent = null;
    target.tvAgreement = null;
  }
}
