package com.sohu.quicknews.routeModel.routes;

import android.content.Context;

import com.sohu.commonLib.bean.TaskBehaviorBean;
import com.sohu.commonLib.bean.request.TaskBehaviorRequest;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.commonLib.utils.CusToastUtil;
import com.sohu.quicknews.newTaskModel.net.NewTaskNetManager;
import com.sohu.quicknews.routeModel.RouterInit;
import com.sohu.quicknews.videoModel.VideoActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 视频详情: 打开视频落地页, 先播放 code 对应的视频
 */
public class VideoDetailRoute extends ActionRouter.AbsRoute {
    private static final String ROUTE_PATH = String.format("%s/native/video_land", RouterInit.INFO_NEWS_ROUTE_BASE);

    @Override
    public String path() {
        return ROUTE_PATH;
    }

    @Override
    public boolean route(Context context, String action, String... packetExt) {
        Map<String, String> paramsMap = getDecodedParameters(action);
        String code = paramsMap.get("code");
        VideoActivity.Companion.start(context, code, null);

        reportConsumeBehavior(code, packetExt);
        return true;
    }

    private void reportConsumeBehavior(String code, String... packetExt) {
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
