/*
 * Connects UserBindingWeChatActivity's navigation bar, submit button and tip text to views found
 * by ID in a root view, and clears them on unbind. A one-argument constructor uses the window's
 * decor view as the root. A second unbind throws because boundActivity is already null.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;

public class UserBindingWeChatActivity_ViewBinding implements Unbinder {
    private UserBindingWeChatActivity boundActivity;

    @UiThread
    public UserBindingWeChatActivity_ViewBinding(UserBindingWeChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserBindingWeChatActivity_ViewBinding(UserBindingWeChatActivity target, View source) {
        this.boundActivity = target;
        // Each lookup throws, naming the quoted field, if the ID is absent or the view is not the
        // expected type.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'submitBtn'", Button.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserBindingWeChatActivity target = this.boundActivity;
        if (target != null) {
            // Nulling boundActivity first is what makes a repeated unbind reach the
            // IllegalStateException below.
            this.boundActivity = null;
            target.navigationBar = null;
            target.submitBtn = null;
            target.tvTip = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
