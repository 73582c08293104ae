/*
 * Shows one summary article by hosting a SummaryDetailFragment. onCreate pulls the article and its
 * page, channel and search context from the launching intent, or only the article from saved
 * state, before handing over to the base class. initData then places the fragment, and onNewIntent
 * swaps in a new article and rebuilds it. The article is the only state kept across recreation.
 */
package com.sohu.quicknews.articleModel.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.fragment.SummaryDetailFragment;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;

/**
 * 专用于摘要详情
 */
public class SummaryDetailActivity extends BaseActivity {

    private ArticleItemBean article;
    private BaseFragment fragment = null;
    private int pageFrom;
    private int channelId;
    private int searchIndex = 0;
    private String searchKeyword = "";
    private int searchSource = -1;

    /**
     * Extra key read only by onNewIntent; the first launch reads the article under "bean" instead.
     */
    public static final  String KEY_ITEM_BEAN = "itemBean";

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_summary_detail;
    }

    @Override
    protected BasePresenter createPresenter() {

        // No presenter is used for this screen.
        return null;
    }

    @Override
    protected void initView() {

        setLayoutType(1);
    }

    @Override
    protected void initData() {
        // Builds the fragment from article as it was read in onCreate; without one the screen closes.
        if (article == null) {
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.abstract_detail_rl, createFragment(article)).commit();
    }

    @Override
    protected void setListener() {

    }

    private Fragment createFragment(ArticleItemBean itemBean) {
        // Only content type 5 gets a new fragment; for any other type the previous value of the
        // fragment field is returned, which is null if none was built yet. The fragment is bound
        // to the article field, which every shown caller passes as itemBean.
        if (itemBean.getContentType() == 5) {
            fragment = new SummaryDetailFragment();
            ((SummaryDetailFragment) fragment).setChannelId(channelId);
            ((SummaryDetailFragment) fragment).bindArticle(article);
            ((SummaryDetailFragment) fragment).setPageSource(pageFrom);
            ((SummaryDetailFragment) fragment).setSearchInfo(searchIndex, searchKeyword, searchSource);
        }
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // After recreation only the article comes back; pageFrom, channelId and the search fields
        // keep their field defaults (0, 0, 0, "", -1).
        if (savedInstanceState != null) {
            article = savedInstanceState.getParcelable("bean");
        } else {
            Intent intent = getIntent();

            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    article = extras.getParcelable("bean");
                    if (article != null) {
                        pageFrom = extras.getInt("articlePageFrom", 1);
                        channelId = extras.getInt("articleChannel", 0);
                        // Page source 10 is the only case that carries search context; getString
                        // gives null when search_keyword is absent, replacing the "" default.
                        if (pageFrom == 10) {
                            searchIndex = extras.getInt("search_index", 0);
                            searchKeyword = extras.getString("search_keyword");
                            searchSource = extras.getInt("search_source", -1);
                        }
                    }
                }
            }
        }

        // Fields are filled before super.onCreate, so they are already set whenever the base
        // class's creation steps run.
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            ArticleItemBean newItem = extras.getParcelable(KEY_ITEM_BEAN);
            if (newItem != null) {
                article = newItem;
                // Only article and pageFrom change here; channelId and the search info stay as
                // first read. Without a new bean, the fragment is rebuilt from the current
                // article.
                pageFrom = extras.getInt("articlePageFrom", 1);
            }
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.main_layout, createFragment(article)).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the article is saved; every other field is rebuilt from defaults on restore.
        outState.putParcelable("bean", article);
    }
}
