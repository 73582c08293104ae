/*
 * Binds the activity's navigation bar and draw container fields to their views by id, and sets
 * them back to null on unbind.
 */
package com.sohu.quicknews.articleModel.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UINavigation;

public class GuessAndTopicDrawActivity_ViewBinding implements Unbinder {
  private GuessAndTopicDrawActivity target;

  public GuessAndTopicDrawActivity_ViewBinding(GuessAndTopicDrawActivity target) {
    // With no source view given, the lookups search the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GuessAndTopicDrawActivity_ViewBinding(GuessAndTopicDrawActivity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view found is not of the requested type.
    target.uiNavigation = Utils.findRequiredViewAsType(source, R.id.ui_navigation, "field 'uiNavigation'", UINavigation.class);
    target.drawRl = Utils.findRequiredViewAsType(source, R.id.draw_rl, "field 'drawRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GuessAndTopicDrawActivity target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiNavigation = null;
    target.drawRl = null;
  }
}
