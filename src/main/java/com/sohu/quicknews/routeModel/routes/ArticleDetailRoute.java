/*
 * Handles the article-detail action. It reads the content code from the action's query, wraps it
 * in a text-image ResourceBean with a nested ArticleBean, and starts ArticleDetailActivity. If the
 * packed extras give push as the source, it also reports a task behavior and shows the returned
 * reward coins in a toast.
 */
package com.sohu.quicknews.routeModel.routes;

import android.content.Context;

import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.bean.TaskBehaviorBean;
import com.sohu.commonLib.bean.request.TaskBehaviorRequest;
import com.sohu.commonLib.constant.Constants;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.articleDetailModel.ArticleDetailActivity;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.commonLib.utils.CusToastUtil;
import com.sohu.quicknews.newTaskModel.net.NewTaskNetManager;
import com.sohu.quicknews.routeModel.RouterInit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ArticleDetailRoute extends ActionRouter.AbsRoute {
    /**
     * The path ActionRouter matches: the shared base followed by /native/article_detail.
     */
    private static final String ROUTE_PATH = String.format("%s/native/article_detail", RouterInit.INFO_NEWS_ROUTE_BASE);

    public ArticleDetailRoute() {
    }

    @Override
    public String path() {
        return ROUTE_PATH;
    }

    @Override
    public boolean route(Context context, String action, String... packetExt) {
        // If the code parameter is missing, code is null, and that null is still set on both beans
        // and passed to the activity.
        Map<String, String> paramsMap = getDecodedParameters(action);
        String code = paramsMap.get("code");
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setCode(code);
        resourceBean.setContentType(Constants.ContentType.TEXT_IMAGE.getValue());
        ArticleBean articleBean = new ArticleBean();
        articleBean.setCode(code);
        resourceBean.setArticleBean(articleBean);
        ArticleDetailActivity.start(context, resourceBean);

        // Reporting happens after the activity is started and has no effect on the return value,
        // which is always true.
        reportConsumeBehavior(code, packetExt);
        return true;
    }

    private void reportConsumeBehavior(String code, String... packetExt) {
        // The packed extras are unpacked into a map and only the source key is read. An absent
        // source, or any value other than push, skips reporting.
        String source = (String) unPacketExt(packetExt).get("source");
        if ("push".equals(source)) {
            //push任务，上报
            NewTaskNetManager.getInstance().taskBehavior(new TaskBehaviorRequest(code, 9))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseResponseSubscriberX<TaskBehaviorBean>() {
                        @Override
                        public void onSuccess(TaskBehaviorBean bean) {
                            // observeOn puts this callback on the main thread, so the toast can be
                            // shown directly from here.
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
