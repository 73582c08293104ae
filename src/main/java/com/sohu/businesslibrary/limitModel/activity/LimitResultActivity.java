/*
 * A deprecated screen that only inflates activity_limit_result. In initView it sets layout type 1
 * and calls setStatusBarDarkMode with false. Its data and listener hooks are empty.
 */
package com.sohu.businesslibrary.limitModel.activity;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.BaseFragment;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.utils.SystemUtil;

@Deprecated
public class LimitResultActivity extends BaseActivity {
    /**
     * 定时兑换点击后，接口返回的结果显示界面
     */

    private String title;
    private String subtitle;

    private BaseFragment fragment;

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_limit_result;
    }

    @Override
    protected void initView() {
        setLayoutType(1);
        SystemUtil.setStatusBarDarkMode(mContext, getWindow(),false);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is built for this screen, and it makes no requests of its own.
        return null;
    }
}
