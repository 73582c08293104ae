/*
 * Opens a help-and-feedback web page inside the shared web view screen. start() takes the URL
 * saved in BusinessPrefs. When that URL is missing, it uses the QA host joined with a string
 * resource. It sends the URL and a title as the "url" and "title" extras. initData turns off the
 * share button and sets the bar title, and initView adds a right-side button that shows a tip
 * toast and logs a tracking event.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonObject;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessPrefs;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.ServerHost;

/**
 * describe:意见反馈与问题
 *
 */

public class UserFeedBackAndIssueActivity extends CommonWebViewActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, UserFeedBackAndIssueActivity.class);
        // TextUtils.isEmpty treats both null and "" as missing, so either case falls back to the
        // built-in address.
        String mUrl = BusinessPrefs.getFeedbackUrl();
        intent.putExtra("url",
                TextUtils.isEmpty(mUrl) ? ServerHost.qaHost + context.getResources().getString(R.string.common_qa_url) : mUrl);
        intent.putExtra("title", context.getResources().getString(R.string.common_issue));
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Assigned before super.initData() runs, so the value is already in place during the
        // parent's setup.
        isShareBtnShow = "0";
        super.initData();
        navigationBar.setTitle(mContext.getResources().getString(R.string.help_and_feedback));
    }

    @Override
    public void initView() {
        super.initView();
        navigationBar.setRightText(mContext.getResources().getString(R.string.write_feedback),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showToast(getString(R.string.feedback_tips));
                        trackFeedbackClick();
                    }
                });
    }

    public void trackFeedbackClick() {
        JsonObject mJsonObject = new JsonObject();
        // The event payload is the one-field JSON object {"s":"3"}, turned into a string for
        // trackEvent.
        mJsonObject.addProperty("s", "3");
        DataAnalysisUtil.trackEvent("9054", getCurrentBuryBean(), mJsonObject.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
