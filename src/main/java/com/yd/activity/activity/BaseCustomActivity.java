package com.yd.activity.activity;

import com.yd.base.base.BaseActivity;
import com.yd.base.third.HDADManager;

/**
 * 任务模块页面的基类：页面布局与初始化，以及随页面销毁的广告管理
 */
public abstract class BaseCustomActivity extends BaseActivity {
    private HDADManager adManager;

    @Override
    protected int getRootLayoutId() {
        return getRootCustomLayoutId();
    }

    @Override
    protected void init() {
        initData();
    }

    public HDADManager getAdManager() {
        if (adManager == null) {
            adManager = new HDADManager();
        }
        return adManager;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adManager != null) {
            adManager.destroy();
            adManager = null;
        }
    }

    protected abstract int getRootCustomLayoutId();

    protected abstract void initData();
}
