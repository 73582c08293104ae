/*
 * Connects UserHomeFragment's seven @BindView fields, including its four UserSettingImageItem
 * rows, to views in its layout. The constructor looks up each id in the root view and casts the
 * match to the field's type, throwing with the quoted field name if an id is missing. unbind()
 * nulls the same seven fields, then the target, and throws if run a second time.
 */
package com.sohu.quicknews.userModel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.userModel.widge.UserSettingImageItem;

public class UserHomeFragment_ViewBinding<T extends UserHomeFragment> implements Unbinder {
  protected T target;

  public UserHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.userHeadIcon = Utils.findRequiredViewAsType(source, R.id.user_head_icon, "field 'userHeadIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.mClearItem = Utils.findRequiredViewAsType(source, R.id.clear_item, "field 'mClearItem'", UserSettingImageItem.class);
    target.aboutUsItem = Utils.findRequiredViewAsType(source, R.id.aboutUsItem, "field 'aboutUsItem'", UserSettingImageItem.class);
    target.feedBack = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedBack'", UserSettingImageItem.class);
    target.pushInfoItem = Utils.findRequiredViewAsType(source, R.id.push_info_item, "field 'pushInfoItem'", UserSettingImageItem.class);
    target.mUserHeadBackground = Utils.findRequiredViewAsType(source, R.id.user_head_background, "field 'mUserHeadBackground'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHeadIcon = null;
    target.userName = null;
    target.mClearItem = null;
    target.aboutUsItem = null;
    target.feedBack = null;
    target.pushInfoItem = null;
    target.mUserHeadBackground = null;

    // Clearing target is what makes a repeated unbind() throw at the check above.
    this.target = null;
  }
}
