package com.sohu.quicknews.articleModel.activity;

import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;

/**
 * No presenter, layout id 0, and empty setup hooks. This screen inflates and binds nothing.
 */
public class ReadHistoryActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewResId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
