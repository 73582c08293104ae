/*
 * Binds BindPhoneActivity's five view fields from its layout and releases them. The one-argument
 * constructor searches the window's decor view, and findRequiredViewAsType reports a missing or
 * mistyped view using the given field description. unbind nulls the same fields and throws if the
 * bindings were already cleared, so it may run only once per binding.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.widget.SpaceEditText;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private BindPhoneActivity activity;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        activity = target;

        target.mUINavigation = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mUINavigation'", UINavigation.class);
        target.phoneNumberEdit = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'phoneNumberEdit'", SpaceEditText.class);
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'nextButton'", UIButton.class);
        target.titleHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'titleHint'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mUINavigation = null;
        target.phoneNumberEdit = null;
        target.nextButton = null;
        target.titleHint = null;
        target.tvTip = null;
    }
}
