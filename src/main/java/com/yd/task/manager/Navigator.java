/*
 * Routes a task to the screen or launcher that runs it, and connects the caller's completion
 * listener to that screen's callback holder. Each navigate method first checks by reflection that
 * the target class is present, then that the context (and, where one is taken, the task) is
 * non-null, logging and returning early on any failure. After launching, it registers the listener
 * on a process-wide singleton holder rather than passing it to the screen, so results arrive
 * through that holder.
 */
package com.yd.task.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.yd.base.helper.HDBaseDataStorage;
import com.yd.base.http.BaseHttpDataStorage;
import com.yd.base.http.BaseHttpDataStorage.OnHttpDataListener;
import com.yd.base.pojo.ReportTaskPoJo;
import com.yd.base.pojo.other.TaskPoJo;
import com.yd.base.util.log.LogUtil;
import com.yd.em.EmTaskManager;
import com.yd.task.cpa.CpaCallbackListener;
import com.yd.task.cpa.CpaLaunchManager;
import com.yd.task.cpc.DeepCallbackListener;
import com.yd.task.cpc.activity.DeepLinkActivity;
import com.yd.task.idiom.IdiomCallbackListener;
import com.yd.task.idiom.activity.IdiomActivity;
import com.yd.task.manager.module.draw_video.DrawVideoActivity;
import com.yd.task.manager.module.draw_video.callback.DrawVideoListener;
import com.yd.task.manager.module.draw_video.callback.OnDrawVideoListener;
import com.yd.task.manager.module.news.NewsActivity;
import com.yd.task.manager.module.web.WebActivity;
import com.yd.task.manager.module.web.WebBarStylePoJo;

public class Navigator {

    private static Navigator instance;

    /**
     * Double-checked creation: the lock is taken only while the instance is still null, and the
     * inner check stops two threads that both saw null from building two instances.
     */
    public static Navigator getInstance() {
        if (instance == null) {
            synchronized (Navigator.class) {
                if (instance == null) {
                    instance = new Navigator();
                }
            }
        }
        return instance;
    }

    /**
     * Each name is checked with Class.forName before its screen is used, so a build without that
     * class logs an error and returns instead of launching.
     */
    private static final String CLASS_NEWS = "com.yd.task.manager.module.news.NewsActivity";
    private static final String CLASS_WEB = "com.yd.task.manager.module.web.WebActivity";
    private static final String CLASS_IDIOM = "com.yd.task.idiom.activity.IdiomActivity";
    private static final String CLASS_DEEP_LINK = "com.yd.task.cpc.activity.DeepLinkActivity";
    private static final String CLASS_DOWNLOAD_APP = "com.yd.task.cpa.CpaLaunchManager";
    /**
     * Names the video SDK class rather than DrawVideoActivity, because that activity is built on
     * it.
     */
    private static final String CLASS_KS_DRAW_VIDEO = "com.yd.ydsdk.YdVideoContent";


    /**
     * The context is cast to Activity because the screen is started for a result, so a
     * non-Activity context makes the cast throw ClassCastException.
     */
    public void navigateToKsDrawVideo(final Context context, final TaskPoJo taskPoJo, final int sdkType, OnHttpDataListener<ReportTaskPoJo> onHttpDataListener) {
        if (isNotExistClass(CLASS_KS_DRAW_VIDEO)) {
            LogUtil.printE("KS_DRAW_VIDEO_NOT_FOND");
            return;
        }
        if (context == null) {
            LogUtil.printE("context is null");
            return;
        }
        if (taskPoJo == null) {
            LogUtil.printE("task pojo is null");
            return;
        }
        // Once the task has reached its limit, for example completionNum 5 with maxCompletionNum
        // 5, the countdown length is 0, so the video screen never shows its countdown overlay and
        // returns its result on the first back press.
        int costTime = taskPoJo.costTime;
        if (taskPoJo.completionNum >= taskPoJo.maxCompletionNum)
            costTime = 0; // 最大完成数

        // Progress starts at 0 and the request code is 217; the listener below is set after this
        // call, since startActivityForResult only schedules the start.
        DrawVideoActivity.launch((Activity) context, costTime, 0, taskPoJo.remind, 217);

        // 添加监听
        DrawVideoListener.getInstance()
                .setOnDrawVideoListener(new OnDrawVideoListener() {
                    @Override
                    public void result(int timeSecond, int progress) {
                        // The reported seconds and progress are ignored: the completion report
                        // carries only sdkType and the task id, with 0, null and an empty string
                        // for the other arguments.
                        BaseHttpDataStorage.getInstance().requestCompleteReport(0, null,
                                sdkType, "", taskPoJo.taskId, onHttpDataListener);
                    }
                });
    }

