/*
 * Runs the mall home screen: a two-column grid of items loaded page by page, a coin total animated
 * to its new value, and two text links to the detail-list and records-list screens. init wires the
 * clicks, the grid and a scroll listener that fetches the next page near the end, then loads page
 * 1. Each successful response appends items and refreshes the header through loadData. The fields
 * page, isRequesting and isCanRequestData are shared by the scroll listener and the callbacks.
 * onActivityResult resets page and the adapter to reload from the start.
 */
package com.yd.task.lucky.newyear.module.mall.presenter;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.yd.base.base.Presenter;
import com.yd.base.util.MyLayoutAnimationHelper;
import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.newyear.Navigator;
import com.yd.task.lucky.newyear.helper.LuckyNewYearHttpDataStorage;
import com.yd.task.lucky.newyear.module.mall.adapter.MallAdapter;
import com.yd.task.lucky.newyear.module.mall.view.MallView;
import com.yd.task.lucky.newyear.pojo.exchange.mall.MallPoJo;
import com.yd.task.lucky.newyear.pojo.exchange.mall.MallResultPoJo;

import java.util.List;

public class MallPresenter extends Presenter<MallView> implements View.OnClickListener {

    private MallAdapter mallAdapter;
    private boolean isRequesting;
    /**
     * Starts false and mirrors isMore from each successful response; an error leaves it unchanged.
     */
    private boolean isCanRequestData;

    private int page = 1;

    public void init() {
        getView().recordTextView().setOnClickListener(this);
        getView().detailTextView().setOnClickListener(this);

        mallAdapter = new MallAdapter();
        if (getView().listRecyclerView().getItemAnimator() != null) {
            ((SimpleItemAnimator) getView().listRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // GridLayoutManager extends LinearLayoutManager, so the cast in the scroll listener holds;
        // with two columns, each visual row covers two positions.
        getView().listRecyclerView().setLayoutManager(new GridLayoutManager(mActivity, 2));
        getView().listRecyclerView().setAdapter(mallAdapter);
        getView().listRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager == null) {
                    return;
                }


                int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // With 20 items, positions 17 to 19 exceed 16 and trigger the next page once the
                // user actually scrolls.
                if (lastCompletelyVisibleItemPosition > mallAdapter.getItemCount() - 4) {
                    // 接近底部时, 加载下一页

                    if (!isRequesting && isCanRequestData && dy != 0) {
                        requestMallList();
                    }
                }

                // The tips text shows only when the last visible position is exactly the final
                // item, e.g. 19 of 20, and hides otherwise.
                if (lastCompletelyVisibleItemPosition == mallAdapter.getItemCount() - 1) {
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

        requestMallList();
    }

    private void requestMallList() {
        isRequesting = true;
        LuckyNewYearHttpDataStorage.getInstance().requestMallList(page, new LuckyNewYearHttpDataStorage.OnHttpDataListener<MallResultPoJo>() {

            @Override
            public void resort(MallResultPoJo mallResultPoJo) {
                if (mActivity == null) {
                    return;
                }

                isCanRequestData = mallResultPoJo.isMore;

                // page advances on every successful response, even an empty one; an error keeps
                // it, so the same page is asked for again.
                page++;


                List<MallPoJo> mallPoJos = mallResultPoJo.mallPoJos;
                if (mallPoJos != null && mallPoJos.size() > 0) {
                    if (mallAdapter.getItemCount() == 0) {
                        MyLayoutAnimationHelper.getInstance().playLayoutAnimation(getView().listRecyclerView(), 789321);
                    }

                    mallAdapter.addAllData(mallPoJos);
                }

                // Only the text changes here; visibility is still toggled by the scroll listener.
                if (!isCanRequestData) {
                    getView().tipsTextView().setText("已展示全部内容");
                }

                // The header is refreshed from every page's response, not just the first.
                loadData(mallResultPoJo);

                // isRequesting is cleared only after the list and header are updated.
                isRequesting = false;
            }

            @Override
            public void error(Exception e) {
                // After a failure with no pages left, the tips text gets the final message and is
                // hidden while fewer than 4 items are listed.
                if (!isCanRequestData) {
                    getView().tipsTextView().setText("已展示全部内容");

                    if (mallAdapter.getItemCount() < 4) {
                        getView().tipsTextView().setVisibility(View.GONE);
                    }
                }

                LogUtil.printE(e.getMessage());

                isRequesting = false;
            }
        });
    }

    private void loadData(MallResultPoJo mallResultPoJo) {
        // An empty integral becomes "0" because Integer.parseInt throws NumberFormatException on
        // an empty string.
        if (TextUtils.isEmpty(mallResultPoJo.integral)) {
            mallResultPoJo.integral = "0";
        }

        // Counts from the number currently shown to the new total over 500 ms, e.g. 120 up to 150;
        // both texts must parse as ints or parseInt throws.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(Integer.parseInt(getView().coinsTextView().getText().toString()),
                Integer.parseInt(mallResultPoJo.integral));
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getView().
                        coinsTextView().setText(animation.getAnimatedValue().toString() + "");
            }
        });
        valueAnimator.start();

        // The final value is written at once, then the running animator rewrites the text each
        // frame until it ends on the same value.
        getView().coinsTextView().setText(mallResultPoJo.integral + "");
        getView().currencyTextView().setText(mallResultPoJo.unit + "");
        getView().titleTextView().setText(mallResultPoJo.title + "");
        getView().recordTextView().setText(mallResultPoJo.records + "");
        getView().detailTextView().setText(mallResultPoJo.detailed + "");
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        if (v == getView().detailTextView()) {
            Navigator.getInstance().navigateToMallDetailListActivity(v.getContext());
        } else if (v == getView().recordTextView()) {
            Navigator.getInstance().navigateToMallRecordsListActivity(v.getContext());
        }

        v.setEnabled(true);
    }

    /**
     * Result code 217 triggers a reload. The list is cleared and requested again from page 1.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 217) {
            page = 1;
            // A fresh adapter starts empty, so the first page replays the entrance animation and
            // is not appended after the old items; isCanRequestData and isRequesting keep their
            // values.
            mallAdapter = new MallAdapter();
            getView().listRecyclerView().setAdapter(mallAdapter);
            requestMallList();
        }
    }
}
