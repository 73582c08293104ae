/*
 * Runs an article detail screen: it loads the article, relays load results and reaction counts,
 * saves reading history and reports reading tasks for rewards. loadArticle chooses the path: with
 * an id it reads the local cached detail first and falls back to fetchArticle when the record is
 * missing, stale or unreadable; without an id it fetches by code straight away. A fetched detail
 * with error code 0 is shown and then saved to the detail cache. The view, context and event tag
 * are captured once in the constructor. The tag filters incoming bus events and is stamped on the
 * reaction-count event this class posts.
 */
package com.sohu.quicknews.articleModel.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.articleModel.bean.ArticleBaseInfoBean;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.DetailEntityBean;
import com.sohu.quicknews.articleModel.bean.EffectiveReadResponseBean;
import com.sohu.quicknews.articleModel.bean.TaskInfoBean;
import com.sohu.quicknews.articleModel.bean.TaskRewarfBean;
import com.sohu.quicknews.articleModel.collect.ArticleCache;
import com.sohu.quicknews.articleModel.collect.DetailEntityCache;
import com.sohu.quicknews.articleModel.iView.ArticleDetailView;
import com.sohu.quicknews.articleModel.reader.ArticleDetailModel;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseCallback;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.commonLib.utils.RewardDialogs;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.userModel.api2.PointRepository;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章详情页Presenter
 */
public class DetailPresenter extends BasePresenter {
    /**
     * The same view object passed to super, kept with its concrete interface type for direct
     * calls.
     */
    private ArticleDetailView detailView;
    /**
     * Reading-history store, written only by saveArticleRead.
     */
    private ArticleCache historyRepo;
    /**
     * Detail cache, written after every successful fetch by code.
     */
    private DetailEntityCache readRepo;
    /**
     * Used only for string resources in reportEffectiveRead. It stays null if the view is neither
     * a BaseActivity nor a BaseFragment. For a fragment it is whatever getActivity returned at
     * construction, which is null if the fragment was not attached yet.
     */
    private Context context;
    /**
     * Compared with event.title on incoming events and set as the title of the posted type-41
     * event.
     */
    private String eventProducerTag;

    @Override
    protected BaseModel createModel(DisposableManager g) {
        // Returns whatever createService builds, so the casts of model to ArticleDetailModel
        // elsewhere rely on createService returning that type.
        return createService(g);
    }

    public DetailPresenter(ArticleDetailView view) {
        super(view);
        this.detailView = view;
        this.historyRepo = new ArticleCache();
        this.readRepo = new DetailEntityCache();
        // The view's concrete base class decides where the context and the event tag come from.
        if (view instanceof BaseActivity) {
            this.context = (Activity) view;
            this.eventProducerTag = ((BaseActivity) view).mEventProducerTag;
        } else if (view instanceof BaseFragment) {
            this.context = ((Fragment) view).getActivity();
            this.eventProducerTag = ((BaseFragment) view).uniqueId;
        }
    }

    /**
     * Overridable factory; its result becomes model through createModel.
     */
    protected ArticleDetailModel createService(DisposableManager g) {
        return new ArticleDetailModel(g);
    }

