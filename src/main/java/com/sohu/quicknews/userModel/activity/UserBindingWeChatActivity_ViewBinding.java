/*
 * Assigns the navigation bar and submit button of UserBindingWeChatActivity from a root view and
 * nulls them again in unbind, which can run only once.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UINavigation;

public class UserBindingWeChatActivity_ViewBinding implements Unbinder {
  private UserBindingWeChatActivity target;

  public UserBindingWeChatActivity_ViewBinding(UserBindingWeChatActivity target) {
    // The one-argument form looks views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserBindingWeChatActivity_ViewBinding(UserBindingWeChatActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UserBindingWeChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.submitBtn = null;
  }
}
