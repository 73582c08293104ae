/*
 * Presenter for an author detail screen that is itself an Activity. It loads the author's
 * collection list page by page, the author's profile and the viewer's follow status, and toggles
 * following, pushing each result to the view on success and failure. A follow change is also
 * broadcast on RxBus as event 135, and onEvent updates the view when such an event names the
 * author whose list was last loaded. Every subscription is registered with requestController.
 */
package com.sohu.businesslibrary.authorModel.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.authorModel.iView.AuthorDetailView;
import com.sohu.businesslibrary.authorModel.interactor.AuthorDetailInteractor;
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.bean.CollectResponseBean;
import com.sohu.businesslibrary.commonLib.bean.FollowStatusInfoBean;
import com.sohu.businesslibrary.commonLib.bean.request.AuthorInfoRequest;
import com.sohu.businesslibrary.commonLib.bean.request.FollowRequest;
import com.sohu.businesslibrary.commonLib.bean.request.GetCollectListRequest;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

public class AuthorDetailPresenter extends BasePresenter<AuthorDetailView, AuthorDetailInteractor> {
    /**
     * Next page to request. A refresh resets it to 1, and each successful response adds one, so
     * after a refresh that succeeds the next load-more asks for page 2. A failed call leaves it
     * unchanged, so a retry asks for the same page.
     */
    private int page=1;
    private Context context;
    /**
     * Set by loadCollectList and used only by onEvent to match broadcast follow changes; it stays
     * null until the first list load.
     */
    private String currentAuthorId;

    public AuthorDetailPresenter(AuthorDetailView view) {
        super(view);
        // The view must be an Activity, or this cast throws ClassCastException; the context is
        // later used for toasts and string resources.
        context = (Activity) view;
    }

    @Override
    protected AuthorDetailInteractor createInteractor(RXCallController controller) {
        return new AuthorDetailInteractor(controller);
    }

