/*
 * Drives paging of the history list: loadData asks HistoryInteractor for the current page and maps
 * the result onto HistoryView callbacks. The page counter is the only paging state; a refresh
 * resets it to 1, and each delivered result advances it by one, even an empty one. Each
 * subscription is registered with requestController. The context, taken from an Activity view or a
 * Fragment view's activity, supplies the error message text.
 */
package com.sohu.businesslibrary.historyModel.iPresenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.bean.request.GetCollectListRequest;
import com.sohu.businesslibrary.historyModel.iInteractor.HistoryInteractor;
import com.sohu.businesslibrary.historyModel.iView.HistoryView;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class HistoryPresenter extends BasePresenter<HistoryView, HistoryInteractor> {

    /**
     * When a load-more fetches this page, the list's end state is decided: a full page shows the
     * limit state, a short one shows no-more.
     */
    public static final Integer MORE_CHECK_PAGE = 5;

    private Context context;

    /**
     * Next page to request, 1-based.
     */
    private int page = 1;

    public HistoryPresenter(HistoryView view) {
        super(view);

        // context stays null when the view is neither an Activity nor a Fragment; onError reads it
        // to build the message.
        if (view instanceof Activity) {
            context = (Activity) view;
        } else if (view instanceof Fragment) {
            context = ((Fragment) view).getActivity();
        }
    }

    @Override
    protected HistoryInteractor createInteractor(RXCallController controller) {
        return new HistoryInteractor(controller);
    }

    @Override
    protected void onEvent(BaseEvent event) {

    }

    public void loadData(final boolean refresh) {
        if (refresh) {
            page = 1;
        }

        GetCollectListRequest request = new GetCollectListRequest();
        request.setPage(page);

        interactor.getPage(page)
                .subscribe(new Observer<List<ResourceBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        requestController.addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull List<ResourceBean> baseResponse) {
                        // A non-empty page replaces the list on refresh and is appended otherwise.
                        if (baseResponse.size() > 0) {
                            if (refresh) {
                                view.refreshData(baseResponse);
                            } else {
                                view.loadMoreData(baseResponse);
                                // On page 5, 20 rows give noMoreLimit and 12 rows give notmore; a
                                // short page before 5 gets no end check, so the end then shows
                                // only when the following page comes back empty.
                                if (page == MORE_CHECK_PAGE) {
                                    if(baseResponse.size() == HistoryInteractor.PAGE_SIZE){
                                        view.noMoreLimit();
                                    }else {
                                        view.notmore();
                                    }
                                }
                            }
                        } else {
                            // An empty first page means there is no history; an empty later page
                            // marks the end.
                            if (refresh) {
                                view.showEmpty();
                            } else {
                                view.notmore();
                            }
                        }

                        // Advances after an empty result too, so a later load-more asks for the
                        // page after it.
                        page += 1;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.i(e);

                        // page is not advanced on error, so retrying requests the same page again.
                        if (refresh) {
                            view.refreshFail();
                        } else {
                            view.loadMoreFail();
                        }

                        view.showMessage(context.getString(R.string.network_no_or_weak));
                    }

                    @Override
                    public void onComplete() { }
                });
    }
}
