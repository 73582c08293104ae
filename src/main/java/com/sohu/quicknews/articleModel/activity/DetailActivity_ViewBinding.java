/*
 * Butter Knife binding for DetailActivity. The constructor finds the view with id fragment_pager
 * in source and stores it in the activity's fragmentPager field. unbind clears that field and the
 * target.
 */
package com.sohu.quicknews.articleModel.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.fragmentPager.view.FragmentSlidePager;

public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
  protected T target;

  public DetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.fragmentPager = Utils.findRequiredViewAsType(source, R.id.fragment_pager, "field 'fragmentPager'", FragmentSlidePager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentPager = null;

    this.target = null;
  }
}
