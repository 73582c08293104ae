/*
 * Backs the article search screen: paged keyword searches, hot-word loading, a local cache of
 * result pages, reading history, and the metrics for one search report. search strips certain
 * symbol characters from the keyword before sending, asks for 8 items per page starting at page*8,
 * and keeps only supported content types. It records response time only for page 0.
 * reportSearchLog sends the keyword, the highest exposure count, the total and the response time
 * once a page-0 time exists, then resets the exposure count. Cache and history work runs on the io
 * scheduler with callbacks on the main thread, and each subscription is registered with the
 * presenter's client or through addDisposable. Bus event 7 fills the suggestion box unless
 * suggestions are disabled; event 28 opens an article.
 */
package com.sohu.quicknews.articleModel.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.HotwordsResponseBean;
import com.sohu.quicknews.articleModel.bean.SearchBean;
import com.sohu.quicknews.articleModel.collect.ArticleCache;
import com.sohu.quicknews.articleModel.collect.SearchDao;
import com.sohu.quicknews.articleModel.iView.ArticleSearchView;
import com.sohu.quicknews.articleModel.utils.SearchUtil;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.constants.NewsTypes;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.reportModel.bean.SearchLogBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: 文章搜索presenter
 */
public class SearchPresenter extends BasePresenter<ArticleSearchView, BaseModel> {
    private static final String TAG = "SearchPresenter";

    /**
     * One report bean, reused; every report overwrites its fields.
     */
    private SearchLogBean searchLog = new SearchLogBean();          // 搜索上报信息
    private String searchKey = "";                                  // 搜索关键词
    /**
     * Highest exposure count passed to updateExposeNum since the last report.
     */
    private int exposeNum = 0;                                      // 曝光结果条数
    /**
     * Milliseconds taken by page 0 of the current search. 0 means no page-0 result has arrived,
     * and that suppresses reportSearchLog.
     */
    private int responseTime = 0;                                   // 网络响应时间
    /**
     * Server totalCount from the latest search response of any page, not the count left after type
     * filtering.
     */
    private int totalNum = 0;                                       // 所有结果条数
    /**
     * Gates only the type-7 suggestion event.
     */
    private boolean searchEnabled = true;
    private String eventProducerTag;

    private ArticleCache historyRepo = new ArticleCache();
    private SearchDao searchRepo = new SearchDao();

    public SearchPresenter(ArticleSearchView view) {
        super(view);
        if (view instanceof BaseActivity) {
            eventProducerTag = ((BaseActivity) view).mEventProducerTag;
        } else if (view instanceof BaseFragment) {
            eventProducerTag = ((BaseFragment) view).uniqueId;
        }
    }

    @Override
    protected void onEvent(EventItem event) {
        // Type 7 expects a String or null in event.data, and null becomes an empty suggestion.
        // Type 28 expects an ArticleItemBean. Other types are ignored.
        switch (event.type) {
            case 7:
                // 事件数据为搜索词
                if (!searchEnabled) return;
                String hotword = "";
                if (event.data != null) {
                    hotword = (String) event.data;
                }
                view.showSuggestion(hotword);
                break;
            case 28:
                // 事件数据为文章
                view.openArticle((ArticleItemBean) event.data);
                break;
        }
    }

