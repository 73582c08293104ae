/*
 * Fills the three view fields of UserInfoActivity from views found by id in a source view, which
 * defaults to the window's decor view. unbind nulls them again.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingList;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the field, if the id is missing or of another type, so the layout
    // must hold all three ids.
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.user_setting_parent_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mInfoList = Utils.findRequiredViewAsType(source, R.id.info_list, "field 'mInfoList'", UISettingList.class);
    target.mUINavigation = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mUINavigation'", UINavigation.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayout = null;
    target.mInfoList = null;
    target.mUINavigation = null;
  }
}
