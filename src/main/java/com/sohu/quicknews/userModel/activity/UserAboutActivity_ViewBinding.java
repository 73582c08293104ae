/*
 * Looks up each @BindView field of UserAboutActivity in a root view and assigns it;
 * findRequiredViewAsType fails when a view is missing or has the wrong type. unbind nulls the same
 * seven fields and can run only once.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingList;

public class UserAboutActivity_ViewBinding implements Unbinder {
  private UserAboutActivity target;

  public UserAboutActivity_ViewBinding(UserAboutActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserAboutActivity_ViewBinding(UserAboutActivity target, View source) {
    this.target = target;

    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.versionNumber = Utils.findRequiredViewAsType(source, R.id.version_number, "field 'versionNumber'", TextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
    target.aboutList = Utils.findRequiredViewAsType(source, R.id.about_list, "field 'aboutList'", UISettingList.class);
    target.mHeadIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'mHeadIcon'", ImageView.class);
    target.aboutPanel = Utils.findRequiredViewAsType(source, R.id.about_panel, "field 'aboutPanel'", LinearLayout.class);
    target.copyrightLayout = Utils.findRequiredViewAsType(source, R.id.copy_right_layout, "field 'copyrightLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserAboutActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appName = null;
    target.versionNumber = null;
    target.navigationBar = null;
    target.aboutList = null;
    target.mHeadIcon = null;
    target.aboutPanel = null;
    target.copyrightLayout = null;
  }
}