    /**
     * @description 根据关键词和页码发起搜索，每页8条，偏移量为页码*8
     */
    public void search(final String keyword, final int offset) {
        LogUtil.debug(TAG, "offset: " + offset);
        searchKey = keyword;
        // Captured before the request so the callback can measure page-0 latency.
        final long startTime = System.currentTimeMillis();

        // offset is a page index. Page 0 resets the timing, so a new search reports nothing until
        // its own first page returns. Example: offset 2 requests 8 items starting at 16.
        if (offset == 0) {      // 第一次搜索
            responseTime = 0;
        }
        // Only the request uses the filtered keyword; searchKey and response.searchInfo keep the
        // raw text.
        ContentService.searchContent(
                filterEmoji(keyword), 8, offset * 8, new Observer<SearchBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(SearchBean response) {
                handleSearchResult(response);
            }

            public void handleSearchResult(final SearchBean response) {
                LogUtil.debug(TAG, "search result: " + JSON.toJSONString(response));

                // record result time
                if (offset == 0) {
                    long endTime = System.currentTimeMillis();
                    responseTime = (int) (endTime - startTime);
                }

                // show result
                if (response != null) {
                    // A positive errorCode shows the empty state and sends a caught-exception
                    // report carrying install id, user id, code, message, and both the raw and
                    // filtered keyword. Zero or negative codes fall through to normal display.
                    if (response.errorCode > 0) {
                        LogUtil.debug(TAG, "weather: " + response.weather);
                        view.showEmpty();
                        CrashReport.postCatchedException(new Throwable(
                                "did = " + DeviceUtil.getInstance().getInstallId() +
                                ",uid = " + UserInfoManager.getCurrentUser().getUserId() +
                                ",errorCode: " + response.errorCode +
                                ",message: " + response.message +
                                ",search content: " + keyword +
                                ",search filter(content): " + filterEmoji(keyword)));
                        return;
                    }
                    // Unsupported content types are dropped, and a null or empty list becomes an
                    // empty list, so the view never receives null Articles.
                    List<ArticleItemBean> articles = new ArrayList<>();
                    if (response.Articles != null && response.Articles.size() > 0) {
                        for (ArticleItemBean item : response.Articles) {
                            if (NewsTypes.isSupportedType(item.contentType)) {
                                articles.add(item);
                            }
                        }
                    }
                    response.Articles = articles;
                    totalNum = response.totalCount;
                    response.searchInfo = keyword;
                    view.showSearchResult(response);
                } else {
                    view.showEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                // If page 0 fails, responseTime stays at the 0 set before the request, so no
                // search log is reported for it.
                view.showEmpty();
                LogUtil.debug(TAG, "search exception: " + e.toString());
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * description: 发请求获取热点搜索词列表，结果是一个BaseResponse型bean，用HotwordsResponseBean承载解析.
     */
    public void loadHotwords(final boolean showOnEmpty) {
        // showOnEmpty only controls whether failures reach showHotwordsFailed. A non-null hot-word
        // list is always stored and shown.
        ContentService.loadHotwords(new Observer<BaseResponse<HotwordsResponseBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                SearchPresenter.this.client.add(disposable);
            }

            @Override
            public void onNext(BaseResponse<HotwordsResponseBean> response) {
                handleResponse(response);
            }

            @Override
            public void onError(Throwable e) {
                if (showOnEmpty) {
                    view.showHotwordsFailed();
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleResponse(BaseResponse<HotwordsResponseBean> response) {
                if (response != null && response.data != null && response.data.hotWords != null) {
                    // Hot words and the list URL are stored in the SearchUtil singleton before the
                    // view shows them.
                    SearchUtil.getInstance().setHotWords(response.data.hotWords, response.data.realTimeHotListUrl);
                    view.showHistory(response.data.hotWords, showOnEmpty);      // 调用view的显示热点搜索词列表的方法
                } else if (showOnEmpty) {
                    view.showHotwordsFailed();
                }
            }
        });
    }

    /**
     * 加载搜索缓存
     */
    public void loadCachedResult(final int offset) {
        // Reads the cached page for offset on an io thread and shows it on the main thread. In
        // RxJava 2, emitting null becomes an error, and errors are ignored here, so a missing page
        // leaves the view unchanged.
        Observable.create(new ObservableOnSubscribe<SearchBean>() {

            @Override
            public void subscribe(ObservableEmitter<SearchBean> e) throws Exception {
                e.onNext(searchRepo.getSearchBean(offset));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SearchBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                SearchPresenter.this.client.add(disposable);
            }

            @Override
            public void onNext(SearchBean searchBean) {
                handleCachedResult(searchBean);
            }

            public void handleCachedResult(SearchBean searchBean) {
                view.showSearchResult(searchBean);
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        });

    }


    /**
     * Saves one result page to SearchDao and records its searchId against the page in SearchUtil,
     * both on an io thread. The empty string emitted only signals completion, and failures are
     * just printed.
     */
    public void saveSearch(final int page, final String type, final int listType, final SearchBean bean, final String searchId) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                searchRepo.saveSearchBean(page, type, listType, bean);
                SearchUtil.getInstance().addSearchId(page, searchId);
                e.onNext("");
                e.onComplete();

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                SearchPresenter.this.client.add(disposable);
            }

            @Override
            public void onNext(String tag) {
                handleSaved(tag);
            }

            public void handleSaved(String tag) {
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * log read article
     */
    public void recordRead(final ArticleItemBean article) {
        // Mutates the given article. The 1000L factor forces long arithmetic, so for example a
        // createTime of 5 gives virtualTime 5000 without int overflow.
        article.isSee = true;
        article.addTime = DateUtils.getCurrentServerTime();
        article.virtualTime = article.createTime * 1000L;
        // Saved to history through the same ArticleCache type that DetailPresenter uses.
        historyRepo.saveArticleRx(article);
    }

    /**
     * The caller's article is flagged seen at once. The history copy is prepared and saved on an
     * io thread.
     */
    public void markSeen(final ArticleItemBean article) {
        article.isSee = true;

        Disposable disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                ArticleItemBean cArticle;
                try {
                    // A clone keeps the title conversion below off the caller's object. If cloning
                    // fails, the original is used and its own title is rewritten.
                    cArticle = (ArticleItemBean) article.clone();
                } catch (CloneNotSupportedException exception) {
                    exception.printStackTrace();
                    cArticle = article;
                }
                // isSee was set true before the task ran, so seeBefore is always set true here.
                cArticle.setSeeBefore(cArticle.isSee);
                // Html.fromHtml drops markup, so history stores the plain title text.
                cArticle.title = Html.fromHtml(cArticle.title).toString();
                recordRead(cArticle);
                e.onNext("");
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String tag) throws Exception {
                handleMarked(tag);
            }

            public void handleMarked(String tag) throws Exception {
            }
        });
        // Consumer-based subscribe returns the disposable, which is registered manually here.
        client.add(disposable);
    }


    /**
     * context must be an Activity, because the cast throws otherwise. A missing InputMethodManager
     * is skipped.
     */
    public void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(
                    ((Activity) context).getWindow().getDecorView().getWindowToken(),
                    0);
        }
    }


