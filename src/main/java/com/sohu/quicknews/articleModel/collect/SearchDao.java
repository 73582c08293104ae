/*
 * Stores search results as SearchBean rows keyed by searchId, through the SearchBeanDao taken from
 * the shared DaoManager session. saveSearchBean copies a fresh result onto the stored row, or onto
 * a new one, and upserts it. markArticleSeen later flags one article in that stored list and
 * records the reading position. getSearchBean reads a row back. The read-modify-write methods are
 * synchronized on this instance so two updates of one row cannot interleave. clearAll empties the
 * table on the io scheduler, deleteSearches removes chosen ids, and the last two methods drop or
 * rebuild the schema.
 */
package com.sohu.quicknews.articleModel.collect;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.SearchBean;
import com.sohu.quicknews.commonLib.db.DaoManager;
import com.sohu.quicknews.commonLib.db.generator.SearchBeanDao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchDao {

    private static final String TAG = "SearchDao";

    private SearchBeanDao searchBeanDao;

    public SearchDao() {
        searchBeanDao = DaoManager.getDaoSession().getSearchBeanDao();
    }

    /**
     * Fetches the row for searchId, or a new bean if there is none. Offset, searchId and
     * searchInfo come from the arguments and the other fields from searchBean, which must not be
     * null. insertOrReplace then updates or inserts the row. unique() fails if more than one row
     * shares the id.
     */
    public synchronized void saveSearchBean(int searchId, String searchKey, int offset,
            SearchBean searchBean) {
        SearchBean searchBeanCache = searchBeanDao.queryBuilder()
                .where(SearchBeanDao.Properties.searchId.eq(searchId))
                .build()
                .unique();
        if (searchBeanCache == null) {
            LogUtil.debug(TAG, "create new searchbean: " + searchId);
            searchBeanCache = new SearchBean();
        }
        searchBeanCache.Articles = searchBean.Articles;
        searchBeanCache.totalNum = searchBean.totalNum;
        searchBeanCache.offset = offset;
        searchBeanCache.hasMore = searchBean.hasMore;
        searchBeanCache.searchId = searchId;
        searchBeanCache.searchInfo = searchKey;
        searchBeanCache.position = searchBean.position;
        searchBeanCache.lastSeeOffset = searchBean.lastSeeOffset;
        searchBeanCache.weather = searchBean.weather;
        searchBeanDao.insertOrReplace(searchBeanCache);
    }

    /**
     * Does nothing if no row matches or its article list is empty. Otherwise it stores position
     * and lastSeeOffset, sets isSee on every article with articleItem's newsId, so repeats are all
     * marked, and writes the whole row back.
     */
    public synchronized void markArticleSeen(int searchId, ArticleItemBean articleItem, int position, int lastSeeOffset) {
        SearchBean search = searchBeanDao
                .queryBuilder()
                .where(SearchBeanDao.Properties.searchId.eq(searchId))
                .build()
                .unique();
        if (search != null && search.Articles != null && search.Articles.size() > 0) {
            search.position = position;
            search.lastSeeOffset = lastSeeOffset;
            for (int i = 0; i < search.Articles.size(); i++) {
                if (search.Articles.get(i).newsId.equals(articleItem.newsId)) {
                    search.Articles.get(i).isSee = true;
                }
            }
            searchBeanDao.insertOrReplace(search);
        }
    }

    /**
     * Upserts the bean by its own key. A null bean is ignored.
     */
    public void putSearchBean(int searchId, SearchBean channelBean) {
        if (channelBean != null) {
            searchBeanDao.insertOrReplace(channelBean);
        }
    }

    /**
     * Returns the row for searchId, or null if there is none. The log line reports whether it is
     * missing.
     */
    public  SearchBean getSearchBean(int searchId) {
        LogUtil.debug(TAG, "getSearchBean: searchId: " + searchId + "  : "
                + (searchBeanDao.queryBuilder()
                .where(SearchBeanDao.Properties.searchId.eq(searchId))
                .build().unique() == null));
        return  searchBeanDao.queryBuilder()
                .where(SearchBeanDao.Properties.searchId.eq(searchId))
                .build()
                .unique();
    }

    /**
     * Deletes every row on an io thread, then emits once on the main thread. Loaded entities stay
     * in the session's identity scope, since the delete does not detach them.
     */
    public void clearAll() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // delete
                searchBeanDao.queryBuilder()
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                e.onNext("");
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        onSaved(s);
                    }

                    protected void onSaved(String savedItem) {

                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs one delete per id. An empty list deletes nothing, and a repeated id just deletes
     * nothing the second time.
     */
    public synchronized void deleteSearches(List<Integer> searchIds) {
        for (int searchId : searchIds) {
            LogUtil.debug(TAG, "delete searchId: " + searchId);
            searchBeanDao.queryBuilder()
                    .where(SearchBeanDao.Properties.searchId.eq(searchId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public void dropTable() {
        // The true flag drops only if the table exists, so a missing table is not an error.
        SearchBeanDao.dropTable(searchBeanDao.getDatabase(), true);
    }
    /**
     * Leaves an empty table with the current schema.
     */
    public void resetTables() {
        SearchBeanDao.dropTable(searchBeanDao.getDatabase(), true);
        SearchBeanDao.createTable(searchBeanDao.getDatabase(), true);
    }
}
