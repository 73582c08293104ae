/*
 * Connects CollectActivity's three view fields to the views with the matching ids and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view. unbind may run
 * only once; a second call throws IllegalStateException.
 */
package com.sohu.quicknews.collectModel.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  public CollectActivity_ViewBinding(CollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is absent or the view is
    // not of the given class, naming the quoted field in the message.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SohuRecyclerView.class);
    target.uiBlankPage = Utils.findRequiredViewAsType(source, R.id.ui_blank, "field 'uiBlankPage'", UIBlankPage.class);
  }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.mRecyclerView = null;
    target.uiBlankPage = null;
  }
}
