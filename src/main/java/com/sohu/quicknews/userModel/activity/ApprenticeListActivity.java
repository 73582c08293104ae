/*
 * Web page activity that keeps the parent's view and data setup and adds one text button on the
 * right of the navigation bar, which opens a second CommonWebViewActivity for a rules page.
 */
package com.sohu.quicknews.userModel.activity;

import android.content.Intent;
import android.view.View;

import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;

public class ApprenticeListActivity extends CommonWebViewActivity {

    @Override
    public void initView() {
        super.initView();
        //添加唤醒规则按钮
        navigationBar.addRightTextDefault("唤醒规则", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转唤醒规则
                Intent intent = new Intent(ApprenticeListActivity.this, CommonWebViewActivity.class);
                // The address is the server host prefix joined with a path from string resources,
                // and it is passed with a fixed title as the url and title extras.
                intent.putExtra("url", ServerHost.host_app_1+mContext.getResources().getString(R.string.apprenticeWakeup));
                intent.putExtra("title", "唤醒规则");
                startActivity(intent);
            }
        });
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
