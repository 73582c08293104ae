/*
 * Lists the articles in the reading history in a recycler view, with pull-to-refresh off and
 * load-more on. initData asks the presenter for the first batch, and showArticles shows either the
 * list or the blank page. Each load-more passes the addTime of the last shown item back to the
 * presenter as a cursor for the next batch. appendArticles stops paging when a batch comes back
 * empty. Tapping a row routes to the article detail page by its news id.
 */
package com.sohu.quicknews.articleModel.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.ReadHistoryAdapter;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.iView.ArticleRelatedView;
import com.sohu.quicknews.articleModel.presenter.ReadHistoryPresenter;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseItemListener;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.routeModel.RouterInit;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

import java.util.List;

/**
 * 阅读历史：ReadHistoryPresenter从文章库里按阅读时间倒序读出，列在ReadHistoryAdapter里；点一条打开文章。
 */
public class ReadHistoryActivity extends BaseActivity<ReadHistoryPresenter> implements ArticleRelatedView {
    SohuRecyclerView sohuRecyclerView;
    UINavigation navigationBar;
    UIBlankPage blankPage;

    private ReadHistoryAdapter adapter;

    @Override
    protected ReadHistoryPresenter createPresenter() {
        return new ReadHistoryPresenter(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_read_history;
    }

    @Override
    protected void initView() {
        navigationBar.setTitle(getString(R.string.history));
        sohuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        sohuRecyclerView.setPullRefreshEnabled(false);
        adapter = new ReadHistoryAdapter(this, "history", sohuRecyclerView.getHeadersCount());
        sohuRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mPresenter.loadHistory();
    }

    @Override
    protected void setListener() {
        navigationBar.setBackClickListener(v -> finish());
        sohuRecyclerView.setLoadingMoreEnabled(true);
        sohuRecyclerView.setLoadingListener(new SohuRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // 接着最后一条的阅读时间往前取
                List<ArticleItemBean> shown = adapter.getData();
                // Asks for items older than the last row: if the last shown item has addTime T,
                // the next batch starts from T; with no rows shown it starts from the current
                // time.
                mPresenter.loadMoreHistory(shown.isEmpty() ? System.currentTimeMillis() : shown.get(shown.size() - 1).addTime);
            }
        });
        adapter.setItemClickListener(new MBaseItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The detail page is opened by URL, using the tapped item's news id as the code
                // parameter.
                ActionRouter.route(ReadHistoryActivity.this, RouterInit.INFO_NEWS_ROUTE_BASE
                        + "/native/article_detail?code=" + adapter.getItem(position).getNewsId());
            }
        });
    }

    @Override
    public void showArticles(List<ArticleItemBean> articles) {
        boolean empty = articles == null || articles.isEmpty();
        // Blank page state 3 is used for an empty result and state 4 otherwise, and the list is
        // hidden whenever the result is empty.
        blankPage.setState(empty ? 3 : 4);
        sohuRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            // The adapter's data is replaced only for a non-empty result; an empty result leaves
            // old rows in place but hidden.
            adapter.setData(articles);
        }
    }

    @Override
    public void hideLoading() {
        // Ends the recycler's refresh indicator.
        sohuRecyclerView.refreshComplete();
    }

    @Override
    public void addArticle(ArticleItemBean articleItem) {
        // A new article is inserted at position 0, at the top of the list.
        adapter.insertDataAt(articleItem, 0);
    }

    @Override
    public void appendArticles(List<ArticleItemBean> list) {
        // Load-more is marked complete before the emptiness check, so the footer stops loading in
        // both cases.
        sohuRecyclerView.loadMoreComplete();
        if (list == null || list.isEmpty()) {
            // An empty or null batch turns off further paging; a non-empty one is appended after
            // the existing rows.
            sohuRecyclerView.setNoMore(true);
        } else {
            adapter.addData(list);
        }
    }
}
