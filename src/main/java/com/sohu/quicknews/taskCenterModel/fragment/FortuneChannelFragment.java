package com.sohu.quicknews.taskCenterModel.fragment;

import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.widget.fragmentPager.fragment.PageFragment;

/**
 * All page hooks are empty, so switching to or away from this page starts and stops nothing.
 */
public class FortuneChannelFragment extends PageFragment {
    @Override
    protected int getLayoutId() {
        return 0;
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

    @Override
    public void onPageShow() {

    }

    @Override
    public void onPageHide() {

    }
}
