/*
 * Presenter for the article detail screen. It loads the article, the related and further
 * recommended articles, the comments and the comment like data through ArticleDetailRepository,
 * and it pushes the results to ArticleDetailView. Comment reloads depend on articleDetail, which
 * only a successful loadArticleDetail sets. The same stored article is what sendToLike and
 * sendBuryPoint read. Bus events change the comment query type (status) and page (mode) and
 * trigger reloads. The inner LikeState holds the like count and flag, sends like requests and
 * notifies its listeners.
 */
package com.sohu.quicknews.articleDetailModel.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.sohu.commonLib.account2.BuryPointHelper;
import com.sohu.commonLib.bean.ArticleCommentBean;
import com.sohu.commonLib.bean.ArticleCommentItemBean;
import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.ArticleListBean;
import com.sohu.commonLib.bean.LikeCommentBean;
import com.sohu.commonLib.bean.ShareInfoBean;
import com.sohu.commonLib.bean.request.ArticleListRequest;
import com.sohu.commonLib.bean.request.CommentPublishRequest;
import com.sohu.commonLib.bean.request.LikeCommentRequest;
import com.sohu.commonLib.bean.request.QueryCommentsRequest;
import com.sohu.commonLib.bean.request.SceneParam;
import com.sohu.commonLib.bean.request.ToLikeRequest;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleDetailModel.model.ArticleDetailRepository;
import com.sohu.quicknews.articleDetailModel.view.ArticleDetailView;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.commonLib.widget.commentX.InputCommentDialog;
import com.sohu.quicknews.userModel.activity.LoginLoadingActivity;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.uilib.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * <pre>
 *     @description: 资讯详情
 * </pre>
 */
public class ArticleDetailPresenter extends BasePresenter {

    /**
     * Comment query types sent as the type of QueryCommentsRequest by handleEvent.
     */
    private static final int STATE_UNLIKED = 0;
    private static final int STATE_LIKED = 1;

    /**
     * One LikeState per presenter, shared by every listener registered through getLikeState.
     */
    private final LikeState likeState = new LikeState();
    //评论列表的查询类型
    private int status = STATE_UNLIKED;
    /**
     * Passed as the page number of comment reloads in handleEvent; it is set back to 1 before each
     * reload and after a first-page failure.
     */
    private int mode = 1;
    /**
     * Set only when the view is an Activity, and otherwise null; it is used for toasts and for
     * starting the login screen.
     */
    private Context context;

    /**
     * Tag of the owning BaseActivity, used to accept only its own event 18.
     */
    private String eventTag;
    /**
     * Set when loadArticleDetail succeeds; the comment reloads in handleEvent dereference it, and
     * the like and bury point paths skip their work while it is null.
     */
    private ArticleDetailBean articleDetail;

    @Override
    protected BaseModel createModel(DisposableManager clientManager) {
        return createRepository(clientManager);
    }

    public ArticleDetailPresenter(ArticleDetailView view) {
        super(view);

        if (view instanceof Activity) {
            context = (Context) view;
        }

        if (view instanceof BaseActivity) {
            eventTag = ((BaseActivity) view).mEventProducerTag;
        }
    }


    /**
     * Returns the current comment query type, not a subscription result.
     */
    public int subscribeEvents() {
        return status;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    protected ArticleDetailRepository createRepository(DisposableManager manager) {
        return new ArticleDetailRepository(manager);
    }


    @Override
    protected void handleEvent(EventItem item) {
        // Events 122 and 123 switch the query type and reload page 1 with 8 comments and 1 reply
        // each, and 125 reloads page 1 with the current type. All three need articleDetail to have
        // been loaded already.
        switch (item.type) {
            case 122:
                status = STATE_UNLIKED;
                setMode(1);
                loadComments(articleDetail.getCode(), status, getMode(), 8, 1);
                break;
            case 123:
                status = STATE_LIKED;
                setMode(1);
                loadComments(articleDetail.getCode(), status, getMode(), 8, 1);
                break;
            case 18:
                //只处理本页面发出的事件
                if (!TextUtils.isEmpty(item.title) && item.title.equals(eventTag)) {
                    ((ArticleDetailView) view).hideProgress();
                }
                break;
            case 125:
                setMode(1);
                loadComments(articleDetail.getCode(), status, getMode(), 8, 1);
                break;
        }
    }

    public void registerEvents() {
        // Registers request ids 51 and 98 with the base presenter; unregisterEvents removes the
        // same two.
        addRequestId(51);
        addRequestId(98);
    }

    public void unregisterEvents() {
        //事件注销
        removeRequestId(51);
        removeRequestId(98);
    }


    public void loadArticleDetail(String articleCode) {
        ((ArticleDetailRepository) model).requestArticleDetail(articleCode).subscribe(new ResponseObserver<ArticleDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(ArticleDetailBean data) {
                ((ArticleDetailView) view).showArticleDetail(data);
                // The view is shown the data before the field is stored, so the view callback sees
                // the previous articleDetail.
                articleDetail = data;
            }

            @Override
            public void onFailure(int code, String message, Throwable throwable) {
                ((ArticleDetailView) view).showCommentCount(code);
            }

            @Override
            public void onError(Throwable t) {
                ((ArticleDetailView) view).showCommentCount(-2);
            }
        });
    }

