/*
 * Binds the activity's five view fields to views looked up by id, throwing with the field's name
 * in the message when a view is missing or of another type, and sets them back to null on unbind.
 * The one-argument constructor searches the window's decor view.
 */
package com.sohu.quicknews.commonLib.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.CommonWebView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class CommonWebViewActivity_ViewBinding implements Unbinder {

    private CommonWebViewActivity target;

    public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target){
        this(target, target.getWindow().getDecorView());
    }

    public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
        this.target = target;

        // Fields are assigned directly, which the package-private fields allow because both
        // classes share a package.
        target.webprogressBar = Utils.findRequiredViewAsType(source, R.id.webprogressBar,"field 'webprogressBar'", ProgressBar.class);
        target.commonWebview = Utils.findRequiredViewAsType(source, R.id.common_webview, "field 'commonWebview'", CommonWebView.class);
        target.blankPage = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blankPage'", UIBlankPage.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
        target.webViewFrame = Utils.findRequiredViewAsType(source, R.id.webview_frame,"field 'webViewFrame'", FrameLayout.class);

    }

    @Override
    public void unbind() {
        CommonWebViewActivity target = this.target;
        // unbind may run only once: a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webprogressBar = null;
        target.commonWebview = null;
        target.blankPage = null;
        target.navigationBar = null;
        target.webViewFrame = null;
    }
}
