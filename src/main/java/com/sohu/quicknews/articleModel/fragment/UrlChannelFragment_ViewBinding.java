/*
 * Binds the URL channel fragment's list layout, side views and refreshing web view from its layout
 * into the fragment, and nulls them on unbind. Each id is required, so a layout without one of
 * them throws during binding. Unbinding a second time throws because the target has already been
 * cleared.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.RefreshWebView;

public class UrlChannelFragment_ViewBinding implements Unbinder {
  private UrlChannelFragment target;

  public UrlChannelFragment_ViewBinding(UrlChannelFragment target, View source) {
    this.target = target;

    target.infoListLayout = Utils.findRequiredViewAsType(source, R.id.info_list_layout, "field 'infoListLayout'", RelativeLayout.class);
    target.leftView = Utils.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.rightView = Utils.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.refreshWebView = Utils.findRequiredViewAsType(source, R.id.wv_test, "field 'refreshWebView'", RefreshWebView.class);
  }

  @Override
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
