/*
 * Connects a UserLoginActivity to its layout. The constructors look up each required view by id
 * under a root view, which defaults to the window's decor view, and store it in the matching
 * field. unbind clears those fields again. findRequiredViewAsType puts the field name into its
 * error when a view is missing or has the wrong type.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.userModel.widge.SpaceEditText;
import com.sohu.quicknews.userModel.widge.VerificationCodeEditText;
import com.sohu.uilib.widget.button.UIButton;

public class UserLoginActivity_ViewBinding implements Unbinder {
  private UserLoginActivity target;

  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    // With no explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public UserLoginActivity_ViewBinding(UserLoginActivity target, View source) {
    this.target = target;

    target.phoneNumberEdit = Utils.findRequiredViewAsType(source, R.id.phone_number_edit, "field 'phoneNumberEdit'", SpaceEditText.class);
    target.verificationNumberEdit = Utils.findRequiredViewAsType(source, R.id.verification_number_edit, "field 'verificationNumberEdit'", VerificationCodeEditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", UIButton.class);
    target.mVerificationPromptButton = Utils.findRequiredViewAsType(source, R.id.verification_prompt_text, "field 'mVerificationPromptButton'", UIButton.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.wechatLogin = Utils.findRequiredViewAsType(source, R.id.iv_wechat_login, "field 'wechatLogin'", ImageView.class);
    target.tvServiceTerm = Utils.findRequiredViewAsType(source, R.id.tv_service_term, "field 'tvServiceTerm'", TextView.class);
  }

  @Override
  public void unbind() {
    UserLoginActivity target = this.target;
    // unbind may run once. A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views once unbound.
    target.phoneNumberEdit = null;
    target.verificationNumberEdit = null;
    target.loginBtn = null;
    target.mVerificationPromptButton = null;
    target.mIvClose = null;
    target.wechatLogin = null;
    target.tvServiceTerm = null;
  }
}
