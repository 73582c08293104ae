/*
 * Fills CitySelectionActivity's navigation bar field from the view tree and clears it on unbind.
 * The one-argument constructor searches the window's decor view, and the two-argument form
 * searches any root it is given.
 */
package com.sohu.quicknews.articleModel.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UINavigation;

public class CitySelectionActivity_ViewBinding implements Unbinder {
  private CitySelectionActivity target;

  public CitySelectionActivity_ViewBinding(CitySelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CitySelectionActivity_ViewBinding(CitySelectionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a UINavigation.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
  }

  @Override
  public void unbind() {
    CitySelectionActivity target = this.target;
    // Unbinding works only once, because the first call nulls target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
  }
}
