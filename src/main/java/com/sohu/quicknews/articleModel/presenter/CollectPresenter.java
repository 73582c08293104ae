/*
 * Pages through the collected articles in the local article database and removes collections.
 * loadArticles queries on a new thread for collected items that have a non-empty title and content
 * type 1, 2 or 5. The newest collectTime comes first, up to PAGE_SIZE, and "Top" takes items at or
 * after minTime while other paths take items before it. The results go to the view with the path
 * on the main thread. requestCount caps the loads of one presenter at 10, removeCollect clears the
 * collect flags through collectManager and the cache, and event 28 shows a single article.
 */
package com.sohu.quicknews.articleModel.presenter;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.collect.ArticleCache;
import com.sohu.quicknews.articleModel.collect.ArticleCollectManager;
import com.sohu.quicknews.articleModel.iView.ArticleItemView;
import com.sohu.quicknews.commonLib.db.generator.ArticleItemBeanDao;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class CollectPresenter extends BasePresenter<ArticleItemView, BaseModel> {

    private static final int PAGE_SIZE = 20;

    /**
     * Counts loadArticles calls over the presenter's life and is never reset here, so the eleventh
     * call and every later one pass null to the view without a query.
     */
    private int requestCount = 0;

    public ArticleCache articleCache = new ArticleCache();
    public ArticleCollectManager collectManager = new ArticleCollectManager();

    public CollectPresenter(ArticleItemView view) {
        super(view);
    }

    @Override
    protected void onEvent(EventItem event) {
        switch (event.type) {
            case 28:
                view.showArticle((ArticleItemBean) event.data);
                break;
            default:
                break;
        }
    }

    public void loadArticles(String path, long minTime) {
        // 最多请求 10 次，之后直接返回空结果
        if (requestCount >= 10) {
            view.showArticles(path, null);
            return;
        }
        requestCount++;
        addDisposable(Observable.create(new ObservableOnSubscribe<List<ArticleItemBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ArticleItemBean>> emitter) throws Exception {
                // "Top" selects collectTime >= minTime and any other path strictly < minTime, so
                // with minTime 1000 an item collected at 1000 belongs to Top only; together with
                // the descending order and the limit this returns the newest 20 in that window.
                WhereCondition where = path.equals("Top") ? ArticleItemBeanDao.Properties.collectTime.ge(minTime) : ArticleItemBeanDao.Properties.collectTime.lt(minTime);
                List<ArticleItemBean> result = articleCache.articleDao.queryBuilder()
                        .where(
                                ArticleItemBeanDao.Properties.isCollect.eq(true),
                                where,
                                ArticleItemBeanDao.Properties.title.isNotNull(),
                                ArticleItemBeanDao.Properties.title.notEq(""),
                                ArticleItemBeanDao.Properties.contentType.in(1, 2, 5)
                        )
                        .orderDesc(ArticleItemBeanDao.Properties.collectTime)
                        .limit(PAGE_SIZE)
                        .list();
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object items) throws Exception {
                onArticlesLoaded((List<ArticleItemBean>) items);
            }

            public void onArticlesLoaded(List<ArticleItemBean> items) throws Exception {
                view.showArticles(path, items);
            }
        }));
    }

    /**
     * Does nothing when the article is not cached. Otherwise the record is kept but marked
     * uncollected: collectTime is reset to the server time, both check flags are cleared, and the
     * record is saved.
     */
    public void removeCollect(ArticleItemBean currentItem) {
        ArticleItemBean itemBean = articleCache.getArticle(currentItem.newsId);
        if (itemBean != null) {
            collectManager.removeCollect(currentItem.newsId);
            itemBean.collectTime = DateUtils.getCurrentServerTime();
            itemBean.isCollect = false;
            itemBean.isCheck = false;
            itemBean.isEditorCheck = false;
            articleCache.saveArticleRx(itemBean);
        }
    }

    @Override
    protected BaseModel createModel(DisposableManager disposableManager) {
        // No model is created; queries go through articleCache directly.
        return null;
    }
}
