/*
 * Looks up the login screen's close icon, text labels and WeChat icon by resource id and stores
 * them in a LoginOAuthActivity's fields; unbind nulls the same fields again. The one-argument
 * constructor searches the activity's whole window, the two-argument one any given root view, and
 * unbind may run only once per binding.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class LoginOAuthActivity_ViewBinding implements Unbinder {
  private LoginOAuthActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below must exist in the
   * activity's current content; call only after the content view has been set.
   */
  public LoginOAuthActivity_ViewBinding(LoginOAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginOAuthActivity_ViewBinding(LoginOAuthActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'closeImageView'", ImageView.class);
    target.tvLoginTips = Utils.findRequiredViewAsType(source, R.id.tv_login_tips, "field 'tvLoginTips'", TextView.class);
    target.tvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tv_phone_login, "field 'tvPhoneLogin'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvServiceTerm = Utils.findRequiredViewAsType(source, R.id.tv_service_term, "field 'tvServiceTerm'", TextView.class);
    target.tvOneKeyLogin = Utils.findRequiredViewAsType(source, R.id.tv_one_key_login, "field 'tvOneKeyLogin'", TextView.class);
    target.ivWechatLogin = Utils.findRequiredViewAsType(source, R.id.iv_wechat_login, "field 'ivWechatLogin'", ImageView.class);
    target.tvTypeTag = Utils.findRequiredViewAsType(source, R.id.tv_type_tag, "field 'tvTypeTag'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginOAuthActivity target = this.target;
    // A second unbind fails here because the first call already cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImageView = null;
    target.tvLoginTips = null;
    target.tvPhoneLogin = null;
    target.tvPhoneNumber = null;
    target.tvServiceTerm = null;
    target.tvOneKeyLogin = null;
    target.ivWechatLogin = null;
    target.tvTypeTag = null;
  }
}
