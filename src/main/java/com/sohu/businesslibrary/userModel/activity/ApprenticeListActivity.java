/*
 * Shows the apprentice list in the shared web-view screen and adds a top-right text button that
 * opens the wake-up rules page in a second web view.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.content.Intent;
import android.view.View;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.commonLib.utils.ServerHost;

/**
 * 徒弟列表
 */
public class ApprenticeListActivity extends CommonWebViewActivity {

    /**
     * Only delegates to the base class, as onDestroy below does.
     */
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();

        //右上角添加唤醒规则
        navigationBar.addRightTextDefault("唤醒规则", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rules page opens in the same base web-view screen; its address is
                // ServerHost.appUrl followed by a path from string resources, passed under the key
                // url with a title.
                Intent intent = new Intent(ApprenticeListActivity.this, CommonWebViewActivity.class);
                intent.putExtra("url", ServerHost.appUrl + mContext.getResources().getString(R.string.apprenticeWakeup));
                intent.putExtra("title", "唤醒规则");
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
