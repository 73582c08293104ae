/*
 * Binds the four view fields of VerticalVideoFragment by id from an inflated view and clears them
 * on unbind. Binding fails if a required view is missing or has the wrong type.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;

public class VerticalVideoFragment_ViewBinding implements Unbinder {
  private VerticalVideoFragment target;

  public VerticalVideoFragment_ViewBinding(VerticalVideoFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);   target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.sohu_recycler_view, "field 'mRecyclerView'", SohuRecyclerView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.vs_network, "field 'viewStub'", ViewStub.class);
    target.refreshToast = Utils.findRequiredViewAsType(source, R.id.refresh_toast, "field 'refreshToast'", TextView.class);
  }

  @Override
  public void unbind() {
    VerticalVideoFragment target = this.target;
    // Unbinding works only once; a second call throws, because the target reference was cleared by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;    target.mRecyclerView = null;
    target.viewStub = null;
    target.refreshToast = null;
  }
}
