/*
 * Shows the user's reading history as a paged list that loads more as it scrolls. HistoryPresenter
 * is asked to load with true for the first page or a reload and false for the next page, and it
 * answers through the HistoryView callbacks here. Those callbacks end the list's loading state,
 * replace or append adapter rows, or switch to the blank page for empty or failed loads.
 * Pull-to-refresh is disabled, so reloads come from initData, topRefresh and the blank page's
 * retry button. Tapped items open a detail, video or web screen based on their open type.
 */
package com.sohu.businesslibrary.historyModel.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.sohu.action_annotation.Action;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.articleDetailModel.ArticleDetailActivity;
import com.sohu.businesslibrary.articleModel.adapter.ArticleItemAdapterX;
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseItemListener;
import com.sohu.businesslibrary.commonLib.widget.refresh.RefreshHeader;
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.businesslibrary.historyModel.iPresenter.HistoryPresenter;
import com.sohu.businesslibrary.historyModel.iView.HistoryView;
import com.sohu.businesslibrary.videoModel.VideoActivity;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.toast.UINormalToast;

import java.util.List;

/**
 * Registers this activity under the given action path so it can be opened by that address.
 */
@Action(path = "infonews://sohu.com/native/history/history")
public class HistoryActivity extends BaseActivity<HistoryPresenter> implements HistoryView {

    @BindView(R2.id.navigation_bar)
    UINavigation navigationBar;
    @BindView(R2.id.recycler_view)
    SohuRecyclerView mRecyclerView;
    @BindView(R2.id.ui_blank)
    UIBlankPage uiBlankPage;

    private ArticleItemAdapterX mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HistoryActivity.class));
    }

    @Override
    protected HistoryPresenter createPresenter() {
        return new HistoryPresenter(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initData() {
        spmB = "history";
        mAdapter = new ArticleItemAdapterX(mContext, "", mRecyclerView.getHeadersCount());
        mRecyclerView.setAdapter(mAdapter);
        // The first load uses true, the same flag as a refresh, so its result arrives through
        // refreshData, showEmpty or refreshFail.
        mPresenter.loadHistory(true);
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(null);
        RefreshHeader refreshHeader = new RefreshHeader(mContext);
        mRecyclerView.setHeaderAndFooterColor(R.color.cl_bg_separate);
        mRecyclerView.setRefreshHeaderView(refreshHeader);
        // The refresh header is still installed because topRefresh drives it through startRefresh,
        // even though the user cannot pull to refresh.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setShowPlaceholder(true, R.drawable.channel_stand_background);
    }

    @Override
    public void loadMoreData(List<ResourceBean> list) {
        // Ending the load-more state before appending lets the footer accept the next load-more
        // trigger.
        mRecyclerView.loadMoreComplete();
        mAdapter.appendData(list);
    }

    @Override
    public void loadMoreFail() {
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void noMoreLimit() {
        mRecyclerView.setNoMoreLimitSize();
    }

    @Override
    public void notmore() {
        mRecyclerView.setNoMore(true);
    }

    @Override
    public void refreshData(List<ResourceBean> list) {
        mRecyclerView.refreshComplete();
        // A refresh replaces the whole list instead of appending to it.
        mAdapter.replaceData(list);
    }

    @Override
    public void refreshFail() {
        mRecyclerView.refreshComplete();
        // Hides the list behind the blank page; the retry listener later shows the list again and
        // reloads.
        uiBlankPage.setState(2);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        navigationBar.setBackClickListener(v -> finish());
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(new SohuRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                // When offline, no request is made and the list shows its no-network footer
                // instead.
                if (NetUtil.isNetworkAvailable()) {
                    loadmore();
                } else {
                    mRecyclerView.setNoNetWork();
                }
            }
        });
        mAdapter.setItemClickListener(new MBaseItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Routing by open type: TEXT_IMAGE opens the article detail, VIDEO opens the video
                // screen, H5 opens a web page, and any other type is ignored; rows without an
                // article bean are also ignored.
                ResourceBean bean = mAdapter.getItem(position);
                if (bean.getOpenType() == Constants.OpenType.TEXT_IMAGE.getValue()) {
                    if (bean.getArticleBean() != null) {
                        ArticleDetailActivity.start(HistoryActivity.this, bean);
                    }
                } else if (bean.getOpenType() == Constants.OpenType.VIDEO.getValue()) {
                    if (bean.getArticleBean() != null) {
                        // A null scm is passed as an empty string.
                        VideoActivity.Companion.startWithScm(mContext, bean.getArticleBean().getCode(), bean.getScm() == null ? "" : bean.getScm());
                    }
                } else if (bean.getOpenType() == Constants.OpenType.H5.getValue()) {
                    ArticleBean articleBean = bean.getArticleBean();
                    if (articleBean != null) {
                        CommonWebViewActivity.start(mContext, articleBean.getOriginalSource());
                    }
                }
            }
        });

        uiBlankPage.setNetworkRefreshListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The list is shown before topRefresh is called; topRefresh applies the same state
                // again and then starts the reload.
                uiBlankPage.setState(4);
                mRecyclerView.setVisibility(View.VISIBLE);
                topRefresh();
            }
        });
    }

    @Override
    public void showEmpty() {
        mRecyclerView.refreshComplete();
        uiBlankPage.setTip(mContext.getString(R.string.history_empty_tips));
        uiBlankPage.setState(3);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        // Both showMessage overloads show a toast for 2000 ms.
        UINormalToast.makeText(this, message, 2000.0F).show();
    }

    @Override
    public void showMessage(@StringRes int stringId) {
        UINormalToast.makeText(this, stringId, 2000.0F).show();
    }

    /**
     * 重新显示列表并刷新数据
     */
    public void topRefresh() {
        // Continues only when getRefreshState() returns 0; any other state returns without
        // touching the blank page or starting a load, so a repeated retry does not send a second
        // request.
        if (mRecyclerView.getRefreshState() != 0) {
            return;
        }
        uiBlankPage.setState(4);
        mRecyclerView.setVisibility(View.VISIBLE);
        // startRefresh shows the refresh header, and refresh() then asks the presenter for the
        // first page.
        mRecyclerView.startRefresh();
        refresh();
    }

    //下拉刷新
    private void refresh() {
        // true asks for the first page and its result replaces the list, while loadmore passes
        // false to get the next page appended.
        mPresenter.loadHistory(true);
    }

    //上拉加载
    private void loadmore() {
        mPresenter.loadHistory(false);
    }

}
