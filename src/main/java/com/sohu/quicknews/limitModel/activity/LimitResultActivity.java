/*
 * Deprecated activity that only shows the activity_limit_result layout. It creates no presenter,
 * and its data and listener hooks are empty, so all its behaviour lies in initView, which sets
 * layout type 1 and calls SystemUtil to set the status bar's light mode with a false flag.
 */
package com.sohu.quicknews.limitModel.activity;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.BaseFragment;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.quicknews.R;

/**
 * 进入限制内容展示页面
 */
@Deprecated
public class LimitResultActivity extends BaseActivity {
    private BaseFragment mCurrentFragment;
    private String allLimitTask;
    private String nextTaskTime;//下次可做任务的时间

    @Override
    protected void initView() {
        setLayoutType(1);
        boolean isBlackStatusBar = false;
        SystemUtil.setStatusBarLightMode(mContext, getWindow(), isBlackStatusBar);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this screen runs without any presenter.
        return null;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_limit_result;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }



}
