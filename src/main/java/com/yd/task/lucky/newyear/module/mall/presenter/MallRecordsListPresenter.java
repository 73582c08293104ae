/*
 * Loads record items page by page into a RecyclerView and keeps fetching further pages as the user
 * scrolls toward the end. init sets up the adapter, layout manager and scroll listener, then sends
 * the first request. Each response appends its items, advances the page counter and stores whether
 * the server reports more data. The isRequesting and isCanRequestData flags are shared between the
 * scroll listener and the request callbacks: the first blocks overlapping requests and the second
 * stops paging once the server reports no more. The tips text shows at the list's end or once the
 * data runs out.
 */
package com.yd.task.lucky.newyear.module.mall.presenter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.yd.base.base.Presenter;
import com.yd.base.util.MyLayoutAnimationHelper;
import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.newyear.helper.LuckyNewYearHttpDataStorage;
import com.yd.task.lucky.newyear.module.mall.adapter.MallRecordsListAdapter;
import com.yd.task.lucky.newyear.module.mall.view.MallListView;
import com.yd.task.lucky.newyear.pojo.exchange.mall.MallPoJo;
import com.yd.task.lucky.newyear.pojo.exchange.mall.MallRecordsListPoJo;

import java.util.List;

public class MallRecordsListPresenter extends Presenter<MallListView> {

    private MallRecordsListAdapter mallRecordsListAdapter;

    public void init() {
        mallRecordsListAdapter = new MallRecordsListAdapter();
        // Turning off change animations stops rebound items from cross-fading when the adapter
        // refreshes its data.
        if (getView().listRecyclerView().getItemAnimator() != null) {
            ((SimpleItemAnimator) getView().listRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }
        getView().listRecyclerView().setLayoutManager(new LinearLayoutManager(mActivity));
        getView().listRecyclerView().setAdapter(mallRecordsListAdapter);
        getView().listRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager == null) return;
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Prefetch threshold: with 20 items loaded, a last visible position of 17 or more
                // (above 16) asks for the next page. dy != 0 ignores callbacks that carry no
                // vertical movement.
                if (lastVisibleItem > mallRecordsListAdapter.getItemCount() - 4) {
                    if (!isRequesting && isCanRequestData && dy != 0) {
                        requestRecords();
                    }
                }

                // With 20 items, only position 19 (above 18) counts as the end, so the tips line
                // shows just while the last row is visible. The early returns skip setting a
                // visibility that is already in place.
                if (lastVisibleItem > mallRecordsListAdapter.getItemCount() - 2) {
                    if (getView().tipsTextView().getVisibility() == View.VISIBLE) return;
                    getView().tipsTextView().setVisibility(View.VISIBLE);
                } else {
                    if (getView().tipsTextView().getVisibility() == View.GONE) return;
                    getView().tipsTextView().setVisibility(View.GONE);
                }
            }
        });
        // isCanRequestData starts false, so scrolling cannot trigger a request until this first
        // response reports that more pages exist.
        requestRecords();
    }

    /**
     * The next page to request, starting at 1 and advanced only after a successful response.
     */
    private int page = 1;
    private boolean isRequesting;
    private boolean isCanRequestData;

    private void requestRecords() {
        isRequesting = true;
        LuckyNewYearHttpDataStorage.getInstance().requestRecords(page, new LuckyNewYearHttpDataStorage.OnHttpDataListener<MallRecordsListPoJo>() {
            @Override
            public void resort(MallRecordsListPoJo mallRecordsListPoJo) {
                // A response that arrives once the activity reference is cleared is dropped
                // without touching the view.
                if (mActivity == null) return;
                isCanRequestData = mallRecordsListPoJo.isMore;
                isRequesting = false;
                page++;
                List<MallPoJo> mallPoJos = mallRecordsListPoJo.mallPoJos;
                if (mallPoJos != null && mallPoJos.size() > 0) {
                    // The layout animation plays only when the first non-empty batch fills an
                    // empty list; later pages are simply appended.
                    if (mallRecordsListAdapter.getItemCount() == 0) {
                        MyLayoutAnimationHelper.getInstance().playLayoutAnimation(getView().listRecyclerView(), 789321);
                    }
                    mallRecordsListAdapter.addAllData(mallPoJos);
                }
                // With no more pages, the tips line is forced visible whatever the scroll
                // position. The empty-state image appears only if nothing was ever loaded.
                if (!isCanRequestData) {
                    getView().tipsTextView().setVisibility(View.VISIBLE);
                    getView().tipsTextView().setText(mallRecordsListPoJo.tip);
                    getView().tipsTextView().setText("已展示全部内容");
                    if (mallRecordsListAdapter.getItemCount() == 0) {
                        getView().noImageView().setVisibility(View.VISIBLE);
                    }
                }
                // Concatenating with "" shows a null title as the text "null" instead of throwing.
                getView().titleTextView().setText("" + mallRecordsListPoJo.title);
            }

            // Page is left unchanged and requests are allowed here, so a later scroll retries the
            // same page.
            @Override
            public void error(Exception e) {
                LogUtil.printE(e.getMessage());
                isCanRequestData = true;
                isRequesting = false;
            }
        });
    }
}
