/*
 * Connects an ImmersiveMixFragment to its inflated layout. The constructor looks up five views by
 * id in the source view and stores them in the fragment's fields. unbind clears those fields and
 * drops the fragment reference. Binding must happen before any use of the fields, and unbind may
 * run only once.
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
import com.sohu.uilib.widget.UIBlankPage;

public class ImmersiveMixFragment_ViewBinding implements Unbinder {
  private ImmersiveMixFragment target;

  @UiThread
  public ImmersiveMixFragment_ViewBinding(ImmersiveMixFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type, so a layout change shows up here rather than as a later null.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.sohu_recycler_view, "field 'mRecyclerView'", SohuRecyclerView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.vs_network, "field 'viewStub'", ViewStub.class);
    target.refreshToast = Utils.findRequiredViewAsType(source, R.id.refresh_toast, "field 'refreshToast'", TextView.class);
    target.mUIBlankPage = Utils.findRequiredViewAsType(source, R.id.ui_blank, "field 'mUIBlankPage'", UIBlankPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmersiveMixFragment target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.mRecyclerView = null;
    target.viewStub = null;
    target.refreshToast = null;
    target.mUIBlankPage = null;
  }
}
