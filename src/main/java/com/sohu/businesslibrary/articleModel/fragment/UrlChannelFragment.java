/*
 * Deprecated channel page that shows a URL in a RefreshWebView. The web view loads and refreshes
 * when the fragment resumes or when the presenter reports the channel loaded. Loading is gated by
 * the channel being set, the autoRefresh flag or login state, and visibility. The channel survives
 * recreation through the saved-state bundle.
 */
package com.sohu.businesslibrary.articleModel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.articleModel.iPersenter.UrlChannelPresenter;
import com.sohu.businesslibrary.articleModel.iView.UrlChannelView;
import com.sohu.businesslibrary.commonLib.widget.RefreshWebView;
import com.sohu.commonLib.manager.UserInfoManager;

@Deprecated
public class UrlChannelFragment extends ChannelFragment<UrlChannelPresenter> implements UrlChannelView {

    @BindView(R2.id.info_list_layout)
    RelativeLayout infoListLayout;
    @BindView(R2.id.left_view)
    View leftView;
    @BindView(R2.id.right_view)
    View rightView;
    @BindView(R2.id.wv_test)
    RefreshWebView refreshWebView;

    private String url;
    /**
     * Defaults to true; setChannelLoading(false) limits loads on resume to logged-in users.
     */
    private boolean autoRefresh = true;

    @Override
    public void setChannelLoading(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    @Override
    protected UrlChannelPresenter createPresenter() {
        return new UrlChannelPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_url_channel;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void dispatchFragmentResume(boolean visible) {
        super.dispatchFragmentResume(visible);
        // Nothing loads until a channel is set; with autoRefresh off, a logged-out user gets no
        // refresh on resume.
        if (currentChannel != null) {
            if (autoRefresh) {
                refreshWebView.setUrl(url);
                refreshWebView.startRefresh();
            } else {
                if (UserInfoManager.isLoggedIn()) {
                    refreshWebView.setUrl(url);
                    refreshWebView.startRefresh();
                }

            }
        }
    }

    @Override
    protected void initArguments() {

    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        // Restores the channel from the key written in onSaveInstanceState, only when none is set
        // yet; the two keys must stay identical.
        if (currentChannel == null) {
            currentChannel = savedInstanceState.getParcelable("articleChannel");
        }
        super.initFragment(savedInstanceState);
    }




    @Override
    protected void loadData() {


    }

    @Override
    public void onChannelLoaded() {
        // Loads only while the inherited visible flag is true; a hidden page loads on its next
        // dispatchFragmentResume instead.
        if (visible) {
            refreshWebView.setUrl(url);
            refreshWebView.startRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        refreshWebView.resetHeader();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("articleChannel", currentChannel);
        super.onSaveInstanceState(outState);
    }
}