    @Override
    protected void onEvent(final EventItem event) {
        // Type 12 requires event.data to be a non-null Boolean, because the cast unboxes it. A
        // null or non-Boolean value throws.
        switch (event.type) {
            case 12:
                // Only events tagged with this screen's producer tag are handled; an empty or null
                // title is ignored.
                if (!TextUtils.isEmpty(event.title) && event.title.equals(eventProducerTag)) {
                    if ((boolean) event.data) {
                        // Passes the same value that fetchArticle's onError passes to
                        // setCommentCount.
                        detailView.setCommentCount(-2);
                    } else {
                        detailView.showLoading();
                    }
                }
                break;
            case 27:
                if (!TextUtils.isEmpty(event.title) && event.title.equals(eventProducerTag)) {
                    detailView.showError();
                }
                break;
            // Unlike 12 and 27, type 79 is not filtered by tag, so any producer's event hides the
            // loading state.
            case 79:
                detailView.hideLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Delegates straight to the model, bypassing readRepo.
     */
    public void cacheDetail(DetailEntityBean detailEntityBean) {
        ((ArticleDetailModel) model).updateReadInfo(detailEntityBean);
    }

    /**
     * 加载文章
     */
    public void loadArticle(String id, final String code) {
        // A null id means there is no cache key, so only the network path by code is possible.
        if (id == null) {
            fetchArticle(code);
        } else {
            loadCachedArticle(id, code);
        }
    }

    /**
     * load cached article detail async and fetch remote if no fresh record
     */
    private void loadCachedArticle(String id, final String code) {
        ((ArticleDetailModel) model).loadDetailFromId(id, code, new Observer<DetailEntityBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(DetailEntityBean bean) {
                handleCachedDetail(bean);
            }

            public void handleCachedDetail(DetailEntityBean bean) {
                // A cached detail is used only if it was saved at most CACHE_TIMEOUT ms ago;
                // a missing or stale record, or a failed read, falls back to the network.
                if (bean != null && System.currentTimeMillis() - bean.getSave_time() <= Constants.CACHE_TIMEOUT) {
                    // Example: with CACHE_TIMEOUT of T ms, a record saved exactly T ms ago is
                    // still shown; one saved T+1 ms ago is fetched again.
                    detailView.showDetail(bean);     // 调用view的展示文章页方法
                } else {
                    fetchArticle(code);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed cache read is logged and then treated like a miss.
                LogUtil.logException(throwable);
                fetchArticle(code);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * fetch article detail by code from API
     */
    private void fetchArticle(String code) {
        ((ArticleDetailModel) model).loadDetailByCode(code, new Observer<DetailEntityBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(DetailEntityBean bean) {
                handleDetailResult(bean);
            }

            public void handleDetailResult(DetailEntityBean bean) {
                // The bean must be non-null here. Error code 0 is success: the view is updated
                // first, then the detail is cached for later loadCachedArticle calls.
                if (bean.getError_code() == 0) {
                    detailView.showDetail(bean);
                    readRepo.saveDetail(bean);
                } else {
                    // A non-zero server code goes to setCommentCount unchanged, while a transport
                    // failure in onError sends -2.
                    detailView.setCommentCount(bean.getError_code());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                detailView.setCommentCount(-2);
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * loadReactionCounts
     */
    public void loadReactionCounts(final String articleId, final int contentType) {
        // The subscription is registered with addDisposable. A non-zero errorCode and onError both
        // end silently, with no event posted.
        ContentService.getArticleBaseInfo(articleId).subscribe(new Observer<BaseResponse<ArticleBaseInfoBean>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(final BaseResponse<ArticleBaseInfoBean> baseResponse) {
                handleResponse(baseResponse);
            }

            public void handleResponse(BaseResponse<ArticleBaseInfoBean> baseResponse) {
                if (baseResponse.errorCode == 0) {
                    Map<String, Object> emotionCounts = new LinkedHashMap<>();
                    // Content type 6 carries only key "11" (angryCount). Other types carry "6",
                    // "9", "10", "11" in that order, which LinkedHashMap preserves.
                    if (contentType == 6) {
                        emotionCounts.put("11", baseResponse.data.angryCount);
                    } else {
                        emotionCounts.put("6", baseResponse.data.praiseCount);
                        emotionCounts.put("9", baseResponse.data.surpriseCount);
                        emotionCounts.put("10", baseResponse.data.sadCount);
                        emotionCounts.put("11", baseResponse.data.angryCount);
                    }
                    // Type-41 event whose children are positional: [articleId, commentCount,
                    // emotion map].
                    EventItem bean = new EventItem();
                    bean.type = 41;
                    bean.title = eventProducerTag;
                    List<Object> children = new ArrayList<>();
                    children.add(articleId);
                    children.add(baseResponse.data.commentCount);
                    children.add(emotionCounts);
                    bean.children = children;
                    RxBus.getInstance().post(bean);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void rewardTask(TaskInfoBean bean) {
        PointRepository.reportTaskBehavior(bean).subscribe(new ResponseCallback<TaskRewarfBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(final TaskRewarfBean taskRewarfBean) {
                LogUtil.error("devuser", "onNext: " + taskRewarfBean.number);
                // Zero or negative rewards are ignored. Only a positive number adds gold locally
                // and then updates the view's progress for that itemType.
                if (taskRewarfBean.number <= 0) {
                    return;
                } else {
                    UserInfoManager.addGold(taskRewarfBean.number);
                    detailView.updateProgress(taskRewarfBean.itemType, taskRewarfBean.number);
                }
            }

            @Override
            public void onFailed(int errorCode, String error_message, Throwable e) {
                LogUtil.debug("devuser", "onFailed() called with: errorCode = [" + errorCode +
                        "], error_message = [" + error_message + "], e = [" + e + "]");
            }

            @Override
            public void onTokenOverdue(String message) {
                LogUtil.debug("devuser", "onTokenOverdue() called with: message = [" + message +
                        "]");
            }

            @Override
            public void onFailedWeak(String message, TaskRewarfBean obj) {
                LogUtil.debug("devuser", "onFailedWeak() called with: message = [" + message +
                        "], obj = [" + obj + "]");
            }
        });
    }

    /**
     * mode is forwarded unchanged to reportKeyValue together with the task's topicId.
     */
    public void reportEffectiveRead(final TaskInfoBean bean, final int mode) {
        PointRepository.reportEffectiveRead(bean).subscribe(new ResponseCallback<EffectiveReadResponseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(final EffectiveReadResponseBean mEffectiveReadResponseBean) {
                if (mEffectiveReadResponseBean != null) {
                    // Only isEffective == 1 triggers the toast and the report. The toast
                    // dereferences context, so it must have been set in the constructor.
                    if (mEffectiveReadResponseBean.isEffective == 1) {
                        RewardDialogs.showLottieToast(context.getResources().getString(R.string.effective_read));
                        ReportUtil.getInstance().reportKeyValue(bean.topicId, mode);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String error_message, Throwable e) {

            }

            @Override
            public void onTokenOverdue(String message) {

            }

            @Override
            public void onFailedWeak(String message, EffectiveReadResponseBean obj) {

            }
        });
    }

    /**
     * 保存文章阅读记录
     */
    public void saveArticleRead(ArticleItemBean bean) {
        // An addTime of 0 counts as unset and is filled with server time; any other value is kept
        // before the record is saved.
        if (bean.getAddTime() == 0L) {
            bean.setAddTime(DateUtils.getCurrentServerTime());
        }
        this.historyRepo.saveArticleRx(bean);
    }
}
