/*
 * Shows the income and spending web page from BasicPrefs.getCashFlowHubi with the share flag set
 * to "0". A right-side withdrawal-records button opens WithdrawMoneyActivity with the records url,
 * using request code 1.
 */
package com.sohu.quicknews.userModel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sohu.commonLib.utils.prefs.BasicPrefs;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;

/**
 * 收支明细界面
 */
public class UserIncomeActivity extends CommonWebViewActivity {
    public static void start(Context context) {
        Intent starterIntent = new Intent(context, UserIncomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", BasicPrefs.getCashFlowHubi());
        bundle.putString("sharebtn", "0");
        starterIntent.putExtras(bundle);
        context.startActivity(starterIntent);
    }

    @Override
    public void initView() {
        super.initView();
        navigationBar.addRightTextDefault("提现记录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserIncomeActivity.this, WithdrawMoneyActivity.class);
                intent.putExtra("url", BasicPrefs.getTixianListUrl());
                intent.putExtra("sharebtn", "0");
                intent.putExtra("title", "提现记录");
                startActivityForResult(intent, 1);
            }
        });
        // Set at the end of initView, after the parent's setup, so this title is the one applied
        // here.
        mTitle = "收支明细";
        navigationBar.setTitle(mTitle);
    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
