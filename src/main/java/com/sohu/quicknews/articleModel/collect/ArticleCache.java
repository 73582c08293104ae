/*
 * Caches feed articles in a local greenDAO database. It keeps article rows, per-channel relation
 * rows (channel id, news id, template, recommend event, virtual time), and side tables for content
 * types 100000, 7 and 100002 that hold child news ids or extra data. Writers first copy a stored
 * copy's seen flag and add time into the incoming bean, then insert-or-replace it, so those fields
 * survive refreshes. Readers page through a channel's relations newest virtual time first, load
 * each article by news id, attach its children through fillArticleDetails, and drop entries that
 * fail the filters. clearExpired runs before most writes and prunes old rows.
 */
package com.sohu.quicknews.articleModel.collect;

import android.database.Cursor;
import android.text.TextUtils;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.FocusItemBean;
import com.sohu.quicknews.articleModel.bean.HotTopicItemBean;
import com.sohu.quicknews.articleModel.bean.RelArticleChannel;
import com.sohu.quicknews.commonLib.db.DaoManager;
import com.sohu.quicknews.commonLib.db.generator.ArticleItemBeanDao;
import com.sohu.quicknews.commonLib.db.generator.FocusItemBeanDao;
import com.sohu.quicknews.commonLib.db.generator.GuessArticleBeanDao;
import com.sohu.quicknews.commonLib.db.generator.HotTopicItemBeanDao;
import com.sohu.quicknews.commonLib.db.generator.RelArticleChannelDao;
import com.sohu.quicknews.guessModel.bean.GuessArticleBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.Subscriber;

public class ArticleCache {
    /**
     * The DAOs are fetched from DaoManager's session when the object is built, so DaoManager must
     * be ready before any ArticleCache is constructed; the three public ones are shared with
     * callers.
     */
    public ArticleItemBeanDao articleDao = DaoManager.getDaoSession().getArticleItemBeanDao();
    public RelArticleChannelDao channelDao = DaoManager.getDaoSession().getRelArticleChannelDao();
    public GuessArticleBeanDao guessDao = DaoManager.getDaoSession().getGuessArticleBeanDao();
    private FocusItemBeanDao focusDao = DaoManager.getDaoSession().getFocusItemBeanDao();
    private HotTopicItemBeanDao hotTopicDao = DaoManager.getDaoSession().getHotTopicItemBeanDao();

    public ArticleCache() {
    }

