/*
 * Opens HomeActivity on the tab named in the action's query, optionally forcing a refresh and
 * passing a content code. Static builders produce the home, video, task and track tab actions.
 * When the video tab is opened from a push, it also reports a task behavior and toasts the reward.
 * The builders and route share ROUTE_PATH and the tab key, so any change must be made in both.
 */
package com.sohu.quicknews.routeModel.routes;

import android.content.Context;

import com.sohu.commonLib.bean.TaskBehaviorBean;
import com.sohu.commonLib.bean.request.TaskBehaviorRequest;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.commonLib.utils.CusToastUtil;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.quicknews.newTaskModel.net.NewTaskNetManager;
import com.sohu.quicknews.routeModel.RouterInit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class MainTabRoute extends ActionRouter.AbsRoute {
    private static final String ROUTE_PATH = String.format("%s/native/main_tab", RouterInit.INFO_NEWS_ROUTE_BASE);
    private static final String TAB_HOME = "home";
    private static final String TAB_VIDEO = "video";
    private static final String TAB_TASK = "task";
    private static final String TAB_TRACK = "track";
    private static final String TAB_MINE = "mine";

    public static String getHomeAction() {
        return getTabAction(TAB_HOME);
    }

    public static String getVideoAction() {
        return getTabAction(TAB_VIDEO);
    }

    public static String getTaskCenterAction() {
        return getTabAction(TAB_TASK);
    }

    public static String getTrackAction() {
        return getTabAction(TAB_TRACK);
    }

    private static String getTabAction(String tab) {
        // The tab value is not encoded. For example, getTaskCenterAction gives the route path
        // followed by ?tab=task.
        return String.format("%s?tab=%s", ROUTE_PATH, tab);
    }

    @Override
    public String path() {
        return ROUTE_PATH;
    }

    @Override
    public boolean route(Context context, String action, String... packetExt) {
        Map<String, String> paramsMap = getDecodedParameters(action);
        String tab = paramsMap.get("tab");
        // Only the exact value 1 asks for a refresh; an absent or any other value passes false.
        String refresh = paramsMap.get("refresh");
        String code = paramsMap.get("code");

        // tab and code are null when absent and are passed on unchanged.
        HomeActivity.openHome(context, tab, "1".equals(refresh), code);

        // Only the video tab triggers reporting, and it uses the same code that HomeActivity
        // received.
        if (TAB_VIDEO.equals(tab)) {
            reportConsumeBehavior(code, packetExt);
        }
        return true;
    }

    private void reportConsumeBehavior(String code, String... packetExt) {
        // Reporting needs source to be push in the unpacked extras. The request runs on IO and the
        // success toast on the main thread; failures are dropped without any notice.
        String source = (String) unPacketExt(packetExt).get("source");
        if ("push".equals(source)) {
            //push任务，上报
            NewTaskNetManager.getInstance().taskBehavior(new TaskBehaviorRequest(code, 9))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseResponseSubscriberX<TaskBehaviorBean>() {
                        @Override
                        public void onSuccess(TaskBehaviorBean bean) {
                            CusToastUtil.showRewardToast(1, bean.getRewardCoin());
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onFailed(int code, String message, Throwable e) {
                        }
                    });
        }
    }
}
