/*
 * Binds the system-permission layout (activity_system_permission), whose root is a RelativeLayout
 * with a navigation bar and a settings list below it. inflate creates the tree and passes the root
 * to bind, which looks up the two views by ID in that order. If one is absent, bind throws
 * NullPointerException with that ID's resource name; otherwise it returns an instance whose fields
 * keep those views.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingList;

/**
 * 系统权限
 */
public final class ActivitySystemPermissionBinding implements ViewBinding {
  /**
   * Same object bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UINavigation navigationBar;

  @NonNull
  public final UISettingList systemPermissionList;

  private ActivitySystemPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull UINavigation navigationBar, @NonNull UISettingList systemPermissionList) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.systemPermissionList = systemPermissionList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root LayoutParams come from parent when one is given, but attachment waits until after
    // inflation so that the root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_system_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemPermissionBinding bind(@NonNull View rootView) {
    int id;
    // With navigation_bar missing, the first check breaks and the message names navigation_bar;
    // with only system_permission_list missing, the second check does.
    missingId: {
      id = R.id.navigation_bar;
      UINavigation navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.system_permission_list;
      UISettingList systemPermissionList = ViewBindings.findChildViewById(rootView, id);
      if (systemPermissionList == null) {
        break missingId;
      }

      // Both lookups succeeded, so both @NonNull fields get real views.
      return new ActivitySystemPermissionBinding((RelativeLayout) rootView, navigationBar,
          systemPermissionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
