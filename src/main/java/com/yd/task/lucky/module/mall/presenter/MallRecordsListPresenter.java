/*
 * Runs a paged list of records. init sets up the RecyclerView with a linear layout and an adapter,
 * installs a scroll listener, and loads page 1. Each successful response appends its items,
 * advances page and stores isMore in isCanRequestData. The scroll listener loads the next page
 * once the last visible row is among the final three, and it shows the tips text at the bottom.
 * isRequesting and isCanRequestData are shared between the listener and the callbacks, so one
 * request runs at a time and loading stops when no more data is reported.
 */
package com.yd.task.lucky.module.mall.presenter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.yd.base.base.Presenter;
import com.yd.base.util.MyLayoutAnimationHelper;
import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.helper.LuckyHttpDataStorage;
import com.yd.task.lucky.module.mall.adapter.MallRecordsListAdapter;
import com.yd.task.lucky.module.mall.view.MallListView;
import com.yd.task.lucky.pojo.exchange.mall.MallPoJo;
import com.yd.task.lucky.pojo.exchange.mall.MallRecordsListPoJo;

import java.util.List;

public class MallRecordsListPresenter extends Presenter<MallListView> {
    /**
     * isRequesting is true while a call is in flight; isCanRequestData starts false, so scrolling
     * can only trigger a load after a response or an error sets it.
     */
    private boolean isRequesting, isCanRequestData;
    /**
     * Next page to request, starting at 1 and advanced only on a successful response.
     */
    private int page = 1;

    private MallRecordsListAdapter mallRecordsListAdapter;

    public void init() {
        mallRecordsListAdapter = new MallRecordsListAdapter();
        //存在Change animation 需要关闭
        if (getView().listRecyclerView().getItemAnimator() != null) {
            ((SimpleItemAnimator) getView().listRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }
        //列表布局管理器
        getView().listRecyclerView().setLayoutManager(new LinearLayoutManager(mActivity));
        getView().listRecyclerView().setAdapter(mallRecordsListAdapter);

        getView().listRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取布局管理器
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager == null) return;
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                // With 20 items, a last visible index of 17 exceeds 16 and asks for the next page,
                // provided no request is running, more data exists and the list actually moved.
                if (lastPosition > mallRecordsListAdapter.getItemCount() - 4) {
                    //定位倒数第四条数据-请求一下次数据，有滑动才请求
                    if (!isRequesting && isCanRequestData && dy != 0) requestRecords();
                }
                // With 20 items, only index 19, the final row, makes the tips visible; the early
                // returns skip setting a visibility that is already in place.
                if (lastPosition > mallRecordsListAdapter.getItemCount() - 2) {
                    if (getView().tipsTextView().getVisibility() == View.VISIBLE) return;
                    getView().tipsTextView().setVisibility(View.VISIBLE);
                } else {
                    if (getView().tipsTextView().getVisibility() == View.GONE) return;
                    getView().tipsTextView().setVisibility(View.GONE);
                }
            }
        });

        requestRecords();
    }

    private void requestRecords() {
        // Set before the call so scroll events during the request cannot start a duplicate.
        isRequesting = true;
        LuckyHttpDataStorage.getInstance().requestRecords(page,new LuckyHttpDataStorage.OnHttpDataListener<MallRecordsListPoJo>() {
            @Override
            public void resort(MallRecordsListPoJo mallRecordsListPoJo) {
                //防止界面销毁
                if (mActivity == null) return;

                // If mActivity is null the callback has already returned, leaving isRequesting
                // true so no later scroll starts a load.
                isCanRequestData = mallRecordsListPoJo.isMore;
                isRequesting = false;

                page++;

                List<MallPoJo> mallPoJos = mallRecordsListPoJo.mallPoJos;
                if (mallPoJos != null && mallPoJos.size() > 0) {
                    // The layout animation plays only for the first non-empty page, while the
                    // adapter is still empty.
                    if (mallRecordsListAdapter.getItemCount() == 0) {
                        //添加布局动画
                        MyLayoutAnimationHelper.getInstance().playLayoutAnimation(getView().listRecyclerView(), 789321);
                    }
                    mallRecordsListAdapter.addAllData(mallPoJos);
                }
                // Once no more pages remain, the tips stay visible; the empty image appears only
                // if nothing was ever loaded.
                if (!isCanRequestData) {
                    getView().tipsTextView().setVisibility(View.VISIBLE);
                    getView().tipsTextView().setText(mallRecordsListPoJo.tip);
                    getView().tipsTextView().setText("已展示全部内容");

                    if (mallRecordsListAdapter.getItemCount() == 0)
                        getView().noImageView().setVisibility(View.VISIBLE);

                }
                // Appending "" makes a null title display as the text "null".
                getView().titleTextView().setText(mallRecordsListPoJo.title + "");
            }

            @Override
            public void error(Exception e) {
                LogUtil.printE(e.getMessage());
                // page stays unchanged and requests are allowed, so the next qualifying scroll
                // retries the same page.
                isRequesting = false;
                isCanRequestData = true;
            }
        });
    }


}