    public void navigateToWeb(Context context, TaskPoJo taskPoJo) {
        if (isNotExistClass(CLASS_WEB)) {
            LogUtil.printE("WEB_CLASS_NOT_FOND");
            return;
        }
        if (context == null) {
            LogUtil.printE("context is null");
            return;
        }
        if (taskPoJo == null) {
            LogUtil.printE("task pojo is null");
            return;
        }
        String url = taskPoJo.url;
        // An empty or null URL ends the call silently, unlike the checks above, which log.
        if (TextUtils.isEmpty(url)) return;

        WebBarStylePoJo webBarStylePoJo = new WebBarStylePoJo();
        // The bar background comes from the stored master colour, with white icons on it.
        webBarStylePoJo.backgroundColor = HDBaseDataStorage.getInstance().getMasterColor();
        webBarStylePoJo.iconColor = "#FFFFFF";
        WebActivity.launch(context, url, webBarStylePoJo);
    }


    public void navigateToNews(Context context, TaskPoJo taskPoJo, int time, OnHttpDataListener<ReportTaskPoJo> onHttpDataListener) {
        if (isNotExistClass(CLASS_NEWS)) {
            LogUtil.printE("NEWS_CLASS_NOT_FOND");
            return;
        }
        if (context == null) {
            LogUtil.printE("context is null");
            return;
        }
        if (taskPoJo == null) {
            LogUtil.printE("task pojo is null");
            return;
        }
        NewsActivity.launch(context, taskPoJo, time);
        // Adapts the manager's callback to the caller's listener: success calls resort(null),
        // failure calls error(null), and with a null listener both are dropped.
        EmTaskManager.getInstance().setOnHttpListener(new EmTaskManager.OnHttpListener() {
            @Override
            public void onSuccess() {
                if (onHttpDataListener != null) {
                    onHttpDataListener.resort(null);
                }
            }

            @Override
            public void onError() {
                if (onHttpDataListener != null) {
                    onHttpDataListener.error(null);
                }
            }
        });

    }

    /**
     * Unlike the task-based methods, taskId is not checked and goes to the screen as given; the
     * listener is stored on the idiom callback holder after the launch.
     */
    public void navigateToIdiom(Context context, String taskId, int taskType, OnHttpDataListener<ReportTaskPoJo> listener) {
        if (isNotExistClass(CLASS_IDIOM)) {
            LogUtil.printE("IDIOM_CLASS_NOT_FOND");
            return;
        }
        if (context == null) {
            LogUtil.printE("context is null");
            return;
        }
        IdiomActivity.launch(context, taskId, taskType, IdiomActivity.class);
        IdiomCallbackListener.getInstance().setOnHttpDataListener(listener);
    }

    public void navigateToArouse(Context context, String taskId, int taskType, OnHttpDataListener<ReportTaskPoJo> listener) {
        if (isNotExistClass(CLASS_DEEP_LINK)) {
            LogUtil.printE("DEEP_CLASS_NOT_FOND");
            return;
        }
        if (context == null) {
            LogUtil.printE("context is null");
            return;
        }
        DeepLinkActivity.launch(context, taskId, taskType, DeepLinkActivity.class);
        DeepCallbackListener.getInstance().setOnHttpDataListener(listener);
    }

    public void navigateToCpa(Context context, String taskId, int taskType, OnHttpDataListener<ReportTaskPoJo> listener) {
        if (isNotExistClass(CLASS_DOWNLOAD_APP)) {
            LogUtil.printE("DOWNLOAD_APP_CLASS_NOT_FOND");
            return;
        }
        if (context == null) {
            LogUtil.printE("context is null");
            return;
        }
        // The launcher is given the stored channel and virtual user id in addition to the task id
        // and type.
        new CpaLaunchManager.Builder()
                .setTaskId(taskId)
                .setTaskType(taskType)
                .build().launch(context, HDBaseDataStorage.getInstance().getChannel(), HDBaseDataStorage.getInstance().getVirtualUserId());

        CpaCallbackListener.getInstance().setOnHttpDataListener(listener);
    }

    /**
     * Class.forName also loads and initialises the class; only ClassNotFoundException counts as
     * missing, so other loading errors propagate to the caller.
     */
    private boolean isNotExistClass(String className) {
        try {
            Class.forName(className);
            return false;
        } catch (ClassNotFoundException e) {
            return true;
        }
    }

}
