/*
 * Opens the coin balance detail page inside the shared web view screen. start() takes the URL
 * stored in BusinessPrefs, or the web host plus a fixed path when that is null or empty. It also
 * turns the share button off through a "sharebtn" extra, and initView then sets a fixed title.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessPrefs;
import com.sohu.commonLib.utils.ServerHost;

/**
 * describe: 狐币明细
 *
 */

public class UserIncomeActivity extends CommonWebViewActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, UserIncomeActivity.class);
        Bundle mBundle = new Bundle();
        String mUrl = BusinessPrefs.getIncomeDetailUrl();
        mBundle.putString("url", TextUtils.isEmpty(mUrl) ? ServerHost.webHost + "/infopro/new-balance-list.html" : mUrl);
        mBundle.putString("sharebtn", "0");
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        // The stored title field and the visible bar title are both given the same text.
        mTitle = "狐币明细";
        navigationBar.setTitle("狐币明细");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
