/*
 * Handles an incoming link intent by reading its URI and dispatching it, then closes itself. If
 * the path is not "/channel.goto" and HomeActivity is not running, it launches HomeActivity in a
 * new task and delays the next step by 200 ms. A URI whose scheme and host match goes to
 * ActionRouter; any other opens ErrorActivity. Exceptions are logged and reported to Bugly.
 * finish() runs on every path, so the posted work runs after finishing has begun.
 */
package com.sohu.quicknews.commonLib.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.widget.video.SohuStandardVideo;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.disposables.Disposable;

public class ActionActivity extends BaseActivity {
    private static final String TAG = ActionActivity.class.getSimpleName();
    Disposable disposable;
    Handler handler = new Handler();

    /**
     * Subclasses can override this to take the URI from somewhere other than the intent data.
     */
    protected Uri getUriFromIntent(Intent intent) {
        return intent.getData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        try {
            LogUtil.d(TAG, getIntent().toString());
            Uri uri = getUriFromIntent(getIntent());
            LogUtil.d(TAG, "uri = " + uri);
            if (uri == null) {
                LogUtil.d(TAG, "initData return,for the uri is null");
                return;
            }

            String path = uri.getPath();
            LogUtil.d(TAG, "path = " + path);

            String scheme = uri.getScheme();
            String host = uri.getHost();
            LogUtil.i(TAG, "is HomeActivity exist " + SystemUtil.isActivityExist(this, HomeActivity.class));
            // Read once, before HomeActivity may be started below, so the delayed lambda still
            // sees whether it was running before this activity acted.
            boolean isHomeActivityExist = SystemUtil.isActivityExist(mContext, HomeActivity.class);

            SohuStandardVideo.releaseAllVideos("ActionActivity");
            // When HomeActivity is not running, start it first and delay the routing
            int startTime = 0;
            // A null path throws here and is caught below. Example: "/news" with no HomeActivity
            // starts it and waits 200 ms; "/channel.goto" always routes with no delay.
            if (!path.equals("/channel.goto") && !isHomeActivityExist) {
                Intent intent = new Intent(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                startTime = 200;
            }
            // The scheme must be a suffix of the literal, so "com.sohu.infonews" passes. A null
            // scheme throws and lands in the catch.
            if ("com.sohu.infonews".endsWith(scheme) && "sohu.com".equals(host)) {
                handler.postDelayed(() -> {
                    // Set only when HomeActivity was not running before this activity acted.
                    if (!isHomeActivityExist) MApplication.goSplash = true;
                    ActionRouter.route(ActionActivity.this, uri.toString());
                }, startTime);

            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(ActionActivity.this, ErrorActivity.class);
                        startActivity(intent);
                    }
                }, startTime);

            }
        }  catch (Exception e) {
            LogUtil.printException(e);
            // The original stack trace is sent as text inside the message of a new Throwable.
            CrashReport.postCatchedException(new Throwable("ActionActivity fail ： " + e.toString() + "\r\n" + Log.getStackTraceString(e)));
        } finally {
            // Runs even when returning early on a null URI or after an exception.
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the subscription and clears the field so it is not disposed twice.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_action_layout;
    }

    @Override
    protected void setListener() {

    }


}
