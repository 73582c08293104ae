/*
 * Connects a UrlChannelFragment to its inflated layout. The constructor finds four views by id and
 * assigns them to the fragment's fields. unbind nulls them and drops the fragment reference,
 * throwing if it is called a second time.
 */
package com.sohu.businesslibrary.articleModel.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.RefreshWebView;

public class UrlChannelFragment_ViewBinding implements Unbinder {
  private UrlChannelFragment target;

  @UiThread
  public UrlChannelFragment_ViewBinding(UrlChannelFragment target, View source) {
    this.target = target;

    target.infoListLayout = Utils.findRequiredViewAsType(source, R.id.info_list_layout, "field 'infoListLayout'", RelativeLayout.class);
    // The two side views are bound as plain View, so only their presence is checked, not their
    // type.
    target.leftView = Utils.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.rightView = Utils.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.refreshWebView = Utils.findRequiredViewAsType(source, R.id.wv_test, "field 'refreshWebView'", RefreshWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrlChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoListLayout = null;
    target.leftView = null;
    target.rightView = null;
    target.refreshWebView = null;
  }
}
