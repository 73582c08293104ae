/*
 * Binds the navigation bar and the settings list of a SystemPermissionActivity by id, searching
 * the window's decor view when only the activity is given. It fails with an exception if either
 * view is missing or of another type. Unbind clears both fields and its own target, and it throws
 * if called a second time.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingList;

public class SystemPermissionActivity_ViewBinding implements Unbinder {
  private SystemPermissionActivity target;

  @UiThread
  public SystemPermissionActivity_ViewBinding(SystemPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemPermissionActivity_ViewBinding(SystemPermissionActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
    target.permissionList = Utils.findRequiredViewAsType(source, R.id.system_permission_list, "field 'permissionList'", UISettingList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemPermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.permissionList = null;
  }
}
