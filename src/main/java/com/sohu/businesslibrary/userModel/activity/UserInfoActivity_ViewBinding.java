/*
 * Connects UserInfoActivity's three view fields to views found by id and later clears them. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches a given root. Utils.findRequiredViewAsType throws when a view is missing or has the
 * wrong type. unbind sets the fields and the target to null.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingList;

public class UserInfoActivity_ViewBinding implements Unbinder {

    private UserInfoActivity target;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        // Kept so that unbind can clear the fields of this same activity later.
        this.target = target;

        target.mRelativeLayout = Utils.findRequiredViewAsType(source,
                R.id.user_setting_parent_layout, "field 'mRelativeLayout'", RelativeLayout.class);
        target.mInfoList = Utils.findRequiredViewAsType(source,
                R.id.info_list, "field 'mInfoList'", UISettingList.class);
        target.mUINavigation = Utils.findRequiredViewAsType(source,
                R.id.navigation_bar, "field 'mUINavigation'", UINavigation.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRelativeLayout = null;
        target.mInfoList = null;
        target.mUINavigation = null;
    }
}
