/*
 * Keeps search state in memory: a list of search texts addressed by index, a map from each text to
 * search ids stored through SearchDao, and a rotating list of hot words that supplies the input
 * hint. addSearchText and addSearchId fill this state. deleteSearchIds deletes one text's ids in
 * the database on an IO thread, then on the main thread drops that map entry. When the map becomes
 * empty, it also clears the texts and all stored searches. getInstance offers a lazily created
 * shared instance, while the public constructor can build others.
 */
package com.sohu.quicknews.articleModel.utils;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.articleModel.collect.SearchDao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchUtil {
    private List<String> searchTexts = new ArrayList<>();        // list to store context string
    private List<String> hotWords = new ArrayList<>();
    /**
     * Index into hotWords of the word that the next nextHotWord call returns.
     */
    private int hotWordIndex = 0; //points to next hot word
    private String keyword;
    /**
     * Ids for one text build up in insertion order, and duplicates are kept.
     */
    private Map<String, List<Integer>> searchIdMap = new HashMap<>();// key: context string, value: search id in db
    /**
     * Holds the last value returned by nextHotWord; it starts as the same default prompt used when
     * there are no hot words.
     */
    private String hint = "请输入关键词";
    private SearchDao searchRequester;
    private static final String TAG = "SearchUtil";

    private static SearchUtil instance;

    public SearchUtil() {
        searchRequester = new SearchDao();
    }

    /**
     * Creates the shared instance on the first call, without any locking.
     */
    public static SearchUtil getInstance() {
        if (instance == null)
            instance = new SearchUtil();
        return instance;
    }

    public void clearSearchTexts() {
        searchTexts.clear();
    }

    //添加搜索关键词
    public int addSearchText(String txt) {
        // Returns the new text's index, for example 0 for the first text after clearSearchTexts;
        // callers pass it to getSearchText.
        searchTexts.add(txt);
        return searchTexts.size() - 1;
    }

    //添加搜索标题id
    public void addSearchId(int searchId, String context) {
        List<Integer> lists = new ArrayList<>();
        LogUtil.log(TAG, "mSearchIdMap.size(): " + searchIdMap.size());
        // Reuses the existing list for this text so ids build up, for example ids 5 then 7 give
        // [5, 7]; otherwise the fresh list is stored.
        if (searchIdMap.size() > 0 && searchIdMap.containsKey(context)) {
            lists = searchIdMap.get(context);
        }
        LogUtil.log(TAG, "add new searchId: " + searchId + " to " + context);
        lists.add(searchId);
        searchIdMap.put(context, lists);
    }

    //删除搜索标题id
    public void deleteSearchIds(final String context) {
        LogUtil.log(TAG, "deleteSearchInfo context string: " + context);
        if (searchIdMap.containsKey(context)) {
            final List<Integer> ids = searchIdMap.get(context);
            // An absent text or an empty id list leaves everything as it is, and an empty list
            // stays in the map.
            if (ids == null || ids.size() <= 0) {
                return;
            }
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter)
                        throws Exception {
                    // Runs on Schedulers.io(); if deleteSearches throws, onError only logs and the
                    // map entry is kept.
                    searchRequester.deleteSearches(ids);
                    emitter.onNext("");
                    emitter.onComplete();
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
                            onDeleted(s);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }

                        // Runs on the main thread after the database delete. The texts are cleared
                        // on the instance from getInstance, which is this object only when it was
                        // created there, and clearAll also runs on the main thread.
                        public void onDeleted(String s) {
                            searchIdMap.remove(context);
                            if (searchIdMap.size() == 0) {
                                LogUtil.log(TAG, "mSearchIdMap.size() == 0");
                                SearchUtil.getInstance().clearSearchTexts();
                                searchRequester.clearAll();
                            }
                        }
                    });

        }
    }

    public String getSearchText(int index) {
        // Out-of-range indices, negatives included, return null instead of throwing.
        if (index < 0 || searchTexts == null || index >= searchTexts.size())
            return null;
        return searchTexts.get(index);
    }

    //设置热词列表
    public void setHotWords(List<String> hotWords, String keyword) {
        // Stores the caller's list itself, so later changes to it show up here, and restarts the
        // rotation at the first word.
        this.hotWords = hotWords;
        this.keyword = keyword;
        hotWordIndex = 0;
    }

    public List<String> getHotWords() {
        return hotWords;
    }

    //取出下一个热词
    public String nextHotWord() {
        // Also resets when the index is past the end, which can happen if the shared list shrank;
        // that call returns the default prompt.
        if (hotWords == null || hotWords.size() <= 0 || hotWordIndex >= hotWords.size()) {
            hint = "请输入关键词";
            hotWordIndex = 0;
        } else {
            // Cycles round-robin: with [a, b, c], successive calls return a, b, c, a, and so on.
            hint = hotWords.get(hotWordIndex);
            // if not reach the end, increase index
            if (hotWordIndex < hotWords.size() - 1)
                hotWordIndex++;
            // reach the end, reset to 0
            else
                hotWordIndex = 0;
        }
        return hint;
    }

    /**
     * Returns the last hint without advancing the rotation.
     */
    public String getHint() {
        return hint;
    }

    public String getKeyword() {
        return keyword;
    }
}
