/*
 * Looks up the four @BindView views of VerticalVideoFragment by id in the inflated layout and
 * assigns them to its fields, and unbind sets those fields back to null. Each lookup requires the
 * view to exist with the field's type; the string names the field for the error.
 */
package com.sohu.businesslibrary.articleModel.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView;

public class VerticalVideoFragment_ViewBinding implements Unbinder {
  private VerticalVideoFragment target;

  @UiThread
  public VerticalVideoFragment_ViewBinding(VerticalVideoFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.sohu_recycler_view, "field 'mRecyclerView'", SohuRecyclerView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.vs_network, "field 'viewStub'", ViewStub.class);
    target.refreshToast = Utils.findRequiredViewAsType(source, R.id.refresh_toast, "field 'refreshToast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalVideoFragment target = this.target;
    // A second unbind throws, because the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.mRecyclerView = null;
    target.viewStub = null;
    target.refreshToast = null;
  }
}
