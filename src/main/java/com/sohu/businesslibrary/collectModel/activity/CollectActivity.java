/*
 * Screen that shows a paged list of ResourceBean items loaded by CollectPresenter. initData
 * creates the adapter and requests the first page; the list's load-more and refresh callbacks call
 * loadList with false or true. The presenter answers through the CollectView methods, which stop
 * the list's refresh or load-more indicator and then replace rows, append rows, or hide the list
 * behind the blank page. Tapping a row opens an article, a video or a web page depending on its
 * open type.
 */
package com.sohu.businesslibrary.collectModel.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.sohu.action_annotation.Action;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.articleDetailModel.ArticleDetailActivity;
import com.sohu.businesslibrary.articleModel.adapter.ArticleItemAdapterX;
import com.sohu.businesslibrary.collectModel.iPersenter.CollectPresenter;
import com.sohu.businesslibrary.collectModel.iView.CollectView;
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseItemListener;
import com.sohu.businesslibrary.commonLib.widget.refresh.RefreshHeader;
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView;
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
 * 收藏夹
 */
@Action(path = "infonews://sohu.com/native/collect/my")
public class CollectActivity extends BaseActivity<CollectPresenter> implements CollectView {

    public static final String COLLECT_SPM = "smzx.collection.fd";

    @BindView(R2.id.navigation_bar)
    UINavigation navigationBar;
    @BindView(R2.id.recycler_view)
    SohuRecyclerView mRecyclerView;
    @BindView(R2.id.ui_blank)
    UIBlankPage uiBlankPage;

    /**
     * Created in initData; setListener dereferences it, so it relies on initData having run first.
     */
    private ArticleItemAdapterX mAdapter;

    /**
     * The boolean passed to loadList marks a refresh: false here, true in refresh() and initData.
     */
    private void loadmore() {
        mPresenter.loadList(false);
    }

    private void refresh() {
        mPresenter.loadList(true);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CollectActivity.class));
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initData() {
        spmB = "collection";

        mAdapter = new ArticleItemAdapterX(mContext, "", mRecyclerView.getHeadersCount());
        mRecyclerView.setAdapter(mAdapter);
        // The first load uses the same call as refresh().
        mPresenter.loadList(true);
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // With no item animator, replaceData and appendData change rows without item animations.
        mRecyclerView.setItemAnimator(null);

        RefreshHeader refreshHeaderView = new RefreshHeader(mContext);
        mRecyclerView.setHeaderAndFooterColor(R.color.cl_bg_separate);
        mRecyclerView.setRefreshHeaderView(refreshHeaderView);
        // Pull-to-refresh is disabled, so a refresh starts from initData or topRefresh, not from a
        // drag.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setShowPlaceholder(true, R.drawable.channel_stand_background);
    }

    @Override
    protected void setListener() {
        navigationBar.setBackClickListener(view -> finish());
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(new SohuRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // Offline, load-more never reaches the presenter; the list shows its no-network
                // state instead.
                if (NetUtil.isNetworkConnected()) {
                    loadmore();
                } else {
                    mRecyclerView.setNoNetWork();
                }
            }

            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mAdapter.setItemClickListener(new MBaseItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The cast assumes every adapter item is a ResourceBean. An open type other than
                // the three checked below does nothing.
                ResourceBean bean = (ResourceBean) mAdapter.getItem(position);
                if (bean.getOpenType() == Constants.OpenType.TEXT_IMAGE.getValue()) {
                    ArticleDetailActivity.start(CollectActivity.this, bean);
                } else if (bean.getOpenType() == Constants.OpenType.VIDEO.getValue()) {
                    // A null scm is passed on as an empty string. A video item without an article
                    // bean does nothing.
                    ArticleBean videoArticle = bean.getArticleBean();
                    if (videoArticle != null) {
                        VideoActivity.Companion.startWithScm(mContext, videoArticle.getCode(), bean.getScm() == null ? "" : bean.getScm());
                    }
                } else if (bean.getOpenType() == Constants.OpenType.H5.getValue()) {
                    //h5新闻
                    ArticleBean articleBean = bean.getArticleBean();
                    // An H5 item without an article bean is ignored; otherwise its original source
                    // opens in the web view.
                    if (articleBean != null) {
                        CommonWebViewActivity.start(mContext, articleBean.getOriginalSource());
                    }
                }
            }
        });

        uiBlankPage.setNetworkRefreshListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Set here as well because topRefresh skips everything, including this state
                // change, when the refresh state is not 0.
                uiBlankPage.setState(4);
                mRecyclerView.setVisibility(View.VISIBLE);
                topRefresh();
            }
        });
    }

    @Override
    public void refreshData(List<ResourceBean> list) {
        // Stops the refresh indicator, then replaces all rows with this page.
        mRecyclerView.refreshComplete();
        mAdapter.replaceData(list);
    }

    @Override
    public void loadMoreData(List<ResourceBean> list) {
        // Stops the load-more indicator, then adds this page after the existing rows.
        mRecyclerView.loadMoreComplete();
        mAdapter.appendData(list);
    }

    @Override
    public void notmore() {
        mRecyclerView.setNoMore(true);
    }

    @Override
    public void refreshFail() {
        mRecyclerView.refreshComplete();

        // The list is hidden behind the blank page in state 2. The blank page's network refresh
        // listener leads back through topRefresh.
        uiBlankPage.setState(2);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void loadMoreFail() {
        // The rows already shown stay in place; only the load-more indicator is stopped.
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void showEmpty() {
        mRecyclerView.refreshComplete();

        // The empty tip is set before the state change and the list is hidden, as in refreshFail.
        uiBlankPage.setTip(mContext.getString(R.string.collect_empty_tips));
        uiBlankPage.setState(3);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(int resId) {
        UINormalToast.makeText(this, resId, 2000.0F).show();
    }

    @Override
    public void showMessage(String message) {
        UINormalToast.makeText(this, message, 2000.0F).show();
    }

    public void topRefresh() {
        // Does nothing unless getRefreshState() returns 0. In that case it puts the list back over
        // the blank page, starts the header indicator and reloads through refresh().
        if (mRecyclerView.getRefreshState() == 0) {
            uiBlankPage.setState(4);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.startRefresh();
            refresh();
        }
    }

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter(this);
    }
}
