/*
 * Pages a reading-history list out of the local ArticleItemBean database for an
 * ArticleRelatedView. Each query runs on a new thread, and its results are delivered on the main
 * thread. loadHistory fetches the newest page and assigns dao, which loadMoreHistory then uses for
 * older pages. Clearing history does not delete rows: it moves a persisted cutoff time, so both
 * queries ignore anything read before it.
 */
package com.sohu.quicknews.articleModel.presenter;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.iView.ArticleRelatedView;
import com.sohu.quicknews.commonLib.db.DaoManager;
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

/**
 * 历史
 */
public class ReadHistoryPresenter extends BasePresenter<ArticleRelatedView, BaseModel> {
    /**
     * Assigned only inside loadHistory's background query. loadMoreHistory must therefore run
     * after that query has executed.
     */
    private ArticleItemBeanDao dao;
    private static final int PAGE_SIZE = 20;
    /**
     * Counts loadMoreHistory calls. It is never reset, so at most 24 further pages of 20 are
     * loaded: up to 20 + 24 × 20 = 500 items in all.
     */
    private int loadedPages = 0;

    private static final String TAG = "asmith";
    /**
     * Read time below which history is hidden. It is 0 until the first clean, so every read item
     * qualifies.
     */
    private long lastCleanTime;

    public ReadHistoryPresenter(ArticleRelatedView v) {
        super(v);
        lastCleanTime = SpUtil.getInstance().getLongWithDefault("clean_read_history_time_stamp", 0L);
    }

    @Override
    protected void onEvent(EventItem event) {
        switch (event.type) {
            case 28:
                // Event type 28 carries one ArticleItemBean in data, and the view inserts it
                // directly without a database query.
                view.addArticle((ArticleItemBean) event.data);
                break;
        }
    }

    public void loadHistory() {
        addDisposable(Observable.create(new ObservableOnSubscribe<List<ArticleItemBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ArticleItemBean>> emitter) throws Exception {
                dao = DaoManager.getDaoSession().getArticleItemBeanDao();
                // Selects read items whose read time is at or after the cutoff, whose title is
                // neither null nor empty, and whose contentType is in the listed set. The 20 most
                // recent come first.
                emitter.onNext(dao.queryBuilder()
                        .where(ArticleItemBeanDao.Properties.IsRead.eq(true),
                                ArticleItemBeanDao.Properties.ReadTime.ge(lastCleanTime),
                                ArticleItemBeanDao.Properties.title.isNotNull(),
                                ArticleItemBeanDao.Properties.title.notEq(""),
                                ArticleItemBeanDao.Properties.contentType.in(1, 2, 5, 3, 15))
                        .orderDesc(ArticleItemBeanDao.Properties.ReadTime)
                        .limit(PAGE_SIZE).list());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                view.showArticles((List<ArticleItemBean>) o);
            }
        }));
    }

    public void loadMoreHistory(long endTime) {
        // Once 24 extra pages have been loaded, null is appended at once without a query, so the
        // view treats history as exhausted.
        if (loadedPages >= 24) {
            view.appendArticles(null);
            return;
        }
        loadedPages++;

        addDisposable(Observable.create(new ObservableOnSubscribe<List<ArticleItemBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ArticleItemBean>> emitter) throws Exception {

                // Same filters as loadHistory, plus a read time strictly less than endTime.
                // Passing the read time of the oldest shown item continues the list below it.
                emitter.onNext(dao.queryBuilder()
                        .where(ArticleItemBeanDao.Properties.IsRead.eq(true),
                                ArticleItemBeanDao.Properties.ReadTime.lt(endTime),
                                ArticleItemBeanDao.Properties.ReadTime.ge(lastCleanTime),
                                ArticleItemBeanDao.Properties.title.isNotNull(),
                                ArticleItemBeanDao.Properties.title.notEq(""),
                                ArticleItemBeanDao.Properties.contentType.in(1, 2, 5, 3, 15))
                        .orderDesc(ArticleItemBeanDao.Properties.ReadTime)
                        .limit(PAGE_SIZE).list());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                List<ArticleItemBean> articleItemBeans = (List<ArticleItemBean>) o;
                if (articleItemBeans != null) {
                    view.appendArticles(articleItemBeans);
                } else {
                    view.appendArticles(null);
                }
            }
        }));

    }

    public void cleanReadHistory() {
        // Uses server time rather than device time for the cutoff. It is stored in preferences, so
        // the clear still applies after the presenter is recreated.
        lastCleanTime = DateUtils.getCurrentServerTime();
        SpUtil.getInstance().putLong("clean_read_history_time_stamp", lastCleanTime);
        // The list is emptied by passing null, and loading is hidden directly because no query
        // runs.
        view.showArticles((List<ArticleItemBean>) null);
        view.hideLoading();
    }

    @Override
    protected BaseModel createModel(DisposableManager disposable) {
        return null;
    }
}
