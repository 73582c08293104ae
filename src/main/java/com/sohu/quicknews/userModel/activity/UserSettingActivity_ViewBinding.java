/*
 * Looks up the three views marked with @BindView by their layout IDs and assigns them to the
 * activity's fields. unbind clears those fields again.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingList;

public class UserSettingActivity_ViewBinding implements Unbinder {
  private UserSettingActivity target;

  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public UserSettingActivity_ViewBinding(UserSettingActivity target, View source) {
    this.target = target;

    // Throws if no view has this ID or if the view is not of the expected type.
    target.settingList = Utils.findRequiredViewAsType(source, R.id.setting_list, "field 'settingList'", UISettingList.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
    target.outLoginBtn = Utils.findRequiredViewAsType(source, R.id.out_login_btn, "field 'outLoginBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UserSettingActivity target = this.target;
    // A second unbind call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingList = null;
    target.navigationBar = null;
    target.outLoginBtn = null;
  }
}
