/*
 * Binds the navigation bar and permission list of a SystemPermissionActivity by id and nulls both
 * fields on unbind, which may run only once per binding.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingList;

public class SystemPermissionActivity_ViewBinding implements Unbinder {
  private SystemPermissionActivity target;

  public SystemPermissionActivity_ViewBinding(SystemPermissionActivity target) {
    // Uses the decor view as the root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SystemPermissionActivity_ViewBinding(SystemPermissionActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
    target.permissionList = Utils.findRequiredViewAsType(source, R.id.system_permission_list, "field 'permissionList'", UISettingList.class);
  }

  @Override
  public void unbind() {
    SystemPermissionActivity target = this.target;
    // Thrown on a repeated unbind, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.permissionList = null;
  }
}