    public void updateExposeNum(int num) {
        // Keeps the maximum: with exposeNum 5, passing 3 leaves 5 and passing 7 stores 7.
        this.exposeNum = this.exposeNum > num ? this.exposeNum : num;
    }

    /**
     * report search
     */
    public void reportSearchLog(int skeySource) {
        // Reports only after page 0 of a search succeeded. Only exposeNum is reset; responseTime
        // persists, so a second call reports again with a fresh exposure count.
        if (responseTime > 0) {
            searchLog.exposeNum = exposeNum;
            searchLog.responseTime = responseTime;
            searchLog.searchKey = searchKey;
            searchLog.totalNum = totalNum;
            searchLog.skeySource = skeySource;

            LogUtil.debug(TAG, "exposenum: " + searchLog.exposeNum
                    + " responseTime: " + searchLog.responseTime
                    + " searchKey: " + searchLog.searchKey
                    + " totalNum: " + searchLog.totalNum
                    + " skeySource: " + searchLog.skeySource);

            ReportUtil.getInstance().reportSearch(searchLog, null);
            exposeNum = 0;
        }
    }


    /**
     * The parameter value is stored as searchEnabled.
     */
    public void setSearchEnabled(boolean suggestionEnabled) {
        this.searchEnabled = suggestionEnabled;
    }

    private String filterEmoji(String keyword) {
        // A blank or whitespace-only keyword is returned unchanged, including its whitespace.
        if (keyword.trim().isEmpty()) {
            return keyword;
        }
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]");
        Matcher emojiMatcher = emoji.matcher(keyword);

        return emojiMatcher.replaceAll("");
    }

    @Override
    protected BaseModel createModel(DisposableManager g) {
        // No model is built: this presenter calls ContentService, SearchDao, SearchUtil and
        // ArticleCache directly.
        return null;
    }
}
