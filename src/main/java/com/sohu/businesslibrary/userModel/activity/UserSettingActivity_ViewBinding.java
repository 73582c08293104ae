/*
 * Fills the settings activity's three bound view fields with views found by id, each checked for
 * its type, and clears them again on unbind.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingList;

public class UserSettingActivity_ViewBinding implements Unbinder {
    private UserSettingActivity target;

    @UiThread
    public UserSettingActivity_ViewBinding(UserSettingActivity target) {
        // Looks the views up in the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSettingActivity_ViewBinding(UserSettingActivity target, View source) {
        this.target = target;

        target.settingList = Utils.findRequiredViewAsType(source, R.id.setting_list, "field 'settingList'", UISettingList.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
        target.outLoginBtn = Utils.findRequiredViewAsType(source, R.id.out_login_btn, "field 'outLoginBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSettingActivity target = this.target;
        // target is set to null first, so a second unbind throws; clearing the fields drops the
        // activity's references to its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settingList = null;
        target.navigationBar = null;
        target.outLoginBtn = null;
    }
}
