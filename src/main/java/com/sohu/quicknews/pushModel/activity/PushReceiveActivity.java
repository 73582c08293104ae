/*
 * Entry point for push links: in initData and again in onNewIntent, the activity reads the
 * "action" string extra, hands it as a Uri to SendMeassageManager, then finishes itself at once.
 * It has no presenter, views or listeners, so it does nothing beyond this hand-off.
 */
package com.sohu.quicknews.pushModel.activity;

import android.content.Intent;
import android.net.Uri;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.pushModel.manager.SendMeassageManager;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 做接受的activity
 */
public class PushReceiveActivity extends BaseActivity {

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_action_layout;
    }

    @Override
    protected void initData() {
        LogUtil.d("srainPushReceiveActivity initData start", getIntent() .toString());
        getPushInfo();
        LogUtil.d("srainPushReceiveActivity initData end", getIntent() .toString());
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null leaves the activity without a presenter; it only dispatches the link.
        return null;
    }

    @Override
    protected void initView() {

    }
    @Override
    protected void setListener() {

    }


    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil.d("srainPushReceiveActivity onNewIntent start", getIntent() .toString());
        super.onNewIntent(intent);
        getPushInfo();
        LogUtil.d("srainPushReceiveActivity onNewIntent end", getIntent() .toString());
    }

    /**
     * 解析intent中的"action"并交给SendMeassageManager处理，随后关闭页面
     */
    private void getPushInfo() {
        Intent intent = getIntent();
        try {
            String accessibleId = intent.getStringExtra("action");
            LogUtil.e("PushReceiveActivity", accessibleId);
            // Crash reports are tagged with scene 1 here; sendNotfication later switches the tag
            // to 2 once a push is handled.
            CrashReport.setUserSceneTag(mContext, 1);
            // Uri.parse throws on a null string, so a missing "action" extra is caught below and
            // only logged.
            Uri appLinkData=Uri.parse(accessibleId);
            SendMeassageManager.getInstance().sendMeassage(PushReceiveActivity.this,appLinkData);
        } catch (Exception e) {
            LogUtil.e("PushReceiveActivity", e.toString());
        }
        // Reached on success and failure alike; the dispatch runs on a pool thread, so the
        // activity does not wait for it.
        finish();
    }


}