    /**
     * Merges stored state into each incoming article and writes the whole list in one transaction,
     * returning the same list object. A null list skips the merge, and any exception from the
     * batch write is printed and swallowed, so callers get the list back even if nothing was
     * stored. Unlike saveArticle(int, ArticleItemBean), it writes no channel relation and no
     * side-table row.
     */
    public synchronized List<ArticleItemBean> saveArticles(List<ArticleItemBean> articles) {
        clearExpired();
        //把新加载的把之前的一些状态补上
        if (articles != null) {
            for (ArticleItemBean item : articles) {
                // A news id seen before keeps its stored seen flag and first add time rather than
                // the fresh values from the server.
                ArticleItemBean articleItemBean = getArticle(item.newsId);
                if (articleItemBean != null) {
                    item.setIsSee(articleItemBean.getIsSee());
                    item.addTime = articleItemBean.addTime;
                    if (!TextUtils.isEmpty(item.exts)) {
                        item.setExts(item.exts);
                    }
                }
            }
        }
        try {
            articleDao.insertOrReplaceInTx(articles);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return articles;
    }

    /**
     * 保存一条文章
     *
     * @param article
     */
    public synchronized void saveArticle(final ArticleItemBean article) {
        // The write runs on a new thread and results go to the main thread, whose callbacks are
        // empty, so this returns before the row exists and any failure in subscribe reaches an
        // onError that does nothing. The method's lock covers only setting up the stream; on the
        // worker thread clearExpired takes the lock itself but the lookup and insert do not.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> sbsbr) throws Exception {
                clearExpired();
                ArticleItemBean articleItemBean = getArticle(article.newsId);
                if (articleItemBean != null) {
                    article.setIsSee(articleItemBean.getIsSee());
                    article.setAddTime(articleItemBean.addTime);
                    // Here exts comes from the stored copy whenever that copy has a non-empty
                    // value, so the stored value replaces the incoming one.
                    if (!TextUtils.isEmpty(articleItemBean.exts)) {
                        article.setExts(articleItemBean.exts);
                    }
                }
                articleDao.insertOrReplace(article);
                sbsbr.onNext("");
                sbsbr.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String o) {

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
     * Exact match on newsId; greenDAO's unique() returns null when nothing matches.
     */
    public ArticleItemBean getArticle(String newsId) {
        return articleDao.queryBuilder().where(ArticleItemBeanDao.Properties.newsId.eq(newsId)).unique();
    }

    /**
     * Full save path for a feed item: merge stored state, stamp the virtual time, write the
     * article, write any content-type side data, then replace the item's relation to channelId. If
     * the article insert throws, the method returns early, so no relation points at a row that was
     * never written.
     */
    public synchronized void saveArticle(int channelId, ArticleItemBean article) {
        clearExpired();
        ArticleItemBean articleItemBean = getArticle(article.newsId);
        if (articleItemBean != null) {
            article.setIsSee(articleItemBean.getIsSee());
            article.setAddTime(articleItemBean.addTime);
            if (!TextUtils.isEmpty(articleItemBean.exts)) {
                article.setExts(articleItemBean.exts);
            }
        }

        // A virtual time of 0 means none was set, so the current server time is used and the item
        // sorts as newest in its channel.
        if (article.virtualTime == 0) {
            article.virtualTime = DateUtils.getCurrentServerTime();
        }

        try {
            articleDao.insertOrReplace(article);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Content type 100000 stores the children of template 8 items, 7 stores the attached
        // guessinfo keyed by this newsId, and 100002 stores the children of template 12 or 13
        // items; other types need only the article row.
        switch (article.getContentType()) {
            case 100000:
                saveFocusNews(article);
                break;
            case 7:
                GuessArticleBean guessinfo = article.guessinfo;
                guessinfo.setNewsId(article.newsId);
                guessinfo.setTemplate(article.template);
                guessinfo.setContentType(article.contentType);
                guessDao.insertOrReplace(guessinfo);
                break;
            case 100002:
                saveHotTopicNews(article);
                break;
            default:
                break;
        }

        RelArticleChannel relation = new RelArticleChannel();
        relation.setNewsId(article.newsId);
        relation.setChannelId(channelId);
        relation.setTemplate(article.template);
        relation.setRecommendEvent(article.recommendEvent);
        relation.setVirtualTime(article.virtualTime);
        try {
            // Deleting existing (channelId, newsId) rows before the insert keeps at most one
            // relation per pair from this path, so re-saving an item moves it to its new virtual
            // time instead of adding a second entry. Errors here are printed and swallowed after
            // the article row is already written.
            channelDao.queryBuilder().where(RelArticleChannelDao.Properties.ChannelId.eq(channelId),
                    RelArticleChannelDao.Properties.NewsId.eq(article.newsId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            channelDao.insertOrReplace(relation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves each child of a template 8 item as its own article row, then a FocusItemBean mapping
     * the parent newsId to the ordered child ids, which getFocusNews reads later. Other templates
     * write nothing. A failing child insert returns before the FocusItemBean is written, leaving
     * the earlier children stored.
     */
    private void saveFocusNews(ArticleItemBean article) {
        List<String> children = new ArrayList<>();
        if (article.template == 8) {
            int size = article.focusnewsinfo.size();
            for (int i = 0; i < size; i++) {
                ArticleItemBean child = article.focusnewsinfo.get(i);
                children.add(child.newsId);
                ArticleItemBean articleItemBean = getArticle(child.newsId);
                // A cached child keeps its stored seen flag, add time and virtual time, so it does
                // not move when the parent is saved again; a child with no stored copy and no
                // virtual time gets the current server time.
                if (articleItemBean != null) {
                    child.setIsSee(articleItemBean.getIsSee());
                    child.setAddTime(articleItemBean.getAddTime());
                    child.setVirtualTime(articleItemBean.getVirtualTime());
                }
                if (child.virtualTime == 0) {
                    child.virtualTime = DateUtils.getCurrentServerTime();
                }
                try {
                    // The class lock is separate from the instance lock the caller holds, so this
                    // also serialises child inserts across different ArticleCache instances.
                    synchronized (ArticleCache.class) {
                        articleDao.insertOrReplace(child);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            FocusItemBean focusItemBean = new FocusItemBean();
            focusItemBean.setFocusId(article.newsId);
            focusItemBean.setNewsId(children);
            focusDao.insertOrReplace(focusItemBean);
        }
    }

    /**
     * Same scheme as saveFocusNews for templates 12 and 13: children are saved as articles, then a
     * HotTopicItemBean maps the parent newsId to the child ids for getHotSpecialNews. An insert
     * exception here is not caught, so it leaves saveArticle before the channel relation is
     * written.
     */
    private void saveHotTopicNews(ArticleItemBean article) {
        List<String> children = new ArrayList<>();
        if (article.template == 12 || article.template == 13) {
            int size = article.hotSpecialNews.size();
            for (int i = 0; i < size; i++) {
                ArticleItemBean child = article.hotSpecialNews.get(i);
                children.add(child.newsId);
                ArticleItemBean articleItemBean = getArticle(child.newsId);
                if (articleItemBean != null) {
                    child.setIsSee(articleItemBean.getIsSee());
                    child.setAddTime(articleItemBean.getAddTime());
                    child.setVirtualTime(articleItemBean.getVirtualTime());
                }
                if (child.virtualTime == 0) {
                    child.virtualTime = DateUtils.getCurrentServerTime();
                }
                synchronized (ArticleCache.class) {
                    articleDao.insertOrReplace(child);
                }
            }
            HotTopicItemBean bean = new HotTopicItemBean();
            bean.setHotTopicId(article.newsId);
            bean.setNewsId(children);
            hotTopicDao.insertOrReplace(bean);
        }
    }

    /**
     * The stored stamp marks the last cleanup; the very first call only records the current time.
     * Example: with the stamp at T and a call at T + 80 hours holding 5200 articles, both tables
     * lose rows whose virtual time is at or below T, and the stamp moves to now. With 4000
     * articles and 3000 relations nothing is deleted and the stamp stays, so the check repeats on
     * every later write until a count passes 5000.
     */
    public synchronized void clearExpired() {
        long clearTime = SpUtil.getInstance().getLongWithDefault("CLEAR_ARTICLETIME", 0L);
        if (clearTime == 0) {
            SpUtil.getInstance().putLong("CLEAR_ARTICLETIME", System.currentTimeMillis());
            clearTime = System.currentTimeMillis();
        }
        // 超过三天且缓存条数过多时清理
        if ((System.currentTimeMillis() - clearTime) > 259200000L) {
            long channelCount = channelDao.queryBuilder().buildCount().count();
            long articleCount = articleDao.queryBuilder().buildCount().count();
            if (channelCount > 5000L
                    || articleCount > 5000L) {
                // Rows are cut by the old stamp, not by the current time, so anything with a later
                // virtual time survives.
                channelDao.queryBuilder().where(RelArticleChannelDao.Properties.VirtualTime.le(clearTime))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                articleDao.queryBuilder().where(ArticleItemBeanDao.Properties.virtualTime.le(clearTime))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                SpUtil.getInstance().putLong("CLEAR_ARTICLETIME", System.currentTimeMillis());
            }
        }
    }

    /**
     * Saves in list order, each item through the full per-item path; a null list throws.
     */
    public synchronized void saveChannelArticles(int channelId, List<ArticleItemBean> articles) {
        for (ArticleItemBean article : articles) {
            saveArticle(channelId, article);
        }
    }

    /**
     * Removes only the relations, so the channel reads back empty while its article rows remain
     * for other channels and for clearExpired.
     */
    public synchronized void deleteChannel(int channelId) {
        channelDao.queryBuilder().where(RelArticleChannelDao.Properties.ChannelId.eq(channelId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Sets the event on the first relation matching the channel and news id and deletes any
     * further matches, so duplicates collapse to one row; with no match nothing changes.
     */
    public synchronized void updateRecommendEvent(int channelId, String newsId, int event) {
        List<RelArticleChannel> list;
        QueryBuilder<RelArticleChannel> queryBuilder = channelDao.queryBuilder();
        list = queryBuilder.where(RelArticleChannelDao.Properties.ChannelId.eq(channelId),
                RelArticleChannelDao.Properties.NewsId.eq(newsId))
                .build().list();
        if (list.size() > 0) {
            RelArticleChannel relArticleChannel;
            for (int i = 0; i < list.size(); i++) {
                relArticleChannel = list.get(i);
                if (i == 0) {
                    relArticleChannel.setRecommendEvent(event);
                    channelDao.update(relArticleChannel);
                } else {
                    channelDao.delete(relArticleChannel);
                }
            }
        }
    }

    /**
     * Pages backwards: the caller passes the virtual time of the oldest item it holds and gets up
     * to size strictly older items, newest first. A non-positive time returns null, not an empty
     * list. The limit applies to relations before the filters, so the result can be shorter than
     * size even when more history exists.
     */
    public List<ArticleItemBean> getChannelArticlesBefore(int channelId, long virtualTime, int size) {
        if (virtualTime <= 0) {
            return null;
        }
        synchronized (this) {
            List<RelArticleChannel> relations = channelDao.queryBuilder()
                    .where(RelArticleChannelDao.Properties.ChannelId.eq(channelId),
                            RelArticleChannelDao.Properties.VirtualTime.lt(virtualTime))
                    .limit(size)
                    .orderDesc(RelArticleChannelDao.Properties.VirtualTime)   // 按虚拟时间降序
                    .build().list();
            List<ArticleItemBean> result = new ArrayList<>();
            ArticleItemBean newsItem;
            for (RelArticleChannel relation : relations) {
                newsItem = articleDao.queryBuilder().where(ArticleItemBeanDao.Properties.newsId.eq(relation.getNewsId()))
                        .build().unique();
                if (newsItem != null) {
                    fillArticleDetails(newsItem);
                    // fillArticleDetails blanks newsId when a special item has no stored children;
                    // here such an item is skipped only when its relation event is 6.
                    if ("".equals(newsItem.newsId) && 6 == relation.recommendEvent) {
                        continue;
                    }
                    // The relation's template and event override the article's own, since one
                    // article row can appear in several channels with different values.
                    newsItem.setRecommendEvent(relation.recommendEvent);
                    newsItem.setTemplate(relation.template);
                    result.add(newsItem);
                }
            }
            return result;
        }
    }

    /**
     * 获取对应频道下的新闻列表
     *
     * @param includeReadRecommended 已读推荐过的是否需要
     */
    public List<ArticleItemBean> getChannelArticles(int channelId, int size,
                                                    boolean includeReadRecommended, boolean includeRecommendArticle) {
        // Reads the newest page of a channel, up to size relations. Because the limit applies
        // before filtering, the result can be shorter than size.
        synchronized (this) {
            List<RelArticleChannel> relations = channelDao.queryBuilder()
                    .where(RelArticleChannelDao.Properties.ChannelId.eq(channelId))
                    .limit(size)
                    .orderDesc(RelArticleChannelDao.Properties.VirtualTime)   // 按虚拟时间降序
                    .build().list();
            List<ArticleItemBean> result = new ArrayList<>();
            ArticleItemBean newsItem;
            for (RelArticleChannel relation : relations) {
                newsItem = articleDao.queryBuilder().where(ArticleItemBeanDao.Properties.newsId.eq(relation.getNewsId()))
                        .build().unique();
                if (newsItem != null) {
                    fillArticleDetails(newsItem);

                    // Skips items with a blank newsId, event 6 items unless includeReadRecommended
                    // is set, event 100001 items unless includeRecommendArticle is set and nothing
                    // has been added yet, and template 15 relations. Since && binds tighter than
                    // ||, an event 100001 item can only be the first result: with relations [A
                    // event 100001, B, C] and the flag set, A is kept; with [B, A event 100001], A
                    // is dropped.
                    if ("".equals(newsItem.newsId)
                            || 6 == relation.recommendEvent && !includeReadRecommended
                            || 100001 == relation.recommendEvent && !includeRecommendArticle
                            || 100001 == relation.recommendEvent && result.size() != 0
                            || relation.getTemplate() == 15) {
                        continue;
                    }
                    newsItem.setRecommendEvent(relation.recommendEvent);
                    newsItem.setTemplate(relation.template);
                    result.add(newsItem);
                }
            }

            return result;
        }
    }

    /**
     * Attaches stored side data by content type, changing newsItem in place. For 100000 with
     * template 8, and for 100002 with template 12 or 13, finding no stored children sets newsId to
     * "", which the readers treat as a signal to drop the item. For 7, guessinfo is set to the
     * stored row, or null when there is none.
     */
    public void fillArticleDetails(ArticleItemBean newsItem) {
        switch (newsItem.getContentType()) {
            case 100000:
                if (newsItem.template == 8) {
                    List<ArticleItemBean> articleItemBeanSpecials = getFocusNews(newsItem);
                    if (articleItemBeanSpecials != null && articleItemBeanSpecials.size() > 0) {
                        newsItem.focusnewsinfo = articleItemBeanSpecials;
                    } else {
                        newsItem.newsId = "";
                        return;
                    }
                }
                break;
            case 7:
                GuessArticleBean guessInfo = guessDao.queryBuilder()
                        .where(GuessArticleBeanDao.Properties.NewsId.eq(newsItem.newsId))
                        .build().unique();
                newsItem.setGuessinfo(guessInfo);
                break;
            case 100002:
                if (newsItem.template == 12 || newsItem.template == 13) {
                    LinkedList<ArticleItemBean> hotNewsBeans = getHotSpecialNews(newsItem);
                    if (hotNewsBeans != null && hotNewsBeans.size() > 0) {
                        newsItem.hotSpecialNews = hotNewsBeans;
                    } else {
                        newsItem.newsId = "";
                    }
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the news id of the channel's newest relation, or null when the channel has none.
     */
    public String getLatestNewsId(int channelId) {
        RelArticleChannel relArticleChannel = channelDao.queryBuilder()
                .where(RelArticleChannelDao.Properties.ChannelId.eq(channelId))
                .limit(1)
                .orderDesc(RelArticleChannelDao.Properties.VirtualTime)  // 按虚拟时间降序
                .unique();
        return relArticleChannel != null ? relArticleChannel.getNewsId() : null;
    }

    /**
     * Writes through greenDAO's RxJava 1 wrapper on the io scheduler, so the row may not exist yet
     * when this returns; errors are only logged and onSaved does nothing.
     */
    public synchronized void saveArticleRx(ArticleItemBean article) {
        articleDao.rx()
                .insertOrReplace(article)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArticleItemBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.error(e);
                    }

                    @Override
                    public void onNext(ArticleItemBean newUser) {

                        onSaved(newUser);

                    }

                    public void onSaved(ArticleItemBean newUser) {

                    }
                });
    }

    /**
     * Deletes asynchronously like saveArticleRx, without taking the instance lock; errors are only
     * logged.
     */
    public void deleteArticleRx(ArticleItemBean article) {
        articleDao.rx()
                .delete(article)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.error(e);
                    }

                    @Override
                    public void onNext(Void newUser) {

                        onDeleted(newUser);
                    }

                    public void onDeleted(Void v) {

                    }
                });
    }

    /**
     * 热点新闻
     */
    public LinkedList<ArticleItemBean> getHotSpecialNews(ArticleItemBean article) {
        // Finds the HotTopicItemBean written by saveHotTopicNews and loads each child id in stored
        // order. Children missing from the article table are left out, and the result is an empty
        // list rather than null when nothing is stored.
        synchronized (this) {
            LinkedList<ArticleItemBean> result = new LinkedList<>();
            HotTopicItemBean hotTopicItemBean = hotTopicDao.queryBuilder()
                    .where(HotTopicItemBeanDao.Properties.HotTopicId.eq(article.newsId))
                    .build()
                    .unique();
            if (hotTopicItemBean != null) {
                List<String> focusids = hotTopicItemBean.newsId;
                if (focusids != null && focusids.size() > 0) {
                    ArticleItemBean itemBean;
                    for (String newsId : focusids) {
                        itemBean = getLatestArticle(newsId);
                        if (itemBean != null) {
                            result.add(itemBean);
                        }
                    }
                }
            }
            return result;
        }
    }


    /**
     * 专题
     */
    public List<ArticleItemBean> getFocusNews(ArticleItemBean article) {

        // Works like getHotSpecialNews, using the FocusItemBean written by saveFocusNews: child
        // ids are resolved in stored order, missing articles are skipped, and there is an empty
        // list when no focus row exists.
        synchronized (this) {
            List<ArticleItemBean> result = new ArrayList<>();
            FocusItemBean focusItemBean = focusDao.queryBuilder()
                    .where(FocusItemBeanDao.Properties.FocusId.eq(article.newsId))
                    .build()
                    .unique();
            if (focusItemBean != null) {
                List<String> focusids = focusItemBean.newsId;

                ArticleItemBean itemBean;
                for (String newsId : focusids) {
                    itemBean = getLatestArticle(newsId);
                    if (itemBean != null) {
                        result.add(itemBean);
                    }
                }
            }
            return result;
        }
    }

    /**
     * Same lookup by newsId as getArticle, but taken under the instance lock.
     */
    public ArticleItemBean getLatestArticle(String newsId) {
        synchronized (this) {
            return articleDao.queryBuilder()
                    .where(ArticleItemBeanDao.Properties.newsId.eq(newsId))
                    .orderDesc(ArticleItemBeanDao.Properties.virtualTime)
                    .build().unique();
        }
    }

    /**
     * Finds each channel's newest relation in one query: the correlated subquery takes that
     * channel's highest virtual time, and the outer query keeps the rows that have it. If two rows
     * tie, the one read last overwrites the earlier one in the map.
     */
    public Map<Integer, String> getLatestNewsIdsByChannel() {

        Map<Integer, String> result = new HashMap<>();
        String sql = "select CHANNEL_ID,NEWS_ID from " + channelDao.getTablename() + " T where VIRTUAL_TIME = ( select max(VIRTUAL_TIME) from "
                + channelDao.getTablename() + " where CHANNEL_ID = T.CHANNEL_ID ) ";
        Cursor cursor = null;
        try {
            // On any exception the entries read so far are returned, and the finally block closes
            // the cursor on both paths.
            cursor = DaoManager.getDaoSession().getDatabase().rawQuery(sql, null);
            int channelId;
            String newsId;
            while (cursor.moveToNext()) {
                channelId = cursor.getInt(cursor.getColumnIndex("CHANNEL_ID"));
                newsId = cursor.getString(cursor.getColumnIndex("NEWS_ID"));
                result.put(channelId, newsId);
            }
        } catch (Exception e) {
            return result;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
