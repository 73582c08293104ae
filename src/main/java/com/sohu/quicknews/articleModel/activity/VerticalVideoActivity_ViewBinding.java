/*
 * Binds the four views of VerticalVideoActivity's layout into its fields through
 * Utils.findRequiredViewAsType, which fails if an id is missing or has the wrong type. unbind sets
 * all four fields back to null. The one-argument constructor searches the window's decor view.
 * unbind works once only, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.sohu.quicknews.articleModel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;

public class VerticalVideoActivity_ViewBinding implements Unbinder {
  private VerticalVideoActivity target;

  public VerticalVideoActivity_ViewBinding(VerticalVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerticalVideoActivity_ViewBinding(VerticalVideoActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.sohu_recycler_view, "field 'mRecyclerView'", SohuRecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.refreshToast = Utils.findRequiredViewAsType(source, R.id.refresh_toast, "field 'refreshToast'", TextView.class);
  }

  @Override
  public void unbind() {
    VerticalVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.mRecyclerView = null;
    target.ivBack = null;
    target.refreshToast = null;
  }
}
