/*
 * Loads the collection list one page at a time and routes each outcome to the CollectView. A
 * refresh resets the page counter to 1, and every successful response advances it, so a following
 * load-more asks for the next page. Non-empty results go to refreshData or loadMoreData, and an
 * empty result becomes showEmpty or notmore. Failures call refreshFail or loadMoreFail, then toast
 * the server message or a default network text. Each subscription's Disposable is handed to
 * rxController.
 */
package com.sohu.quicknews.collectModel.iPersenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.CollectResponseBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.GetCollectListRequest;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.collectModel.iInteractor.CollectInteractor;
import com.sohu.quicknews.collectModel.iView.CollectView;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CollectPresenter extends BasePresenter<CollectView, CollectInteractor> {
    private static final String TAG = "FavoritePresenter";
    /**
     * Example: a refresh requests page 1 and on success sets this to 2, so the next load-more
     * requests page 2 and leaves it at 3.
     */
    private int mPage = 1;  // 默认为1

    /**
     * Taken from the view when it is an Activity, or from a Fragment's host activity; it is used
     * to read the fallback error string.
     */
    private Context mContext;

    public CollectPresenter(CollectView view) {
        super(view);
        if (view instanceof Activity)
            mContext = (Activity) view;
        else if (view instanceof Fragment)
            mContext = ((Fragment) view).getActivity();
    }

    @Override
    protected CollectInteractor createInteractor(RXCallController rxCallController) {
        return new CollectInteractor(rxCallController);
    }

    @Override
    protected void eventCallBack(BaseEvent event) {

    }

    /**
     * 获取我的收藏
     */

    public void getCollectList(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        }
        GetCollectListRequest request = new GetCollectListRequest();
        // The page is read here before the call, and mPage changes only in onSuccess, so a failed
        // load-more retries the same page next time.
        request.setPage(mPage);

        Observable<BaseResponse<CollectResponseBean>> baseAryRxStream = mInteractor.getCollectList(request);
        baseAryRxStream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<CollectResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable s) {
                        rxController.addRxCall(s);
                    }

                    @Override
                    public void onSuccess(CollectResponseBean data) {
                        // Incremented on every success, including responses with an empty list.
                        mPage ++;
                        if (data != null && data.getList() != null && data.getList().size() > 0) {
                            if (isRefresh) {
                                mView.refreshData(data.getList());
                            } else {
                                mView.loadMoreData(data.getList());
                                // On load-more, a page object with hasMore false also stops
                                // further loading; without a page object, loading stays enabled
                                // until an empty page arrives.
                                if (data.getPage() != null && !data.getPage().isHasMore()) {
                                    mView.notmore();
                                }
                            }
                        } else {
                            if (isRefresh) {
                                mView.showEmpty();
                            } else {
                                mView.notmore();
                            }
                        }

                    }

                    @Override
                    public void onFailed(int code, String message, Throwable e) {
                        LogUtil.printException(e);
                        if (isRefresh)
                            mView.refreshFail();
                        else
                            mView.loadMoreFail();

                        // A null or empty server message falls back to the no-or-weak-network
                        // string from resources.
                        if (TextUtils.isEmpty(message)) {
                            message = mContext.getString(R.string.network_no_or_weak);
                        }
                        mView.showMessage(message);
                    }
                });
    }



}
