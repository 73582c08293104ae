/*
 * Binds the activity's navigation bar field and clears it again. Unbind may run once per binding:
 * a second call finds the target already nulled and throws.
 */
package com.sohu.quicknews.guessModel.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UINavigation;

public class MyInteractionActivity_ViewBinding implements Unbinder {
  private MyInteractionActivity target;

  public MyInteractionActivity_ViewBinding(MyInteractionActivity target) {
    // Looks up views from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyInteractionActivity_ViewBinding(MyInteractionActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
  }

  @Override
  public void unbind() {
    MyInteractionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
  }
}
