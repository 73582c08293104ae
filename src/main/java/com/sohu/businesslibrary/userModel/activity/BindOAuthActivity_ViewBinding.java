/*
 * Binds BindOAuthActivity's eight view fields to the views in its layout and releases them again.
 * The one-argument constructor searches the window's decor view. Each lookup goes through
 * findRequiredViewAsType, whose field-description string names the field in the error raised when
 * a view is missing or of the wrong type. unbind nulls the same fields and may run only once per
 * binding.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;

public class BindOAuthActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared in unbind; null marks the bindings as already released.
     */
    private BindOAuthActivity activity;

    @UiThread
    public BindOAuthActivity_ViewBinding(BindOAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindOAuthActivity_ViewBinding(BindOAuthActivity target, View source) {
        activity = target;

        // Only view fields are assigned; progressDialog and the activity's plain state fields are
        // left untouched.
        target.mUINavigation = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mUINavigation'", UINavigation.class);
        target.tvSwitchPhone = Utils.findRequiredViewAsType(source, R.id.tv_switch_phone, "field 'tvSwitchPhone'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        target.tvServiceTerm = Utils.findRequiredViewAsType(source, R.id.tv_service_term, "field 'tvServiceTerm'", TextView.class);
        target.tvOneKeyBind = Utils.findRequiredViewAsType(source, R.id.tv_one_key_bind, "field 'tvOneKeyBind'", TextView.class);
        target.tvTypeTag = Utils.findRequiredViewAsType(source, R.id.tv_type_tag, "field 'tvTypeTag'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindOAuthActivity target = activity;
        // A second unbind finds activity null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mUINavigation = null;
        target.tvSwitchPhone = null;
        target.tvPhoneNumber = null;
        target.tvServiceTerm = null;
        target.tvOneKeyBind = null;
        target.tvTypeTag = null;
        target.checkBox = null;
        target.tvTip = null;
    }
}
