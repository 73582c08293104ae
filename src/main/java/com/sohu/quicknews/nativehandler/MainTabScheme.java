/*
 * Switches HomeActivity to the tab named by the tab query parameter of a PATH URL, optionally
 * refreshing it and passing a code. For the video tab, a URL that came through PushScheme also
 * reports a task behavior and shows a reward toast with the coins granted. getHomeUrl, getTaskUrl
 * and getTrackUrl build these URLs for other code.
 */
package com.sohu.quicknews.nativehandler;

import android.content.Context;

import com.sohu.commonLib.bean.TaskBehaviorBean;
import com.sohu.commonLib.bean.request.TaskBehaviorRequest;
import com.sohu.infonews.baselibrary.router.UrlRouter;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.commonLib.utils.RewardDialogs;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.quicknews.newTaskModel.d.TaskApiFactory;
import com.sohu.quicknews.scheme.SchemeRegistry;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页中打开具体的tab native页面
 */
public class MainTabScheme extends UrlRouter.UrlHandler {

    private static final String TAB_HOME = "home";
    private static final String TAB_VIDEO = "video";
    private static final String TAB_TASK = "task";
    private static final String TAB_TRACK = "track";

    private static final String TAB_MINE = "mine";

    /**
     * SCHEME followed by /native/main_tab. buildTabUrl appends the tab.
     */
    private static final String PATH = String.format("%s/native/main_tab", SchemeRegistry.SCHEME);


    public static String getHomeUrl() {
        return buildTabUrl(TAB_HOME);
    }

    public static String getTaskUrl() {
        return buildTabUrl(TAB_TASK);
    }

    public static String getTrackUrl() {
        return buildTabUrl(TAB_TRACK);
    }

    private static String buildTabUrl(String tab) {
        // For example, getTaskUrl returns PATH followed by ?tab=task.
        return String.format("%s?tab=%s", PATH, tab);
    }

    @Override
    public String getUrlPattern() {
        return PATH;
    }

    @Override
    public boolean handle(Context context, String url, String... args) {
        Map<String, String> params = parseQuery(url);
        String tab = params.get("tab");
        String refresh = params.get("refresh");
        String code = params.get("code");
        // Refresh is true only for the exact string 1. A missing or different value means no
        // refresh.
        HomeActivity.openHome(context, tab, "1".equals(refresh), code);

        // The report is sent after openHome is called, so the tab switch never waits on the
        // network.
        if (TAB_VIDEO.equals(tab)) {
            reportPushTask(code, args);
        }
        return true;
    }

    private void reportPushTask(String code, String... args) {
        // PushScheme adds source push to these JSON args. Without that entry, no request is made.
        Map<String, Object> argMap = parseJsonParams(args);
        Object source = argMap.get("source");
        if ("push".equals(source)) {
            // The request runs on the io scheduler and its result is handled on the main thread,
            // where the toast can be shown.
            TaskApiFactory.getApi().reportBehavior(new TaskBehaviorRequest(code, 9))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<TaskBehaviorBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(TaskBehaviorBean data) {
                            //获得奖励就直接一个tost
                            int coin = data.getRewardCoin();
                            // Failures go to the empty onError, so a failed report shows the user
                            // nothing.
                            RewardDialogs.showRewardToast(1, coin);

                        }

                        @Override
                        public void onError(int code, String errorText, Throwable e) {

                        }
                    });
        }
    }
}
