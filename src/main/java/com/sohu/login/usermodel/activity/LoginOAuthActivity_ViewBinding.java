/*
 * Looks up the ten views of LoginOAuthActivity's layout by id and stores each, cast to its widget
 * type, in the matching field of the activity, and unbind later sets those same fields back to
 * null. The binding holds the activity in its own target field, which works as a one-shot flag:
 * the constructor sets it, unbind clears it, and a second unbind throws.
 */
package com.sohu.login.usermodel.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.login.R;

public class LoginOAuthActivity_ViewBinding implements Unbinder {
    private LoginOAuthActivity target;

    /**
     * With no root given, the window's decor view is searched, so the activity's content view must
     * already be set when this runs or the required lookups fail.
     */
    @UiThread
    public LoginOAuthActivity_ViewBinding(LoginOAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup finds the id under source and casts it to the given class; a missing view or a
     * wrong type throws, and the quoted field name appears in the message.
     */
    @UiThread
    public LoginOAuthActivity_ViewBinding(LoginOAuthActivity target, View source) {
        this.target = target;

        target.closeImageView = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'closeImageView'", ImageView.class);
        target.tvLoginTips = Utils.findRequiredViewAsType(source, R.id.tv_login_tips, "field 'tvLoginTips'", TextView.class);
        target.tvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tv_phone_login, "field 'tvPhoneLogin'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        target.tvServiceTerm = Utils.findRequiredViewAsType(source, R.id.tv_service_term, "field 'tvServiceTerm'", TextView.class);
        target.tvOneKeyLogin = Utils.findRequiredViewAsType(source, R.id.tv_one_key_login, "field 'tvOneKeyLogin'", TextView.class);
        target.ivWechatLogin = Utils.findRequiredViewAsType(source, R.id.iv_wechat_login, "field 'ivWechatLogin'", ImageView.class);
        target.tvTypeTag = Utils.findRequiredViewAsType(source, R.id.tv_type_tag, "field 'tvTypeTag'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.tvOtherLogin = Utils.findRequiredViewAsType(source, R.id.tv_other_login, "field 'tvOtherLogin'", TextView.class);
    }

    /**
     * Subclasses that override this must call through to it, or the fields bound here stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared before any field is touched, so a repeated call hits the
        // null check and throws IllegalStateException instead of quietly running again.
        LoginOAuthActivity target = this.target;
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
        target.checkBox = null;
        target.tvOtherLogin = null;
    }
}