    /**
     * 加载收藏列表
     */
    public void loadCollectList(final boolean refresh, String mAuthorId) {
        currentAuthorId = mAuthorId;
        if(refresh) {
            page = 1;
        }
        GetCollectListRequest collectListRequest = new GetCollectListRequest();
        collectListRequest.setAuthorId(mAuthorId);
        collectListRequest.setPage(page);
        interactor.getCollectList(collectListRequest)
                .H5(Schedulers.d()).Z3(AndroidSchedulers.c())
                .subscribe(new BaseResponseSubscriberX<CollectResponseBean>() {
                    @Override
                    public void onSuccess(CollectResponseBean collectResponseBean) {
                        // Incremented even when the page comes back empty, so a later load-more
                        // moves past it.
                        page++;
                        // An empty or missing list means showEmpty on a refresh and notmore on a
                        // load-more.
                        if(collectResponseBean==null || collectResponseBean.getList()==null || collectResponseBean.getList().size()<=0) {
                            if(refresh) {
                                view.showEmpty();
                            } else {
                                view.notmore();
                            }
                        } else {
                            if(refresh) {
                                view.refreshData(collectResponseBean.getList());
                            } else {
                                view.loadMoreData(collectResponseBean.getList());
                                // The server's hasMore flag is checked only on load-more; a
                                // refresh that returns data never calls notmore, and a missing
                                // page object is treated as more to come.
                                if(collectResponseBean.getPage()!=null && !collectResponseBean.getPage().isHasMore()) {
                                    view.notmore();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String message, Throwable ex) {
                        LogUtil.logThrowable(ex);
                        if(refresh) {
                            view.refreshFail();
                        } else {
                            view.loadMoreFail();
                        }
                        // A blank server message falls back to the network-weak string resource,
                        // so the user always sees some hint.
                        String errorHint = TextUtils.isEmpty(message) ? context.getString(R.string.network_no_or_weak) : message;
                        view.showMessage(errorHint);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        requestController.addDisposable(d);
                    }
                });
    }

    /**
     * 获取作者信息
     */
    public void loadAuthorInfo(String mAuthorId) {
        AuthorInfoRequest authorInfoRequest = new AuthorInfoRequest();
        authorInfoRequest.setAuthorId(mAuthorId);
        interactor.getAuthorInfo(authorInfoRequest)
                .H5(Schedulers.d()).Z3(AndroidSchedulers.c())
                .subscribe(new BaseResponseSubscriberX<AuthorInfoBean>() {
                    @Override
                    public void onSuccess(AuthorInfoBean authorInfoBean) {
                        view.loadAuthorInfoFinish(authorInfoBean);
                    }

                    @Override
                    public void onFailed(int code, String message, Throwable ex) {
                        // Failure is reported as null through the same callback as success.
                        view.loadAuthorInfoFinish(null);
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        requestController.addDisposable(d);
                    }
                });
    }

    /**
     * 获取作者关注状态
     */
    public void loadFollowStatus(String mAuthorId) {
        FollowRequest followRequest = new FollowRequest();
        // mAuthorId must be non-null, since calling toString on null throws NullPointerException.
        followRequest.setAccountId(mAuthorId.toString());
        interactor.getFollowStatus(followRequest)
                .H5(Schedulers.d()).Z3(AndroidSchedulers.c())
                .subscribe(new BaseResponseSubscriberX<FollowStatusInfoBean>() {
                    @Override
                    public void onSuccess(FollowStatusInfoBean followStatusInfoBean) {
                        view.getFollowStatus(followStatusInfoBean);
                    }

                    @Override
                    public void onFailed(int code, String message, Throwable ex) {
                        view.getFollowStatus(null);
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        requestController.addDisposable(d);
                    }
                });
    }

    /**
     * 关注或取消关注作者
     */
    public void toggleFollow(final String authorId, final boolean isFollowed) {
        //1订阅 2取消
        int followOpType = isFollowed ? 2 : 1;
        FollowRequest followRequest = new FollowRequest();
        followRequest.setAccountId(authorId);
        // For example isFollowed true sends operation type 2, and the view then learns the new
        // state as not followed.
        followRequest.setOptType(followOpType);
        interactor.postFollow(followRequest)
                .H5(Schedulers.d()).Z3(AndroidSchedulers.c())
                .subscribe(new BaseResponseSubscriberX<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (isFollowed) {
                            UINormalToast.makeText(context, R.string.unfollow_success, 0.0F).show();
                        } else {
                            UINormalToast.makeText(context, R.string.followed_success, 0.0F).show();
                        }
                        // The view and the broadcast both get the inverted flag, the state after
                        // the post succeeded; the isVideo flag is always false here.
                        view.postFollowSuccess(!isFollowed);
                        postFollowStatusEvent(authorId, !isFollowed, false);
                    }

                    @Override
                    public void onFailed(int code, String message, Throwable ex) {

                        // Code -100 shows the fixed follow or unfollow failure string; any other
                        // code shows the server message. Nothing is sent to the view on failure,
                        // so the view keeps its old state.
                        if(code==-100) {
                            if (isFollowed) {
                                UINormalToast.makeText(context, R.string.unfollowed_fail, 0.0F).show();
                            } else {
                                UINormalToast.makeText(context, R.string.followed_fail, 0.0F).show();
                            }
                        } else {
                            UINormalToast.makeText(context, message, 0.0F).show();
                        }
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        requestController.addDisposable(d);
                    }
                });
    }

    /**
     * Static so it can be called without a presenter instance. It posts event type 135 whose
     * payload is an AuthorInfoBean carrying only the author id, the new follow state and the video
     * flag.
     */
    public static void postFollowStatusEvent(String mAuthorId, boolean followStatus, boolean isVideo) {
        AuthorInfoBean authorInfoBean = new AuthorInfoBean();
        authorInfoBean.setId(mAuthorId);
        authorInfoBean.setFollowStatus(followStatus);
        authorInfoBean.setVideoFollow(isVideo);
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.eventType = 135;
        baseEvent.payload = authorInfoBean;
        RxBus.getInstance().post(baseEvent);
    }

    @Override
    protected void onEvent(BaseEvent baseEvent) {
        // Only type 135 events with a payload are handled; the payload is cast to AuthorInfoBean,
        // so a different payload type under this event type would throw.
        if(baseEvent.eventType==135 && baseEvent.payload!=null) {
            AuthorInfoBean authorInfoBean = (AuthorInfoBean) baseEvent.payload;
            // The event must name the author whose collection list was last loaded; until
            // loadCollectList has run, currentAuthorId is null and every event is ignored.
            if(currentAuthorId!=null && currentAuthorId.equals(authorInfoBean.getId())) {
                view.postFollowSuccess(authorInfoBean.isFollowStatus());
            }

        }
    }
}
