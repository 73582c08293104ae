/*
 * Finds the nickname box, clear icon and navigation bar by id and assigns them to a
 * ModifyNickActivity; unbind nulls them again and may be called only once. The save button is not
 * bound here.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UINavigation;

public class ModifyNickActivity_ViewBinding implements Unbinder {
  private ModifyNickActivity target;

  public ModifyNickActivity_ViewBinding(ModifyNickActivity target) {
    // Searches the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyNickActivity_ViewBinding(ModifyNickActivity target, View source) {
    this.target = target;

    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", EditText.class);
    target.clearBtn = Utils.findRequiredViewAsType(source, R.id.clear_btn, "field 'clearBtn'", ImageView.class);
    target.mUINavigation = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mUINavigation'", UINavigation.class);
  }

  @Override
  public void unbind() {
    ModifyNickActivity target = this.target;
    // A cleared target means this binding was already undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickName = null;
    target.clearBtn = null;
    target.mUINavigation = null;
  }
}
