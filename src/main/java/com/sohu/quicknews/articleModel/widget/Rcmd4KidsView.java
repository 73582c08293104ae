/*
 * Image button that adds an article to, or removes it from, a recommendation list kept both in a
 * local RecommendStore and on the server through RecommendApi. setBean supplies the article and
 * shows the button only to logged-in users with the grow plan open. Every state change goes
 * through setRcmdViewAction, which reads the stored flag on an io thread. Then, on the main
 * thread, it either sets the icon (2), sends the add or remove request (3), or applies a
 * successful response to the store, icon and toast (4). When created with event listening enabled,
 * the view also subscribes to app events; some of them refresh its state and one ends the
 * subscription.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.commonLib.event.AppEvent;
import com.sohu.commonLib.event.EventBus;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.db.RecommendStore;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.ResponseRcmd4Kids;
import com.sohu.quicknews.articleModel.api.RecommendApi;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.uilib.widget.toast.ToastUtils;
import com.sohu.quicknews.commonLib.widget.uiLib.ExpandTouchImageView;
import com.sohu.quicknews.userModel.manager.UserManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 推荐文章给生长计划的小圆点
 */

public class Rcmd4KidsView extends ExpandTouchImageView {

    private ArticleItemBean article;

    // 是否已经推荐过
    private boolean recommended = false;

    /**
     * Drawable ids; 0 means unset, and applyDefaultImages replaces it with a default.
     */
    private int addImageRes = 0;
    private int removeImageRes = 0;

    /**
     * Set only from the layout attribute, so a view built in code with the one-argument
     * constructor never subscribes to app events.
     */
    private boolean listenEvents = false;

    private Subscription eventSubscription;
    private RecommendStore recommendStore;

    private Context context;

    public Rcmd4KidsView(Context context) {
        super(context);
        this.context = context;
        setClickable(true);
        init();
    }

