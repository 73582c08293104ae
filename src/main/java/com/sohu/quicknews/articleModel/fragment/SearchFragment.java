package com.sohu.quicknews.articleModel.fragment;

import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.widget.fragmentPager.fragment.PageFragment;

/**
 * Page with layout id 0 and a null presenter. Its show and hide callbacks do nothing.
 */
public class SearchFragment extends PageFragment {
    @Override
    public void onPageShow() {

    }

    @Override
    public void onPageHide() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
