/*
 * Opens the invite-friends page in the common web-view activity with a fixed navigation title. It
 * replaces the web-view listener with one that hands URL loading to the superclass's listener and
 * does nothing with received titles.
 */
package com.sohu.quicknews.userModel.activity;

import android.webkit.WebView;

import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;

/**
 * 邀请好友
 */
public class InviteWebActivity extends CommonWebViewActivity {

    @Override
    protected void initView() {
        super.initView();
        navigationBar.setTitle("邀请好友");
    }

    @Override
    protected void initData() {
        super.initData();
        setWebviewListener(new WebviewListener() {
            @Override
            public void shouldOverrideUrlLoading(WebView webView, String url) {
                super.shouldOverrideUrlLoading(webView, url);


            }

            @Override
            public void receivedTitle(String title) {


            }
        });
    }

}
