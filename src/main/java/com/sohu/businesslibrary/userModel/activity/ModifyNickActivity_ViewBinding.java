/*
 * Assigns the nickname input, its clear button and the navigation bar of a ModifyNickActivity from
 * a root view, which defaults to the window's decor view, so the activity's content must already
 * be set. Unbind nulls these three fields and clears the stored target, and a second call throws
 * because the target is then null.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;

public class ModifyNickActivity_ViewBinding implements Unbinder {
  private ModifyNickActivity target;

  @UiThread
  public ModifyNickActivity_ViewBinding(ModifyNickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNickActivity_ViewBinding(ModifyNickActivity target, View source) {
    this.target = target;

    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", EditText.class);
    target.clearBtn = Utils.findRequiredViewAsType(source, R.id.clear_btn, "field 'clearBtn'", ImageView.class);
    target.mUINavigation = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mUINavigation'", UINavigation.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickName = null;
    target.clearBtn = null;
    target.mUINavigation = null;
  }
}
