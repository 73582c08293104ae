/*
 * Routes URIs delivered by push notifications to screens inside the app. handleEvent logs the URI
 * and stops any playing videos. Unless the path is "/channel.goto", it starts HomeActivity in a
 * new task when that activity is not already in the task. It then posts either Actions navigation
 * or ErrorActivity on the shared handler, timed to run after that launch. Every call, whatever the
 * outcome, also posts finish() one second later, so the activity closes itself. reportData sends a
 * tracking event that carries a report id and a value.
 */
package com.sohu.quicknews.commonLib.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.gson.JsonObject;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.pushlibrary.pushModel.activity.ReceiveActivity;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.tencent.bugly.crashreport.CrashReport;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

@Action(path = "infonews://sohu.com/native/push_receiver")
public class JiGuangPushActivity extends ReceiveActivity {

    private static final String TAG = "JiGuangPushActivity";

    /**
     * Created when the activity is instantiated on the main thread, so it posts there; both the
     * routing step and the delayed finish are queued on it.
     */
    private Handler handler = new Handler();

    @Override
    public void handleEvent(Uri action) {
        try {
            LogUtil.logInfoWithTag(TAG, "uri = " + action);
            if (action == null) {
                LogUtil.logInfoWithTag(TAG, "initData return,for the uri is null");
                return;
            }

            String path = action.getPath();
            LogUtil.logInfoWithTag(TAG, "path = " + path);
            String scheme = action.getScheme();
            String host = action.getHost();

            final boolean isHomeActivityExist = SystemUtil.isActivityInTask(this, HomeActivity.class);
            LogUtil.logWarnWithTag(TAG, "is HomeActivity exist " + isHomeActivityExist);
            // Stays 0 when no HomeActivity launch is needed, so the route posts at once. It
            // becomes 200 ms after home is launched, so the routed screen is started after the
            // home screen.
            int delay = 0;
            JCVideoPlayer.releaseAllVideos("ActionActivity");
            if (!path.equals("/channel.goto") && !isHomeActivityExist) {
                Intent homeIntent = new Intent(this, HomeActivity.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
                delay = 200;
            }
            //头条URI
            // The app's own links, as ActionActivity accepts them.
            if ("com.sohu.infonews".endsWith(scheme) && "sohu.com".equals(host)) {
                //通用
                handler.postDelayed(() -> Actions
                        .build(action.toString())
                        .withContext(this)
                        .navigationWithoutResult(), delay);


            } else {
                // Any URI whose scheme or host fails the check above ends on ErrorActivity, using
                // the same delay.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent errorIntent = new Intent(JiGuangPushActivity.this, ErrorActivity.class);
                        startActivity(errorIntent);
                    }
                }, delay);
            }
        } catch (Exception e1) {
            // Failures are logged, then reported to Bugly as a handled exception carrying the
            // message and full stack trace, so the process keeps running.
            LogUtil.logThrowable(e1);

            CrashReport.postCatchedException(new Throwable("ActionActivity fail ： " + e1.toString()
                    + "\r\n" + Log.getStackTraceString(e1)));
        } finally {
            // Runs even after the null-URI return and after an exception, so the activity always
            // finishes one second later. That wait is longer than the 200 ms route delay, so
            // routing runs first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void reportData(String reportId, String s) {
        // For reportId "r1" and s "x" this builds {"id":"r1","s":"x"}. It is sent as the extended
        // payload of a fixed event id, with null as the second argument.
        JsonObject object = new JsonObject();
        object.addProperty("id", reportId);
        object.addProperty("s", s);
        DataAnalysisUtil.sendEventExt("9224", null, object.toString());
    }
}
