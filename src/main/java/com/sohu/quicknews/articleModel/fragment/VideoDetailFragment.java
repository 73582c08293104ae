/*
 * Every BaseFragment hook is a no-op or default: layout id 0, a null presenter, and empty view,
 * data and listener initialisation.
 */
package com.sohu.quicknews.articleModel.fragment;

import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;

public class VideoDetailFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListeners() {

    }
}
