/*
 * Drives the paged points detail list. init configures the RecyclerView and a scroll listener,
 * then requests page 1. Each successful response appends its entries, advances page and stores
 * isMore. The scroll listener reads isRequesting and isCanRequestData, so only one request runs at
 * a time and none is sent after the last page. It also shows the tips text when the end of the
 * list is in view.
 */
package com.yd.task.lucky.module.mall.presenter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.yd.base.base.Presenter;
import com.yd.base.util.MyLayoutAnimationHelper;
import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.helper.LuckyHttpDataStorage;
import com.yd.task.lucky.module.mall.adapter.MallDetailListAdapter;
import com.yd.task.lucky.module.mall.view.MallListView;
import com.yd.task.lucky.pojo.exchange.mall.MallDetailListPoJo;
import com.yd.task.lucky.pojo.exchange.mall.MallPoJo;

import java.util.List;

public class MallDetailListPresenter extends Presenter<MallListView> {
    private MallDetailListAdapter mallDetailListAdapter;
    /**
     * Next page to fetch. It starts at 1 and advances only on a successful response, so after a
     * failure the same page is asked for again.
     */
    private int page = 1;
    /**
     * Holds the server's isMore value. While it is false, scrolling never starts a request.
     */
    private boolean isCanRequestData;
    private boolean isRequesting;

    @Override
    public void init() {
        mallDetailListAdapter = new MallDetailListAdapter();
        // Change animations are turned off only when an animator is set. The cast assumes it is a
        // SimpleItemAnimator, which RecyclerView's default animator is.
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
                int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                // Prefetch: with 20 items, a last visible position above 16 (item 17 or later)
                // starts the next page, but only if no request is in flight and more pages exist.
                if (lastVisiblePosition > mallDetailListAdapter.getItemCount() - 4
                        && !isRequesting && isCanRequestData) {
                    // RecyclerView reports dy as 0 after a layout pass, so only a real vertical
                    // scroll triggers a load.
                    if (dy != 0) {
                        requestDetailed();
                    }
                }

                // With 20 items the tips text shows once position 19 is visible (above 18). The
                // early returns skip setVisibility when the state already matches, which matters
                // because this runs on every scroll event.
                if (lastVisiblePosition > mallDetailListAdapter.getItemCount() - 2) {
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
        requestDetailed();
    }

    private void requestDetailed() {
        isRequesting = true;
        LuckyHttpDataStorage.getInstance().requestDetailed(page, new LuckyHttpDataStorage.OnHttpDataListener<MallDetailListPoJo>() {
            @Override
            public void resort(MallDetailListPoJo mallDetailListPoJo) {
                // With no activity attached nothing is updated, not even isRequesting or page.
                if (mActivity == null) {
                    return;
                }
                isCanRequestData = mallDetailListPoJo.isMore;
                isRequesting = false;
                page++;
                List<MallPoJo> mallPoJos = mallDetailListPoJo.mallPoJos;
                if (mallPoJos != null && mallPoJos.size() > 0) {
                    if (mallDetailListAdapter.getItemCount() == 0) {//有数据后，才开始列表动画。
                        MyLayoutAnimationHelper.getInstance().playLayoutAnimation(getView().listRecyclerView(), 789321);
                    }
                    mallDetailListAdapter.addAllData(mallPoJos);
                }
                // On the last page the tips text is shown whatever the scroll position. The empty
                // image appears only if no page ever returned an entry.
                if (!isCanRequestData) {
                    getView().tipsTextView().setVisibility(View.VISIBLE);
                    //提醒  tip也显示：已展示全部内容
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
                // Clearing the flag and allowing requests lets the next scroll retry.
                isRequesting = false;
                isCanRequestData = true;
            }
        });
    }
}
