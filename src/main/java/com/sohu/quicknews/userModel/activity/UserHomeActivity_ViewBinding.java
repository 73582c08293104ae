/*
 * Looks up UserHomeActivity's panel and back-arrow views by id, casts them, and stores them in its
 * fields; unbind clears them again.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.userModel.widge.UserPanelLayout;

public class UserHomeActivity_ViewBinding implements Unbinder {
  private UserHomeActivity target;

  public UserHomeActivity_ViewBinding(UserHomeActivity target) {
    // Without an explicit root view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public UserHomeActivity_ViewBinding(UserHomeActivity target, View source) {
    this.target = target;

    target.llParentlayout = Utils.findRequiredViewAsType(source, R.id.ll_user_panel, "field 'llParentlayout'", UserPanelLayout.class);
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type.
    target.lvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'lvBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserHomeActivity target = this.target;
    // Because target is nulled on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llParentlayout = null;
    target.lvBack = null;
  }
}
