/*
 * Opens an article or resource detail page on top of PageFragmentActivity. The type of the "bean"
 * extra decides which page item PageItemFactory builds, and this happens before the base onCreate
 * is called. Article beans also bring the channel, the guess position and an open_comment flag,
 * while any other bean finishes the activity. The status bar follows the loaded skin, the base
 * context goes through AudioContextWrapper, and activity results are passed on to the current
 * fragment.
 */
package com.sohu.quicknews.articleModel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.KeyboardUtils;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.utils.AudioContextWrapper;
import com.sohu.quicknews.commonLib.widget.fragmentPager.PageItemFactory;
import com.sohu.quicknews.commonLib.widget.fragmentPager.activity.PageFragmentActivity;

/**
 * description ：文章详情页
 */
public class DetailActivity extends PageFragmentActivity {
    private ResourceBean resourceBean;
    private ArticleItemBean articleBean;
    public static final String EXTRA_BEAN = "bean";
    public static final String EXTRA_CHANNEL = "channel";
    public static final String EXTRA_GUESS_POSITION = "guess_holder_click_position";
    private ChannelBean channelBean;
    private int guessPosition;

    /**
     * Both overloads store the bean under EXTRA_BEAN, and onCreate tells them apart by their
     * runtime type.
     */
    public static void start(Context context, ResourceBean bean) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(EXTRA_BEAN, bean);
        context.startActivity(intent);
    }

    public static void start(Context context, ArticleItemBean bean) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(EXTRA_BEAN, bean);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without an intent or extras, pageItem is not set here and super.onCreate still runs.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Parcelable bean = bundle.getParcelable(EXTRA_BEAN);
                if (bean instanceof ArticleItemBean) {
                    articleBean = (ArticleItemBean) bean;
                    channelBean = bundle.getParcelable(EXTRA_CHANNEL);
                    // -1 means no guess position was passed.
                    guessPosition = bundle.getInt(EXTRA_GUESS_POSITION, -1);
                    // open_comment defaults to false when the extra is missing.
                    boolean openComment = bundle.getBoolean("open_comment", false);

                    pageItem = PageItemFactory.createArticlePage(articleBean, channelBean, guessPosition, openComment);
                } else if (bean instanceof ResourceBean) {
                    resourceBean = (ResourceBean) bean;
                    pageItem = PageItemFactory.createResourcePage(resourceBean);
                } else {
                    // finish() only schedules the close, so super.onCreate below still runs.
                    finish();
                }
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutType() {
        return 1;
    }

    @Override
    protected void initView() {
        super.initView();
        // The flag passed is true only when no skin is loaded.
        KeyboardUtils.setStatusBarMode(mContext, ((Activity) mContext).getWindow(), !SkinResources.isLoaded());
    }

    @Override
    protected void initData() {

    }

    /**
     * Applies the status bar text colour of the current skin again, e.g. after a page has changed
     * it.
     */
    public void updateStatusBar() {
        KeyboardUtils.setStatusBarMode(mContext, getWindow(), !SkinResources.isLoaded());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Parcelable bean = bundle.getParcelable(EXTRA_BEAN);
            articleBean = bean instanceof ArticleItemBean ? (ArticleItemBean) bean : null;
            resourceBean = bean instanceof ResourceBean ? (ResourceBean) bean : null;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context before it is attached, so the activity's own context calls go through
        // AudioContextWrapper.
        super.attachBaseContext(AudioContextWrapper.create(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no fragment is current the result is dropped. Otherwise the current fragment
        // receives it after the base handling.
        if (adapter.getCurrentFragment() == null) {
            return;
        }
        adapter.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }
}
