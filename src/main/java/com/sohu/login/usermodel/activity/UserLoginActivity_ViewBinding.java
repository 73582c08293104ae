/*
 * Binds the phone-login screen's views onto UserLoginActivity's fields, layered on
 * BaseLoginActivity_ViewBinding: the parent constructor runs first with the same root, then the
 * nine fields declared in UserLoginActivity are looked up by id and cast. unbind reverses this,
 * nulling these fields and then handing off to the parent. The target field works as a guard, so
 * unbind can run only once.
 */
package com.sohu.login.usermodel.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sohu.commonLib.widget.SpaceEditText;
import com.sohu.commonLib.widget.VerificationCodeEditText;
import com.sohu.login.R;
import com.sohu.uilib.widget.button.UIButton;

public class UserLoginActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
  private UserLoginActivity target;

  /**
   * The decor view is used as the root, so this must run after the activity's content view is set.
   */
  @UiThread
  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLoginActivity_ViewBinding(UserLoginActivity target, View source) {
    // The parent binds its own fields from the same root before any field here is looked up.
    super(target, source);

    this.target = target;

    target.phoneNumberEdit = Utils.findRequiredViewAsType(source, R.id.phone_number_edit, "field 'phoneNumberEdit'", SpaceEditText.class);
    target.verificationNumberEdit = Utils.findRequiredViewAsType(source, R.id.verification_number_edit, "field 'verificationNumberEdit'", VerificationCodeEditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", UIButton.class);
    target.mVerificationPromptButton = Utils.findRequiredViewAsType(source, R.id.verification_prompt_text, "field 'mVerificationPromptButton'", UIButton.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.wechatLogin = Utils.findRequiredViewAsType(source, R.id.iv_wechat_login, "field 'wechatLogin'", ImageView.class);
    target.tvServiceTerm = Utils.findRequiredViewAsType(source, R.id.tv_service_term, "field 'tvServiceTerm'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.tvOtherLogin = Utils.findRequiredViewAsType(source, R.id.tv_other_login, "field 'tvOtherLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a second call throw; super.unbind comes last so the parent
    // then clears its own fields and guard.
    UserLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberEdit = null;
    target.verificationNumberEdit = null;
    target.loginBtn = null;
    target.mVerificationPromptButton = null;
    target.mIvClose = null;
    target.wechatLogin = null;
    target.tvServiceTerm = null;
    target.checkBox = null;
    target.tvOtherLogin = null;

    super.unbind();
  }
}
