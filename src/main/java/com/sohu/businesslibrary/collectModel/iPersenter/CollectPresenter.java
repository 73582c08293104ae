/*
 * Drives the collection list screen. loadList builds a paged request, subscribes to the
 * interactor's list Observable, and routes the outcome to the CollectView callbacks for refresh,
 * load-more, empty, end of list or failure. The page counter is shared across calls: a refresh
 * resets it to 1 and each success advances it, so load-more asks for the next page. The Context
 * for the fallback error text is taken from the view at construction, either the Activity itself
 * or a Fragment's host activity.
 */
package com.sohu.businesslibrary.collectModel.iPersenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.collectModel.iInteractor.CollectInteractor;
import com.sohu.businesslibrary.collectModel.iView.CollectView;
import com.sohu.businesslibrary.commonLib.bean.CollectResponseBean;
import com.sohu.businesslibrary.commonLib.bean.request.GetCollectListRequest;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CollectPresenter extends BasePresenter<CollectView, CollectInteractor> {

    private static final String TAG = "FavoritePresenter";

    /**
     * Next page to request. It is incremented only in onSuccess, so a failed load-more retries the
     * same page. Example: a refresh requests page 1, success makes it 2, and the next load-more
     * requests page 2.
     */
    private int page = 1;

    private Context context;

    public CollectPresenter(CollectView view) {
        super(view);
        Activity activity = null;
        if (view instanceof Activity) {
            activity = (Activity) view;
        }else if (view instanceof Fragment) {
            Fragment fragment = (Fragment) view;
            activity = fragment.getActivity();
        }
        // Stays null when the view is neither an Activity nor a Fragment, or when the Fragment is
        // not attached at construction time.
        context = activity;
    }

    @Override
    protected void onEvent(BaseEvent baseEvent) {

    }

    @Override
    protected CollectInteractor createInteractor(RXCallController requestController) {
        return new CollectInteractor(requestController);
    }

    public void loadList(boolean refresh) {
        if (refresh) {
            page = 1;
        }
        GetCollectListRequest request = new GetCollectListRequest();
        request.setPage(page);
        interactor.getCollectList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<CollectResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable lets the shared request controller cancel
                        // this call together with its other requests.
                        requestController.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(CollectResponseBean imoocResponseBean) {
                        // Advances before the list is inspected, so an empty page still moves the
                        // counter forward.
                        page++;
                        // A null body, a null list and an empty list are all treated as no data.
                        if (imoocResponseBean != null && imoocResponseBean.getList() != null && imoocResponseBean.getList().size() > 0) {
                            if (refresh) {
                                view.refreshData(imoocResponseBean.getList());
                            } else {
                                view.loadMoreData(imoocResponseBean.getList());
                                //判断是否还有更多
                                if (imoocResponseBean.getPage() != null && !imoocResponseBean.getPage().isHasMore()) {
                                    view.notmore();
                                }
                            }
                        } else {
                            // An empty first page shows the empty state, while an empty later page
                            // just ends paging.
                            if (refresh) {
                                view.showEmpty();
                            } else {
                                view.notmore();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable e) {
                        LogUtil.logThrowable(e);
                        if (refresh) {
                            view.refreshFail();
                        } else {
                            view.loadMoreFail();
                        }
                        // Prefers the server's message and falls back to the network string
                        // resource when it is null or empty.
                        String message = TextUtils.isEmpty(msg) ? context.getString(R.string.network_no_or_weak) : msg;
                        view.showMessage(message);
                    }
                });


    }
}
