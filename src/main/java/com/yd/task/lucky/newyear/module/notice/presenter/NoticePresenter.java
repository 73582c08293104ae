/*
 * Pages notice records into a RecyclerView and requests the next page when the user scrolls near
 * the end. init installs a NoticeAdapter with a linear layout and a scroll listener, then asks for
 * page 1. Each successful response appends its items, increments page and takes the server's
 * isMore flag. The isRequesting and isCanRequestData flags are shared between the listener and the
 * callbacks, so only one request runs at a time and paging stops once the server reports no more
 * data.
 */
package com.yd.task.lucky.newyear.module.notice.presenter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.yd.base.base.Presenter;
import com.yd.base.util.MyLayoutAnimationHelper;
import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.newyear.helper.LuckyNewYearHttpDataStorage;
import com.yd.task.lucky.newyear.module.notice.adapter.NoticeAdapter;
import com.yd.task.lucky.newyear.module.notice.view.NoticeView;
import com.yd.task.lucky.newyear.pojo.notice.NoticePoJo;
import com.yd.task.lucky.newyear.pojo.notice.NoticeResultPoJo;

import java.util.List;

public class NoticePresenter extends Presenter<NoticeView> {

    private NoticeAdapter noticeAdapter;

    public void init() {
        noticeAdapter = new NoticeAdapter();
        if (getView().listRecyclerView().getItemAnimator() != null) {
            ((SimpleItemAnimator) getView().listRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }
        getView().listRecyclerView().setLayoutManager(new LinearLayoutManager(mActivity));
        getView().listRecyclerView().setAdapter(noticeAdapter);
        getView().listRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager == null) return;
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Threshold example: with 10 items loaded, a last visible position of 7 or more
                // triggers a request. dy != 0 ignores callbacks that carry no vertical movement.
                if (lastVisibleItem > noticeAdapter.getItemCount() - 4) {
                    if (!isRequesting && isCanRequestData && dy != 0) {
                        requestGetChannelRewardDetail();
                    }
                }
            }
        });

        // isCanRequestData stays false until a response arrives, so scrolling triggers nothing
        // before this first page returns.
        requestGetChannelRewardDetail();
    }

    /**
     * page advances only on success, so a failed page is requested again at the next trigger.
     */
    private int page = 1;
    private boolean isRequesting;
    private boolean isCanRequestData;

    private void requestGetChannelRewardDetail() {
        isRequesting = true;
        LuckyNewYearHttpDataStorage.getInstance().requestGetChannelRewardDetail(page, new LuckyNewYearHttpDataStorage.OnHttpDataListener<NoticeResultPoJo>() {
            @Override
            public void resort(NoticeResultPoJo noticeResultPoJo) {
                // A response that arrives once the activity reference is cleared is dropped.
                if (mActivity == null) return;
                isCanRequestData = noticeResultPoJo.isMore;
                isRequesting = false;
                page++;
                List<NoticePoJo> noticePoJos = noticeResultPoJo.noticePoJos;
                if (noticePoJos != null && noticePoJos.size() > 0) {
                    // The layout animation plays only when the first non-empty batch fills an
                    // empty list.
                    if (noticeAdapter.getItemCount() == 0) {
                        MyLayoutAnimationHelper.getInstance().playLayoutAnimation(getView().listRecyclerView(), 789321);
                    }
                    noticeAdapter.addAllData(noticePoJos);
                }
            }

            @Override
            public void error(Exception e) {
                LogUtil.printE(e.getMessage());
                // Only isRequesting is reset here and isCanRequestData keeps its last value. A
                // failed first request therefore leaves scrolling unable to request, while a
                // failed later page is requested again on scroll.
                isRequesting = false;
            }
        });
    }
}
