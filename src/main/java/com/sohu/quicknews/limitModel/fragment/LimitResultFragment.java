/*
 * A BaseFragment whose hooks all do nothing: getLayoutId returns 0, createPresenter returns null,
 * and initViews, initData and initListeners have empty bodies. The view fields below are declared
 * but are not assigned anywhere in this class.
 */
package com.sohu.quicknews.limitModel.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class LimitResultFragment extends BaseFragment {
    // Views of LimitResultFragment_ViewBinding; with layout id 0 nothing is bound.
    SohuRecyclerView mRecycleview;
    UINavigation mNavigation;
    View mStatusBar;
    UIBlankPage mBlankPage;
    LinearLayout mBlankPageLL;
    View mBlankPageUpView;
    RelativeLayout mBlankPageRL;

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
