/*
 * Runs the mall home screen: a two-column grid of items loaded page by page, and a header with the
 * points balance, unit, title and two links. init wires the links and the grid, whose scroll
 * listener prefetches the next page and toggles the tips text, then requests page 1. Each
 * successful response appends items, advances page and passes the whole result to loadData, which
 * animates the balance from the value on screen to the new one. onActivityResult starts the list
 * over with a fresh adapter.
 */
package com.yd.task.lucky.module.mall.presenter;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.yd.base.base.Presenter;
import com.yd.base.util.MyLayoutAnimationHelper;
import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.Navigator;
import com.yd.task.lucky.helper.LuckyHttpDataStorage;
import com.yd.task.lucky.module.mall.adapter.MallAdapter;
import com.yd.task.lucky.module.mall.view.MallView;
import com.yd.task.lucky.pojo.exchange.mall.MallPoJo;
import com.yd.task.lucky.pojo.exchange.mall.MallResultPoJo;

import java.util.List;

public class MallPresenter extends Presenter<MallView> implements View.OnClickListener {
    private MallAdapter mallAdapter;
    private int page = 1;
    /**
     * Set from each response's isMore. In error, it also decides whether the end-of-list text is
     * set.
     */
    private boolean isCanRequestData;
    private boolean isRequesting;

    @Override
    public void init() {
        getView().recordTextView().setOnClickListener(this);
        getView().detailTextView().setOnClickListener(this);

        mallAdapter = new MallAdapter();
        if (getView().listRecyclerView().getItemAnimator() != null) {
            ((SimpleItemAnimator) getView().listRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // GridLayoutManager extends LinearLayoutManager, so the scroll listener's cast works.
        // findLastVisibleItemPosition then counts items across both columns.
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
                int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                // With 20 items, a last visible position above 16 requests the next page, provided
                // no request is in flight, more data exist and the scroll moved vertically.
                if (lastVisiblePosition > mallAdapter.getItemCount() - 4
                        && !isRequesting && isCanRequestData) {
                    if (dy != 0) {
                        requestMallList();
                    }
                }

                // Unlike the detail list, the tips text shows only when the very last item is
                // visible, at count minus 1; with 20 items that is position 19.
                if (lastVisiblePosition == mallAdapter.getItemCount() - 1) {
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
        LuckyHttpDataStorage.getInstance().requestMallList(page, new LuckyHttpDataStorage.OnHttpDataListener<MallResultPoJo>() {
            @Override
            public void resort(MallResultPoJo mallResultPoJo) {
                if (mActivity == null) {
                    return;
                }
                isCanRequestData = mallResultPoJo.isMore;

                page++;
                List<MallPoJo> mallPoJos = mallResultPoJo.mallPoJos;
                if (mallPoJos != null && mallPoJos.size() > 0) {
                    //有数据后，才开始列表动画。
                    if (mallAdapter.getItemCount() == 0) {
                        MyLayoutAnimationHelper.getInstance().playLayoutAnimation(getView().listRecyclerView(), 789321);
                    }
                    mallAdapter.addAllData(mallPoJos);
                }
                if (!isCanRequestData) {
                    getView().tipsTextView().setText("已展示全部内容");
                }

                loadData(mallResultPoJo);
                isRequesting = false;
            }

            @Override
            public void error(Exception e) {
                // page is not advanced here, so a later request asks for the same page again. When
                // no more pages exist and fewer than 4 items are shown, the tips text is hidden
                // even though its end-of-list text was set.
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
        // Both the current text and the new integral must parse as decimal integers. For example,
        // from 100 to 250 the view counts up over 500 ms. The text is set to the final value right
        // away, and the animator's updates then overwrite it frame by frame, ending on that same
        // value.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(Integer.parseInt(getView().coinsTextView().getText().toString()), Integer.parseInt(mallResultPoJo.integral));
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getView().coinsTextView().setText(animation.getAnimatedValue().toString() + "");
            }
        });
        valueAnimator.start();
        getView().coinsTextView().setText(mallResultPoJo.integral + "");
        getView().currencyTextView().setText(mallResultPoJo.unit + "");
        getView().titleTextView().setText(mallResultPoJo.title + "");
        getView().recordTextView().setText(mallResultPoJo.records + "");
        getView().detailTextView().setText(mallResultPoJo.detailed + "");
    }

    @Override
    public void onClick(View v) {
        // Only the two header links are registered with this listener.
        v.setEnabled(false);
        if (v == getView().detailTextView()) {
            Navigator.getInstance().navigateToMallDetailListActivity(v.getContext());
        } else if (v == getView().recordTextView()) {
            Navigator.getInstance().navigateToMallRecordsListActivity(v.getContext());
        }
        v.setEnabled(true);
    }

    /**
     * Only result code 217 reloads. The list is cleared and requested again from page 1.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Replacing the adapter rather than clearing it leaves an item count of zero, so the
        // first-batch layout animation plays again. requestCode and data are not read.
        if (resultCode == 200 + 17) {
            page = 1;
            mallAdapter = new MallAdapter();
            getView().listRecyclerView().setAdapter(mallAdapter);
            requestMallList();
        }
    }

}