    /**
     * 请求推荐
     */
    public void loadRecommendList(String articleCode, String spm) {

        // The article code is sent as the pv id, with one scene asking for page 1 of size 1 and an
        // empty ext block.
        ArticleListRequest request = new ArticleListRequest();
        request.setPvId(articleCode);
        ArrayList<SceneParam> sceneParams = new ArrayList<>();
        SceneParam sceneParam = new SceneParam();
        sceneParam.setPage(1);
        sceneParam.setSize(1);
        sceneParam.setSpm(spm);
        sceneParam.setExt(new SceneParam.ExtParam());
        sceneParams.add(sceneParam);
        request.setSceneParam(sceneParams);
        ((ArticleDetailRepository) model).requestRecommendList(request).subscribe(new ResponseObserver<ArticleListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(ArticleListBean data) {
                //推荐相关资讯
                if (null != data && null != data.getResources() && !data.getResources().isEmpty()) {
                    ((ArticleDetailView) view).showResources(data.getResources());
                }
            }

            @Override
            public void onFailure(int code, String message, Throwable throwable) {

            }
        });
    }


    /**
     * 加载更多
     *
     * @param articleCode
     * @param spm
     * @param extData
     * @param row
     * @param col       写入扩展信息的文章代码
     * @param channelId
     */
    public void loadMoreArticles(String articleCode, String spm, String extData, String row, String col, int channelId) {
        // Asks for page 1 with 8 items, and the col argument goes into the ext block as the
        // article code along with channelId. Results are appended to the view rather than
        // replacing it.
        ArticleListRequest request = new ArticleListRequest();
        request.setPvId(articleCode);
        ArrayList<SceneParam> sceneParams = new ArrayList<>();
        SceneParam sceneParam = new SceneParam();
        sceneParam.setPage(1);//第一次加载，用1
        sceneParam.setSize(8);
        sceneParam.setSpm(spm);
        SceneParam.ExtParam extParam = new SceneParam.ExtParam();
        extParam.setArticleCode(col);
        extParam.setChannelId(channelId);
        sceneParam.setExt(extParam);
        sceneParams.add(sceneParam);
        request.setSceneParam(sceneParams);

        ((ArticleDetailRepository) model).requestMoreArticles(request).subscribe(new ResponseObserver<ArticleListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(ArticleListBean data) {
                if (null != data && null != data.getResources() && !data.getResources().isEmpty()) {
                    ((ArticleDetailView) view).appendResources(data.getResources());
                }
            }

            @Override
            public void onFailure(int code, String message, Throwable throwable) {

            }
        });
    }


    public LikeState getLikeState() {
        return likeState;
    }

    /**
     * Does nothing until articleDetail is loaded, so a like toggled earlier only changes the local
     * state. The topic title and URL come from the share info when it exists.
     */
    private void sendToLike(boolean like) {
        if (articleDetail != null) {
            ToLikeRequest request = new ToLikeRequest();
            request.setCode(articleDetail.getCode());
            request.setLike(like);
            ShareInfoBean shareInfo = articleDetail.getShareInfo();
            if (shareInfo != null) {
                request.setTopicTitle(shareInfo.getTitle());
                request.setTopicUrl(shareInfo.getUrl());
            }
            ((ArticleDetailRepository) model).requestToLike(request);
        }
    }

    /**
     * 获取点赞信息
     *
     * @param code
     */
    public void likeComment(String code) {
        // Asks for the like statistics of the given code and passes a successful result to
        // showLikeComment; failures are ignored.
        LikeCommentRequest request = new LikeCommentRequest();
        request.setCode(code);
        ((ArticleDetailRepository) model).requestLikeComment(request)
                .subscribe(new ResponseObserver<LikeCommentBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(subscription);
                    }


                    @Override
                    public void onSuccess(LikeCommentBean data) {
                        ((ArticleDetailView) view).showLikeComment(data);
                    }

                    @Override
                    public void onFailure(int code, String message, Throwable throwable) {

                    }
                });
    }

    /**
     * 发布评论
     *
     * @param code
     * @param topicTitle
     * @param topicUrl
     * @param channelId
     * @param content
     * @param inputDialog
     */
    public void publishComment(String code, String topicTitle, String topicUrl, int channelId, String content, final InputCommentDialog inputDialog) {
        CommentPublishRequest request = new CommentPublishRequest();
        request.setTopicTitle(topicTitle);
        request.setCode(code);
        request.setTopicUrl(topicUrl);
        request.setContent(content);
        request.setChannelId(channelId);
        ((ArticleDetailRepository) model).requestPublishComment(request)
                .subscribe(new ResponseObserver<ArticleCommentItemBean>() {

                    @Override
                    public void onSuccess(ArticleCommentItemBean data) {
                        // A null result leaves the dialog open and shows nothing. Otherwise the
                        // avatar and nickname of the current user are filled in locally before the
                        // new comment is shown.
                        if (null != data) {
                            inputDialog.dismiss();
                            ToastUtils.makeToast(context, R.string.comment_success, 2000.0F).display();
                            data.avatar = UserInfoManager.getCurrentUser().getPic();
                            data.userName = UserInfoManager.getCurrentUser().getNick();
                            ((ArticleDetailView) view).showCommentItem(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message, Throwable throwable) {
                        // The server message is shown as a toast, and the dialog stays open.
                        ToastUtils.makeToast(context, message, 2000.0F).display();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * 加载评论列表
     *
     * @param code
     * @param type
     * @param pageNo
     * @param pageSize
     * @param replyCount
     */
    public void loadComments(String code, int type, final int pageNo, int pageSize, int replyCount) {
        QueryCommentsRequest request = new QueryCommentsRequest();
        request.setCode(code);
        request.setType(type);
        request.setPageNo(pageNo);
        request.setPageSize(pageSize);
        request.setReplyCount(replyCount);
        ((ArticleDetailRepository) model).requestComments(request).subscribe(new ResponseObserver<ArticleCommentBean>() {
            @Override
            public void onSuccess(ArticleCommentBean data) {
                if (null != data && null != data.comments) {
                    // Page 1 replaces the list and later pages append, so pageNo must be 1 for a
                    // fresh load.
                    if (pageNo == 1) {
                        ((ArticleDetailView) view).showComments(data.comments);
                    } else {
                        ((ArticleDetailView) view).appendComments(data.comments);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message, Throwable throwable) {
                // A failure on page 1 resets mode and clears the list. On a later page, code -100
                // appends null; any other code shows a toast and leaves the list as it is.
                if (pageNo == 1) {
                    setMode(1);
                    ((ArticleDetailView) view).showComments(null);
                } else {
                    if (code == -100) {
                        ((ArticleDetailView) view).appendComments(null);
                    } else {
                        ToastUtils.makeToast(context, message, 2000.0F).display();
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                ((ArticleDetailView) view).hideLoading();
                addDisposable(d);
            }
        });
    }

    /**
     * Sends nothing before articleDetail is loaded. The payload is JSON holding the article id
     * under "id" and pageStatus under "s", attached to the given bury point bean under event
     * "9260".
     */
    private void sendBuryPoint(int pageStatus, BuryPointBean buryPointBean) {
        if (articleDetail != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id",articleDetail.getId());
            jsonObject.addProperty("s",pageStatus);
            BuryPointHelper.appendBuryPoint("9260",buryPointBean,jsonObject.toString());
        }
    }

    public interface LikeStateListener {

        void onLikeChanged(boolean liked);
    }

    /**
     * Keeps the like count and flag of the article. The view changes them through toggleLike, and
     * they are overwritten from outside through update.
     */
    public class LikeState {

        private int likeCount;
        private boolean liked = false;

        private final List<LikeStateListener> listeners = new ArrayList<>();
        private BuryPointBean buryPointBean;

        /**
         * Replaces all three values and notifies listeners without sending a like request, so it
         * is used to take on state from elsewhere.
         */
        public void update(int likeCount, boolean liked, BuryPointBean buryPointBean) {
            this.likeCount = likeCount;
            this.liked = liked;
            this.buryPointBean = buryPointBean;

            for (LikeStateListener listener : listeners) {
                listener.onLikeChanged(this.liked);
            }
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public boolean isLiked() {
            return liked;
        }

        public int getLikeCount() {
            return likeCount;
        }

        /**
         * Does nothing when toLiked equals the current flag. A user who is not logged in is sent
         * to the login screen and nothing changes. Otherwise the flag flips, the count moves by
         * one (false with 10 likes becomes true with 11), a bury point is sent only on liking, the
         * request goes out and the listeners are told.
         */
        public void toggleLike(boolean toLiked, int status) {
            if (toLiked != liked) {
                if (!UserInfoManager.isLoggedIn()){
                    LoginLoadingActivity.start4(context);
                    return;
                }
                liked = toLiked;
                if (liked) {
                    sendBuryPoint(status, buryPointBean);
                    likeCount++;
                } else {
                    likeCount--;
                }

                sendToLike(liked);

                for (LikeStateListener listener : listeners) {
                    listener.onLikeChanged(liked);
                }
            }
        }

        /**
         * Ignores null and already registered listeners, and calls a new listener at once with the
         * current flag so it starts in sync.
         */
        public void addListener(LikeStateListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
                listener.onLikeChanged(liked);
            }
        }

        public void removeListener(LikeStateListener listener) {
            if (listener != null) {
                listeners.remove(listener);
            }
        }


    }

}
