/*
 * Loads notice records page by page into a NoticeAdapter. init configures the RecyclerView, adds a
 * scroll listener and requests page 1. Each successful response appends its items, advances page
 * and records whether more pages exist. The listener asks for the next page once the last visible
 * row is among the final three, unless a request is running or no more data was reported.
 */
package com.yd.task.lucky.module.notice.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.yd.base.base.Presenter;
import com.yd.base.util.MyLayoutAnimationHelper;
import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.helper.LuckyHttpDataStorage;
import com.yd.task.lucky.module.notice.adapter.NoticeAdapter;
import com.yd.task.lucky.module.notice.view.NoticeView;
import com.yd.task.lucky.pojo.notice.NoticePoJo;
import com.yd.task.lucky.pojo.notice.NoticeResultPoJo;

import java.util.List;

public class NoticePresenter extends Presenter<NoticeView> {
    /**
     * isCanRequestData starts false and is set only by a successful response, so scroll loading
     * begins only after a page arrives with isMore true.
     */
    private boolean isRequesting, isCanRequestData;
    private int page = 1;

    private NoticeAdapter noticeAdapter;

    public void init() {
        noticeAdapter = new NoticeAdapter();
        //存在Change animation 需要关闭
        if (getView().listRecyclerView().getItemAnimator() != null) {
            ((SimpleItemAnimator) getView().listRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }
        //列表布局管理器
        getView().listRecyclerView().setLayoutManager(new LinearLayoutManager(mActivity));
        getView().listRecyclerView().setAdapter(noticeAdapter);

        getView().listRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取布局管理器
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager == null) return;
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                // With 10 items, a last visible index of 7 exceeds 6 and asks for more.
                if (lastPosition > noticeAdapter.getItemCount() - 4) {
                    //定位倒数第四条数据-请求一下次数据
                    if (isRequesting || !isCanRequestData) return;
                    //有滑动才请求
                    if (dy != 0) requestGetChannelRewardDetail();
                }
            }
        });

        requestGetChannelRewardDetail();
    }

    private void requestGetChannelRewardDetail() {
        isRequesting = true;
        LuckyHttpDataStorage.getInstance().requestGetChannelRewardDetail(page, new LuckyHttpDataStorage.OnHttpDataListener<NoticeResultPoJo>() {
            @Override
            public void resort(NoticeResultPoJo noticeResultPoJo) {
                //防止界面销毁
                if (mActivity == null) return;

                isCanRequestData = noticeResultPoJo.isMore;
                isRequesting = false;

                // page advances even when the response carries no items.
                page++;

                List<NoticePoJo> mNoticePoJos = noticeResultPoJo.noticePoJos;
                if (mNoticePoJos != null && mNoticePoJos.size() > 0) {
                    if (noticeAdapter.getItemCount() == 0) {
                        //添加布局动画
                        MyLayoutAnimationHelper.getInstance().playLayoutAnimation(getView().listRecyclerView(), 789321);
                    }
                    noticeAdapter.addAllData(mNoticePoJos);
                }
            }

            @Override
            public void error(Exception e) {
                LogUtil.printE(e.getMessage());
                // page is left unchanged, so the next request asks for the same page again.
                isRequesting = false;
            }
        });
    }


}
