/*
 * Opens a web article by hosting a UrlDetailFragment set up with the article, page source,
 * channel, immersive flag and search context. onCreate restores the article from saved state and
 * then lets the launching intent's extras override it, all before super.onCreate. initData checks
 * the article and its URL, logs it, adds debug info and places the fragment. onNewIntent swaps the
 * article and page source and rebuilds the fragment. Only the article is saved across recreation.
 */
package com.sohu.quicknews.articleModel.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.articleModel.fragment.UrlDetailFragment;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.constants.NewsTypes;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.debugModel.DebugViewUtils;

/**
 * 专用于打开网页文章
 */
public class UrlDetailActivity extends BaseActivity {

    private BaseFragment fragment = null;
    private ArticleItemBean articleItem;
    private int pageFrom;
    private ChannelBean channel;
    private boolean alphaMode;
    private int searchIndex = 0;
    private String searchKeyword = "";
    private int searchSource = -1;

    /**
     * Extra key read only by onNewIntent; onCreate reads the article under "bean".
     */
    public static final String KEY_ITEM_BEAN = "itemBean";
    public static final String KEY_PAGE_SOURCE = "pageSource";
    /**
     * Read in onCreate with default true, so the fragment is immersive unless the launcher passes
     * false.
     */
    public static final String KEY_ALPHA_MODE = "isAlphaMode";

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_other_article;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

        //如果没有带来数据
        if (articleItem == null || !NewsTypes.isErrorType(articleItem.getContentType())
                || articleItem.getArticleUrl() == null || !(articleItem.getArticleUrl().length() > 0)
                ) {
            // Closes the screen when the article is missing, its content type fails
            // NewsTypes.isErrorType, or its URL is null or empty. For example, an article whose
            // URL is "" is closed even when its type passes the check.
            finish();
            return;
        }

        LogUtil.debug("detail---", "item.getTemplate = " + articleItem.getTemplate());
        LogUtil.debug("detail---", "item.getContentType = " + articleItem.getContentType());
        LogUtil.debug("detail---", "item.articleUrl = " + articleItem.articleUrl);

        showDebugInfo();
        getSupportFragmentManager().beginTransaction().replace(R.id.main_layout, createFragment(articleItem)).commit();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutType() {
        return 1;
    }

    private Fragment createFragment(ArticleItemBean itemBean) {
        int contentType = itemBean.getContentType();
        // Types 13, 14 and 901 get a fresh UrlDetailFragment built from the current field values.
        // Any other type returns the previous fragment field, which is null if none was built. The
        // fragment is given the articleItem field, which every shown caller passes as itemBean.
        if (contentType == 13
                || contentType == 14
                || contentType == 901) {
            fragment = new UrlDetailFragment();
            ((UrlDetailFragment) fragment).setArticle(articleItem);
            ((UrlDetailFragment) fragment).setPageSource(pageFrom);
            ((UrlDetailFragment) fragment).setChannel(channel);
            ((UrlDetailFragment) fragment).setImmersive(alphaMode);
            ((UrlDetailFragment) fragment).setSearchInfo(searchIndex, searchKeyword, searchSource);
        }
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            articleItem = savedInstanceState.getParcelable("bean");
        }

        // The intent is read even after a restore. When it has extras, the "bean" extra replaces
        // the restored article, even if that lookup returns null. Channel, page source, alpha mode
        // and search info come only from the intent, never from saved state.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                articleItem = extras.getParcelable("bean");
                if (articleItem != null) {
                    pageFrom = extras.getInt("articlePageFrom", 1);
                    channel = extras.getParcelable("channel");
                    alphaMode = extras.getBoolean(KEY_ALPHA_MODE, true);
                    // Page source 10 is the only case that carries search context; getString
                    // returns null when search_keyword is absent.
                    if (pageFrom == 10) {
                        searchIndex = extras.getInt("search_index", 0);
                        searchKeyword = extras.getString("search_keyword");
                        searchSource = extras.getInt("search_source", -1);
                    }
                }
            }
        }

        // Fields are set before super.onCreate, so they are in place whenever the base class's
        // creation steps run.
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("bean", articleItem);

    }

    @Override
    public void onActivityBackPressed() {
        // Back always closes the activity directly.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            ArticleItemBean newItem = extras.getParcelable(KEY_ITEM_BEAN);
            if (newItem != null) {
                articleItem = newItem;
                // Channel, alphaMode and the search info are left as they were; without a new
                // bean, the current article is reused.
                pageFrom = extras.getInt("articlePageFrom", 1);
            }
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.main_layout, createFragment(articleItem)).commit();
    }


    private void showDebugInfo() {
        // Three lines joined by CRLF, for example "newsId = 7\r\nkeyword = k\r\ndebuginfo = d".
        String debugInfo = "newsId = " + articleItem.newsId + "\r\n" +
                "keyword = " + articleItem.getKeyword() + "\r\n" +
                "debuginfo = " + articleItem.getDebuginfo();
        DebugViewUtils.addDebugInfo(this, debugInfo);
    }


}