    public Rcmd4KidsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setClickable(true);
        // Attributes must be read before init, because init applies defaults and decides whether
        // to subscribe based on these values.
        readAttributes(context, attrs);
        init();
    }

    private void init() {
        recommendStore = new RecommendStore();
        applyDefaultImages();
        registerEvents();
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray arr = context.obtainStyledAttributes(attributeSet, R.styleable.RcmdKidsView);
        // Positions 0, 1 and 2 in the RcmdKidsView styleable; missing attributes leave 0 or false.
        addImageRes = arr.getResourceId(0, 0);
        removeImageRes = arr.getResourceId(1, 0);
        listenEvents = arr.getBoolean(2, false);
        arr.recycle();
    }

    private void applyDefaultImages() {
        if (addImageRes == 0) {
            addImageRes = R.drawable.ic_add_1;
        }

        if (removeImageRes == 0) {
            removeImageRes = R.drawable.ic_minus_1;
        }
    }

    private void refreshVisibility() {
        // Visible only to a logged-in user with the grow plan open; in that case the icon is
        // refreshed from the store through action 2.
        if (UserManager.isLogin() && UserManager.getUser().isOpenGrowPlan()) {
            setVisibility(VISIBLE);
            setRcmdViewAction(2);
        } else {
            setVisibility(GONE);
        }
    }

    private void registerEvents() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onRecommendClicked();
            }
        });

        if (listenEvents) {
            eventSubscription = EventBus.getInstance().toObservable(AppEvent.class).subscribe(new Action1<AppEvent>() {
                @Override
                public void call(AppEvent event) {
                    if (event != null) {
                        switch (event.type) {
                            // Event types 55, 56, 60 and 67 re-check visibility and icon. Type 33
                            // carrying this view's own context drops the context and unsubscribes,
                            // so no later event reaches the view.
                            case 55:
                            case 56:
                            case 60:
                            case 67:
                                LogUtil.d("Rcmd4KidsView", "changeStatus");
                                onStatusChanged();
                                break;
                            case 33:
                                // This is an identity comparison; because the context is then set
                                // to null, a later type-33 event will not match it again.
                                if (event.data == context) {
                                    context = null;
                                    unregisterEvents();
                                }
                                break;
                        }
                    }
                }
            });
        }
    }

    private void unregisterEvents() {
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            LogUtil.d("Rcmd4KidsView", "unRegistEvent");
            eventSubscription.unsubscribe();
        }
    }

    /**
     * Stays unclickable until a request callback re-enables it, which blocks duplicate requests;
     * action 3 chooses add or remove from the stored flag.
     */
    private void onRecommendClicked() {
        setClickable(false);
        setRcmdViewAction(3);
    }

    private void onStatusChanged() {
        // Events that arrive before setBean are ignored, because there is no article to look up.
        if (article != null) {
            refreshVisibility();
        }
    }

    private void setErrorToast(String message) {
        // An empty message marks a failed request; a server message selects the removal or
        // addition failure text depending on whether the store still holds the article.
        if (message == null || "".equals(message)) {
            ToastUtils.show(MApplication.mContext, MApplication.mContext.getResources().getString(R.string.rcmd_kids_fail), 2000f);
        } else {
            if (recommendStore.isRecommended(article.newsId)) {
                ToastUtils.show(MApplication.mContext, MApplication.mContext.getResources().getString(R.string.weak_del_fail), 2000f);
            } else {
                ToastUtils.show(MApplication.mContext, MApplication.mContext.getResources().getString(R.string.weak_add_fail), 2000f);
            }
        }
    }

    private void setRcmdNews(int rcmdType) {
        // rcmdType is 1 when the article is already recommended and 0 otherwise, as chosen under
        // action 3.
        RecommendApi.setRecommend(rcmdType, article.newsId, new Subscriber<ResponseRcmd4Kids>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("Rcmd4KidsView", "onError");
                setClickable(true);
                setErrorToast("");
            }

            @Override
            public void onNext(ResponseRcmd4Kids response) {
                setClickable(true);

                LogUtil.d("Rcmd4KidsView", "collect response: " + response.errorCode);
                // errorCode 0 means success; action 4 then re-reads the store and flips its entry.
                if (response.errorCode == 0) {
                    setRcmdViewAction(4);
                } else {
                    setErrorToast(response.message);
                }
            }
        });
    }

    /**
     * The store lookup runs on an io thread and the result is handled on the main thread; article
     * must already be set, because its newsId is read.
     */
    private void setRcmdViewAction(final int action) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onNext(recommendStore.isRecommended(article.newsId));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean isRcmd) {
                recommended = isRcmd;
                switch (action) {
                    case 2:
                        if (recommended) {
                            setImageResource(removeImageRes);
                        } else {
                            setImageResource(addImageRes);
                        }
                        break;
                    case 3:
                        // 已推荐，则取消推荐
                        if (recommended) {
                            setRcmdNews(1);
                        } else { // 否则，接口收藏
                            setRcmdNews(0);
                        }
                        break;
                    // Applies a confirmed change locally: a recommended article is removed and
                    // shows the add icon, and otherwise the article is added and shows the remove
                    // icon.
                    case 4:
                        if (recommended) {
                            recommendStore.remove(article.newsId);
                            setImageResource(addImageRes);
                            ToastUtils.show(MApplication.mContext, MApplication.mContext.getResources().getString(R.string.del_article_success), 2000f);
                        } else {
                            recommendStore.add(article);
                            setImageResource(removeImageRes);
                            ToastUtils.show(MApplication.mContext, MApplication.mContext.getResources().getString(R.string.add_article_success), 2000f);
                        }
                        LogUtil.d("Rcmd4KidsView", "reset isrecommend: " + recommendStore.isRecommended(article.newsId)+ " newsId: "+ article.newsId);
                        break;
                }
            }
        });
    }

    /**
     * Only replaces the stored ids; the shown icon changes at the next icon update.
     */
    public void setAddAndDelImgResource(int addImg, int delMig) {
        addImageRes = addImg;
        removeImageRes = delMig;
    }

    public void setBean(ArticleItemBean article) {
        // A null article is ignored, and the previous article and visibility stay in place.
        if (article != null) {
            this.article = article;

            // 判断可见性
            refreshVisibility();
        }
    }
}
