/*
 * Shows the user's collected items as a paged list and opens each item in the screen that matches
 * its open type. initData binds an empty adapter and asks CollectPresenter for the first page. The
 * presenter answers through the CollectView callbacks, which replace the adapter data on a refresh
 * or append it on load-more. When the first page is empty or fails, those callbacks swap the list
 * for the blank page instead. Scrolling to the end triggers load-more only while the network is
 * available, and the blank page's retry button restarts from the first page through topRefresh.
 */
package com.sohu.quicknews.collectModel.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleDetailModel.ArticleDetailActivity;
import com.sohu.quicknews.articleModel.adapter.ArticleItemAdapterX;
import com.sohu.quicknews.collectModel.iPersenter.CollectPresenter;
import com.sohu.quicknews.collectModel.iView.CollectView;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseItemListener;
import com.sohu.quicknews.commonLib.widget.refresh.RefreshHeader;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.videoModel.VideoActivity;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.toast.UINormalToast;

import java.util.List;

/**
 * @description 收藏关注
 */
public class CollectActivity extends BaseActivity<CollectPresenter> implements CollectView {
    @BindView(R.id.navigation_bar)
    UINavigation navigationBar;
    @BindView(R.id.recycler_view)
    SohuRecyclerView mRecyclerView;
    @BindView(R.id.ui_blank)
    UIBlankPage uiBlankPage;

    /**
     * Created in initData; setListener dereferences it when registering the item click listener,
     * so it must exist before listeners are set.
     */
    private ArticleItemAdapterX mAdapter;

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Item animations are turned off, so replacing or appending a whole page does not animate
        // individual rows.
        mRecyclerView.setItemAnimator(null);
        // A refresh header is installed even though pull-to-refresh is switched off below;
        // topRefresh still starts a refresh on the list programmatically.
        RefreshHeader header = new RefreshHeader(mContext);
        mRecyclerView.setHeaderAndFooterColor(R.color.cl_bg_separate);
        mRecyclerView.setRefreshHeaderView(header);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setShowPlaceholder(true, R.drawable.channel_stand_background);
    }

    @Override
    protected void initData() {
        spmB = "collection";
        // The adapter receives the list's header count as it stands after initView has set the
        // refresh header.
        mAdapter = new ArticleItemAdapterX(mContext, "", mRecyclerView.getHeadersCount());
        mRecyclerView.setAdapter(mAdapter);
        // Passing true requests page 1; the outcome arrives in refreshData, showEmpty or
        // refreshFail.
        mPresenter.getCollectList(true);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CollectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setListener() {
        navigationBar.setBackClickListener(view -> finish());
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(new SohuRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                CollectActivity.this.refresh();
            }

            @Override
            public void onLoadMore() {
                // Without a network no request is sent, and the list is put into its no-network
                // state instead.
                if (NetUtil.checkNet()) {
                    CollectActivity.this.loadmore();
                } else {
                    mRecyclerView.setNoNetWork();
                }
            }
        });
        mAdapter.setItemClickListener(new MBaseItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is used directly as the adapter index; an item whose open type
                // matches none of the three branches does nothing on click.
                ResourceBean resourceBean = mAdapter.getItem(position);
                if (resourceBean.getOpenType() == Constants.OpenType.TEXT_IMAGE.getValue()) {
                    ArticleDetailActivity.start(CollectActivity.this, resourceBean);
                } else if (resourceBean.getOpenType() == Constants.OpenType.VIDEO.getValue()) {
                    // A null scm is passed on as an empty string. Video items without a parsed
                    // article are ignored.
                    ArticleBean videoArticle = resourceBean.getArticleBean();
                    if (videoArticle != null) {
                        VideoActivity.Companion.start(mContext, videoArticle.getCode(), resourceBean.getScm() == null ? "" : resourceBean.getScm());
                    }
                } else if (resourceBean.getOpenType() == Constants.OpenType.H5.getValue()) {
                    // H5 items open the article's original source in the common web view; without
                    // a parsed article the click is ignored.
                    ArticleBean articleBean = resourceBean.getArticleBean();
                    if (articleBean != null) {
                        CommonWebViewActivity.start(mContext, articleBean.getOriginalSource());
                    }
                }
            }
        });

        uiBlankPage.setNetworkRefreshListener(new DebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                // This sets the same blank-page state and list visibility as topRefresh before
                // calling it, so the list is shown even if topRefresh returns early because the
                // list is not idle.
                uiBlankPage.setState(4);
                mRecyclerView.setVisibility(View.VISIBLE);
                topRefresh();
            }
        });
    }


    public void topRefresh() {
        // only start a refresh when the list is idle
        if (mRecyclerView.getRefreshState() != 0) {
            return;
        }
        uiBlankPage.setState(4);
        mRecyclerView.setVisibility(View.VISIBLE);
        // This marks the list as refreshing; refreshData, showEmpty and refreshFail each call
        // refreshComplete to end that state.
        mRecyclerView.refreshStart();
        refresh();
    }

    private void refresh() {
        mPresenter.getCollectList(true);
    }

    private void loadmore() {
        mPresenter.getCollectList(false);
    }

    @Override
    public void refreshData(List<ResourceBean> mData) {
        mRecyclerView.refreshComplete();
        mAdapter.setData(mData);
    }

    @Override
    public void loadMoreData(List<ResourceBean> mData) {
        mRecyclerView.loadMoreComplete();
        mAdapter.addData(mData);
    }

    @Override
    public void showEmpty() {
        mRecyclerView.refreshComplete();
        uiBlankPage.setTip(mContext.getString(R.string.collect_empty_tips));
        uiBlankPage.setState(3);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void notmore() {
        mRecyclerView.setNoMore(true);
    }

    @Override
    public void refreshFail() {
        mRecyclerView.refreshComplete();
        uiBlankPage.setState(2);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void loadMoreFail() {
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void showMessage(int msgRes) {
        UINormalToast.makeText(this, msgRes, 2000).show();
    }

    @Override
    public void showMessage(String msg) {
        UINormalToast.makeText(this, msg, 2000).show();
    }

}
