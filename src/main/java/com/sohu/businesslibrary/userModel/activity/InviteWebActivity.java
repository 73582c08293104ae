/*
 * Web page screen built on the shared web view activity. It differs only in a fixed navigation
 * title and in a listener that passes URL interception to the default handling and ignores page
 * titles.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.webkit.WebView;

import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;

/**
 * 邀请好友界面
 */
public class InviteWebActivity extends CommonWebViewActivity {

    @Override
    protected void initData() {
        super.initData();
        setWebviewListener(new WebviewListener() {
            @Override
            public void shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void receivedTitle(String title) {

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        navigationBar.setTitle("邀请好友");
    }

}
