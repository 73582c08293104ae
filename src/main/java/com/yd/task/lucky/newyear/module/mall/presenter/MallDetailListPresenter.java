/*
 * Drives an endlessly paged vertical list of MallPoJo records. init attaches the adapter and a
 * scroll listener, then loads page 1. The scroll listener asks for the next page when the last
 * visible row gets within a few rows of the end, and it toggles the tips text near the bottom. The
 * fields isRequesting, isCanRequestData and page are shared between the listener and the request
 * callbacks. They keep the listener from starting a request while one is pending, and they stop
 * paging once the server reports no more data.
 */
package com.yd.task.lucky.newyear.module.mall.presenter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.yd.base.base.Presenter;
import com.yd.base.util.MyLayoutAnimationHelper;
import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.newyear.helper.LuckyNewYearHttpDataStorage;
import com.yd.task.lucky.newyear.module.mall.adapter.MallDetailListAdapter;
import com.yd.task.lucky.newyear.module.mall.view.MallListView;
import com.yd.task.lucky.newyear.pojo.exchange.mall.MallDetailListPoJo;
import com.yd.task.lucky.newyear.pojo.exchange.mall.MallPoJo;

import java.util.List;

public class MallDetailListPresenter extends Presenter<MallListView> {
    private MallDetailListAdapter mallDetailListAdapter;
    /**
     * True from the start of a request until a callback clears it; the scroll listener does not
     * load while it is set.
     */
    private boolean isRequesting;
    /**
     * Starts false, so scrolling cannot load before the first response arrives; after that it
     * mirrors isMore, and an error sets it true so scrolling can retry.
     */
    private boolean isCanRequestData;
    /**
     * Next page to ask for; starts at 1 and advances only in the success callback.
     */
    private int page = 1;

    public void init() {
        mallDetailListAdapter = new MallDetailListAdapter();
        // Disabling change animations stops the default animator's cross-fade when an item
        // changes.
        if (getView().listRecyclerView().getItemAnimator() != null) {
            ((SimpleItemAnimator) getView().listRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }
        getView().listRecyclerView().setLayoutManager(new LinearLayoutManager(mActivity));
        getView().listRecyclerView().setAdapter(mallDetailListAdapter);
        getView().listRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager == null) {
                    return;
                }


                // Despite its name, this is the last visible position, not the last fully visible
                // one. With 10 items, positions 7 to 9 exceed 10 - 4 = 6 and trigger the next
                // page.
                int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                if (lastCompletelyVisibleItemPosition > mallDetailListAdapter.getItemCount() - 4) {
                    // 接近底部时, 加载下一页

                    if (!isRequesting && isCanRequestData && dy != 0) {
                        // The dy != 0 check skips the onScrolled call RecyclerView makes after a
                        // layout pass with no real scroll.
                        requestDetailed();
                    }
                }

                // With 10 items, the tips text shows only when position 9, the final row, is
                // visible (9 > 8) and hides otherwise; the early returns skip setting a visibility
                // that is unchanged.
                if (lastCompletelyVisibleItemPosition > mallDetailListAdapter.getItemCount() - 2) {
                    if (getView().tipsTextView().getVisibility() == View.VISIBLE) {
                        return;
                    }
                    getView().tipsTextView().setVisibility(View.VISIBLE);
                } else {
                    if (getView().tipsTextView().getVisibility() == View.GONE) {
                        return;
                    }

                    getView().tipsTextView().setVisibility(View.GONE);
                }
            }
        });

        // First page load; later pages come only from the scroll listener once a response has set
        // isCanRequestData.
        requestDetailed();
    }

    private void requestDetailed() {
        isRequesting = true;
        LuckyNewYearHttpDataStorage.getInstance().requestDetailed(page, new LuckyNewYearHttpDataStorage.OnHttpDataListener<MallDetailListPoJo>() {

            @Override
            public void resort(MallDetailListPoJo mallDetailListPoJo) {
                // A response that arrives with no activity attached is dropped without touching
                // the views.
                if (mActivity == null) {
                    return;
                }

                isCanRequestData = mallDetailListPoJo.isMore;
                isRequesting = false;
                // page advances even when the returned list is empty.
                page++;

                List<MallPoJo> mallPoJos = mallDetailListPoJo.mallPoJos;
                if (mallPoJos != null && mallPoJos.size() > 0) {
                    // The entrance animation plays only for the first non-empty page, while the
                    // adapter is still empty.
                    if (mallDetailListAdapter.getItemCount() == 0) {
                        MyLayoutAnimationHelper.getInstance().playLayoutAnimation(getView().listRecyclerView(), 789321);
                    }

                    mallDetailListAdapter.addAllData(mallPoJos);
                }

                // When no pages remain, the tips text becomes visible and ends with the fixed
                // all-content-shown message; if nothing was ever loaded, the empty-state image
                // also appears.
                if (!isCanRequestData) {
                    getView().tipsTextView().setVisibility(View.VISIBLE);
                    getView().tipsTextView().setText(mallDetailListPoJo.tip);
                    getView().tipsTextView().setText("已展示全部内容");

                    if (mallDetailListAdapter.getItemCount() == 0) {
                        getView().noImageView().setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void error(Exception e) {
                LogUtil.printE(e.getMessage());

                // page was not advanced, so the next scroll near the bottom retries the same page.
                isCanRequestData = true;
                isRequesting = false;
            }
        });
    }


}
