/*
 * Extends the common web view activity and adds only a read of the device SDK level after the base
 * view setup runs.
 */
package com.sohu.quicknews.debugModel;

import android.os.Build;

import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;

/**
 * H5页面测试 入口【Activity】
 */
public class DebugWebViewActivity extends CommonWebViewActivity {
    private static final String TAG = DebugWebViewActivity.class.getName();

    @Override
    protected void initView() {
        super.initView();
        int sdkInt = Build.VERSION.SDK_INT;
    }
}
