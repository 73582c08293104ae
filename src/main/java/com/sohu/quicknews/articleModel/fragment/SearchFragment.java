/*
 * initData asks SearchPresenter for hot words. If the page item is a SearchPageItem with non-empty
 * searchInfo, it puts that text into the toolbar and searches straight away. Searches from the
 * toolbar, the text button and that entry all go through search, which makes a fresh
 * SearchResultAdapter for the keyword and asks the presenter for results. The presenter answers
 * through the ArticleSearchView methods: showHistory fills the hot word list, and showSearchResult
 * and showEmpty switch from the before-search layout to the result layout. The view fields are not
 * assigned here, so they have to be set before initViews reads them.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.SearchResultAdapter;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.SearchBean;
import com.sohu.quicknews.articleModel.bean.SearchPageItem;
import com.sohu.quicknews.articleModel.iView.ArticleSearchView;
import com.sohu.quicknews.articleModel.presenter.SearchPresenter;
import com.sohu.quicknews.articleModel.widget.LabelFloatViewGroup;
import com.sohu.quicknews.articleModel.widget.SearchManager.SearchHotWordsAdapter;
import com.sohu.quicknews.articleModel.widget.SearchManager.SearchToolbar;
import com.sohu.quicknews.commonLib.widget.fragmentPager.fragment.PageFragment;
import com.sohu.quicknews.routeModel.RouterInit;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseItemListener;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UIDivider;

import java.util.List;

/**
 * 搜索页：搜索框的词交给SearchPresenter，结果列在下面；没有结果时显示空页。
 */
public class SearchFragment extends PageFragment<SearchPresenter> implements ArticleSearchView {
    RecyclerView recyclerViewHotSearch;
    RelativeLayout layoutHotWords;
    SohuRecyclerView recyclerViewSearchResult;
    LinearLayout layoutSearchBefore;
    RelativeLayout layoutSearchResult;
    LinearLayout rootView;
    SearchToolbar searchToolbar;
    TextView searchTextBtn;
    UIBlankPage blankPage;
    ImageView back;
    UIDivider historyDivider;
    RelativeLayout layoutNoResult;
    RelativeLayout layoutHistory;
    LabelFloatViewGroup historyViewGroup;
    ImageView searchDelete;

    /**
     * A new adapter replaces this one on every search, so it is null until the first search, and
     * showSearchResult always writes to the most recent one.
     */
    private SearchResultAdapter resultAdapter;

    @Override
    public void onPageShow() {

    }

    @Override
    public void onPageHide() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Pull-to-refresh is off, so the results change only when a new search is started.
        recyclerViewSearchResult.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewSearchResult.setPullRefreshEnabled(false);
        recyclerViewSearchResult.setIsSearchFragment(true);
        recyclerViewHotSearch.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initData() {
        presenter.loadHotwords(true);
        // 从别处带着关键词进来时直接搜索
        if (pageItem instanceof SearchPageItem && !((SearchPageItem) pageItem).searchInfo.isEmpty()) {
            searchToolbar.setSearchEditText(((SearchPageItem) pageItem).searchInfo);
            search(((SearchPageItem) pageItem).searchInfo);
        }
    }

    @Override
    protected void initListeners() {
        back.setOnClickListener(getFinishClickListener());
        searchTextBtn.setOnClickListener(v -> search(searchToolbar.getSearchText()));
        searchToolbar.setOnSearchListener(new SearchToolbar.onSearchToolbarListener() {
            @Override
            public void onSearch(String keywords) {
                search(keywords);
            }

            @Override
            public void onNoSearchLetters() {
                // Once the toolbar reports that no letters are left, the result layout is hidden
                // and the before-search layout with the hot words is shown again.
                layoutSearchResult.setVisibility(View.GONE);
                layoutSearchBefore.setVisibility(View.VISIBLE);
            }
        });
    }

    private void search(String keyword) {
        // Null, empty and whitespace-only keywords return early, so no adapter is replaced and no
        // request is made. For example, "  " is ignored, while " news " is passed on untrimmed.
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        // Because a new adapter is set before the presenter answers, the list is cleared of the
        // previous keyword's results straight away.
        resultAdapter = new SearchResultAdapter(context, keyword, recyclerViewSearchResult.getHeadersCount());
        resultAdapter.setItemClickListener(new MBaseItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The clicked position is turned into an article through the current adapter. The
                // article is marked as seen before its detail page opens.
                ArticleItemBean article = resultAdapter.getItem(position);
                presenter.markSeen(article);
                openArticle(article);
            }
        });
        recyclerViewSearchResult.setAdapter(resultAdapter);
        presenter.search(keyword, 0);
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public void showHistory(List<String> history, boolean isListExpanded) {
        // 热搜词
        recyclerViewHotSearch.setAdapter(new SearchHotWordsAdapter(context, history));
        layoutHotWords.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearHistory() {
    }

    @Override
    public void showSuggestion(String word) {
    }

    @Override
    public void showSearchResult(SearchBean searchBean) {
        layoutSearchBefore.setVisibility(View.GONE);
        layoutSearchResult.setVisibility(View.VISIBLE);
        // A null bean, a null Articles list and an empty list all count as empty. In that case the
        // no-result layout is shown and the adapter is left as it is.
        boolean empty = searchBean == null || searchBean.Articles == null || searchBean.Articles.isEmpty();
        layoutNoResult.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (!empty) {
            resultAdapter.setData(searchBean.Articles);
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void openArticle(ArticleItemBean articleItem) {
        // The detail route is built from the route base plus the article's news id, passed as the
        // code query parameter.
        ActionRouter.route(getActivity(), RouterInit.INFO_NEWS_ROUTE_BASE + "/native/article_detail?code=" + articleItem.getNewsId());
    }

    @Override
    public void showEmpty() {
        // showEmpty reuses showSearchResult with null, so both paths go through the same empty
        // check and the same layout switching.
        showSearchResult(null);
    }

    @Override
    public void showHotwordsFailed() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
