/*
 * A deprecated channel page that shows a channel inside a RefreshWebView and reloads it when the
 * page resumes or is asked to go to the top. The channel bean is saved to and restored from the
 * instance-state bundle under one key, so it survives recreation. isAutoRefresh, set through the
 * view interface, decides whether every resume reloads the page or only a resume while the user is
 * logged in. The refresh animation is cleared when the fragment is destroyed.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.iPersenter.UrlChannelPresenter;
import com.sohu.quicknews.articleModel.iView.UrlChannelView;
import com.sohu.quicknews.commonLib.widget.RefreshWebView;

/**
 * 已废弃，url频道用webview显示
 */
@Deprecated
public class UrlChannelFragment extends ChannelFragment<UrlChannelPresenter> implements UrlChannelView {


    @BindView(R.id.wv_test)
    RefreshWebView refreshWebView;

    @BindView(R.id.info_list_layout)
    RelativeLayout infoListLayout;

    private String url;
    private boolean isAutoRefresh = true;

    @Override
    protected UrlChannelPresenter createPresenter() {
        return new UrlChannelPresenter(this);
    }

    @BindView(R.id.left_view)
    View leftView;
    @BindView(R.id.right_view)
    View rightView;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the key that onRestoreInstanceState reads back.
        outState.putParcelable("articleChannel", channelBean);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // A bean already set through setChannelBean takes precedence over the saved copy.
        if (channelBean == null) {
            channelBean = savedInstanceState.getParcelable("articleChannel");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_url_channel;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        if (channelBean == null) return;
    }


    @Override
    public void onFragmentResume(boolean init) {
        super.onFragmentResume(init);
        // Nothing is loaded until a channel bean has been set or restored.
        if (channelBean != null) {
            if (isAutoRefresh) {//内容页需要自动刷新
                refreshWebView.setUrl(url);
                refreshWebView.refreshStart();
            } else if (UserInfoManager.isLogin()) {//关注 登陆成功后需要自动刷新
                refreshWebView.setUrl(url);
                refreshWebView.refreshStart();
            }
        }
    }

    @Override
    public void setIsAutoRefresh(boolean isAutoRefresh) {
        this.isAutoRefresh = isAutoRefresh;
    }


    @Override
    public void toTopRefresh() {
        // A page that isn't visible ignores the request.
        if (isVisible) {
            refreshWebView.setUrl(url);
            refreshWebView.refreshStart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        refreshWebView.clearRefreshAnimation();
    }
}
