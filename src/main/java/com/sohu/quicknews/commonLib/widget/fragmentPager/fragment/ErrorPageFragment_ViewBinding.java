/*
 * Fills ErrorPageFragment's navigation and blankPage fields from a view tree, and clears them
 * again on unbind.
 */
package com.sohu.quicknews.commonLib.widget.fragmentPager.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class ErrorPageFragment_ViewBinding implements Unbinder {
  private ErrorPageFragment target;

  public ErrorPageFragment_ViewBinding(ErrorPageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigation'", UINavigation.class);
    target.blankPage = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blankPage'", UIBlankPage.class);
  }

  @Override
  public void unbind() {
    ErrorPageFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.blankPage = null;
  }
}
