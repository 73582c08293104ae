/*
 * Extends the shared web view screen so that, after the parent's view setup, debug builds on
 * KitKat or later turn on remote inspection of web contents and let pages loaded from file URLs
 * reach any origin. Release builds and older systems get the parent's behaviour unchanged.
 */
package com.sohu.businesslibrary.debugModel;

import android.os.Build;
import android.webkit.WebView;

import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.LogUtil;

/**
 * webView打开调试页功能的activity
 */
public class DebugWebViewActivity extends CommonWebViewActivity {

    private static final String TAG = DebugWebViewActivity.class.getName();

    @Override
    protected void initView() {
        super.initView();
        // Both conditions are required: setWebContentsDebuggingEnabled exists only from API 19
        // (KitKat), and the debug flag keeps these settings out of release builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && CommonLibrary.getInstance().isDebug()) {
            // enable the feature to open webview in the debug version
            // you can use chrome://inspect to debug web view
            LogUtil.logInfoWithTag(TAG, "open webview debug feature: content debug");
            // This call is static and applies to every WebView in the app process, not only this
            // screen's.
            WebView.setWebContentsDebuggingEnabled(true);
            LogUtil.logInfoWithTag(TAG, "open webview debug feature: universal access");
            commonWebview.getSettings().setAllowUniversalAccessFromFileURLs(true);
        }
    }
}
