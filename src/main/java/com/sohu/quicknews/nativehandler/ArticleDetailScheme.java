/*
 * Opens the native article detail page for a URL under PATH. handle reads the code query
 * parameter, wraps it in a ResourceBean that holds an ArticleBean with the same code, and starts
 * ArticleDetailActivity. When the JSON args carry source push, which PushScheme adds before
 * rerouting, it also reports a task behavior for that code and shows a reward toast with the coins
 * returned.
 */
package com.sohu.quicknews.nativehandler;

import android.content.Context;

import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.bean.TaskBehaviorBean;
import com.sohu.commonLib.bean.request.TaskBehaviorRequest;
import com.sohu.commonLib.constant.Constants;
import com.sohu.infonews.baselibrary.router.UrlRouter;
import com.sohu.quicknews.articleDetailModel.ArticleDetailActivity;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.commonLib.utils.RewardDialogs;
import com.sohu.quicknews.newTaskModel.d.TaskApiFactory;
import com.sohu.quicknews.scheme.SchemeRegistry;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 查看文章详情native页面
 */
public class ArticleDetailScheme extends UrlRouter.UrlHandler {

    /**
     * Resolves to SCHEME followed by /native/article_detail, and getUrlPattern hands this to
     * UrlRouter.
     */
    private static final String PATH = String.format("%s/native/article_detail", SchemeRegistry.SCHEME);

    @Override
    public String getUrlPattern() {
        return PATH;
    }

    @Override
    public boolean handle(Context context, String url, String... args) {
        Map<String, String> params = parseQuery(url);

        // When the code query parameter is missing, code is null, and it is still passed to both
        // beans and to the report.
        String code = params.get("code");

        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setCode(code);
        resourceBean.setContentType(Constants.ContentType.TEXT_IMAGE.getValue());
        ArticleBean articleBean = new ArticleBean();
        articleBean.setCode(code);
        resourceBean.setArticleBean(articleBean);


        ArticleDetailActivity.start(context, resourceBean);
        // This runs after the activity start, so the page opens whether or not the report
        // succeeds.
        reportPushTask(code, args);
        return true;
    }

    private void reportPushTask(String code, String... args) {
        Map<String, Object> argMap = parseJsonParams(args);
        Object source = argMap.get("source");
        // Putting the literal first means a missing source just fails the check instead of
        // throwing.
        if ("push".equals(source)) {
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
                            // Shows the coin count from the response. onError is empty, so a
                            // failed report shows nothing.
                            RewardDialogs.showRewardToast(1, coin);

                        }

                        @Override
                        public void onError(int code, String errorText, Throwable e) {

                        }
                    });
        }
    }
}
