/*
 * Generated ButterKnife binding that assigns the fragment's annotated view fields from the
 * inflated layout and sets them back to null on unbind.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.CommonWebView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class UrlDetailFragment_ViewBinding implements Unbinder {
  private UrlDetailFragment target;

  public UrlDetailFragment_ViewBinding(UrlDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or has the wrong type, and the message names the
    // affected field.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.stateBarView = Utils.findRequiredView(source, R.id.top_state_bar, "field 'stateBarView'");
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
    target.webviewContent = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webviewContent'", CommonWebView.class);
    target.blankPage = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blankPage'", UIBlankPage.class);
  }

  @Override
  public void unbind() {
    UrlDetailFragment target = this.target;
    // Unbinding works once; a second call throws. Afterwards the view fields are null, which the
    // null checks in releaseWebView and getContentHeight allow for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.stateBarView = null;
    target.navigationBar = null;
    target.webviewContent = null;
    target.blankPage = null;
  }
}
