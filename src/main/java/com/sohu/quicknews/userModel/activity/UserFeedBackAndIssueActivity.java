/*
 * Shows the help-and-feedback page in CommonWebViewActivity and adds a write-feedback text button
 * on the right that shows a tip toast and reports an analytics event.
 */
package com.sohu.quicknews.userModel.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;

// 问题反馈和帮助界面
public class UserFeedBackAndIssueActivity extends CommonWebViewActivity {


    @Override
    public void initView() {
        super.initView();
        navigationBar.addRightTextDefault(mContext.getResources().getString(R.string.write_feedback), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast(getString(R.string.feedback_tips));
                reportFeedEvent();
            }
        });
    }

    public void reportFeedEvent() {
        JsonObject extend = new JsonObject();
        // Event "9054" is sent with the extend payload {"s":"3"} and the page's current bury bean.
        extend.addProperty("s", "3");
        DataAnalysisUtil.event("9054", getCurrentBuryBean(), extend.toString());
    }

    public static void start(Context context) {
        Intent starterIntent = new Intent(context, UserFeedBackAndIssueActivity.class);
        // The url is host_app_1 plus the common_issue_url resource plus "?hideUserCenter=0".
        starterIntent.putExtra("url", ServerHost.host_app_1 + context.getResources().getString(R.string.common_issue_url) + "?hideUserCenter=0");
        starterIntent.putExtra("title", context.getResources().getString(R.string.common_issue));
        context.startActivity(starterIntent);
    }

    @Override
    protected void initData() {
        // Assigned before the parent's initData so it is already set when that runs.
        isShareBtnShow = "0";
        super.initData();
        navigationBar.setTitle(mContext.getResources().getString(R.string.help_and_feedback));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
