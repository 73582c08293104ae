/*
 * Assigns ErrorActivity's navigation bar and blank page from the navigation_bar and blank_page ids
 * of a source view, and nulls them in unbind. The one-argument constructor searches the window's
 * decor view.
 */
package com.sohu.businesslibrary.commonLib.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class ErrorActivity_ViewBinding implements Unbinder {
  private ErrorActivity target;

  @UiThread
  public ErrorActivity_ViewBinding(ErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorActivity_ViewBinding(ErrorActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes this lookup throw rather than leave the field null.
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigation'", UINavigation.class);
    target.blankPage = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blankPage'", UIBlankPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorActivity target = this.target;
    // Calling unbind a second time throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.blankPage = null;
  }
}
