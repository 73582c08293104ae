/*
 * Fills the five view fields of CommonWebViewActivity by looking up their ids in a source view,
 * and clears them again in unbind. The one-argument constructor uses the activity window's decor
 * view as that source. Each binding object can be unbound only once.
 */
package com.sohu.businesslibrary.commonLib.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.CommonWebView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  private CommonWebViewActivity target;

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of leaving a field null when the id is absent or the
    // view has another class, so the layout must contain all five ids.
    target.webprogressBar = Utils.findRequiredViewAsType(source, R.id.webprogressBar, "field 'webprogressBar'", ProgressBar.class);
    target.commonWebview = Utils.findRequiredViewAsType(source, R.id.common_webview, "field 'commonWebview'", CommonWebView.class);
    target.blankPage = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blankPage'", UIBlankPage.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
    target.webViewFrame = Utils.findRequiredViewAsType(source, R.id.webview_frame, "field 'webViewFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewActivity target = this.target;
    // A second unbind call fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be released while this binding object
    // is still held.
    target.webprogressBar = null;
    target.commonWebview = null;
    target.blankPage = null;
    target.navigationBar = null;
    target.webViewFrame = null;
  }
}
