/*
 * Gives a PageFragment layout id 0, a null presenter and empty hooks for data loading, listeners
 * and page show and hide, so showing or hiding the page starts no work. Its four view fields are
 * never assigned in this class.
 */
package com.sohu.quicknews.taskCenterModel.fragment;

import android.widget.TextView;

import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.widget.fragmentPager.fragment.PageFragment;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class FortuneChannelFragment extends PageFragment {
    // Views of FortuneChannelFragment_ViewBinding; with layout id 0 nothing is bound.
    UINavigation navigation;
    UIBlankPage blankPage;
    SohuRecyclerView sohuRecyclerView;
    TextView refreshToast;

    @Override
    protected int getLayoutId() {
        // Returning 0 passes no layout resource to PageFragment, which is why nothing is bound to
        // the fields above.
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null leaves the fragment without a presenter, so no presenter lifecycle or
        // requests follow from this page.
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
