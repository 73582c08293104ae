/*
 * Sign-in and limited-time task page built on the fragment-pager activity base; after the base
 * sets up its data it turns off both swipe settings, and it picks layout type 2.
 */
package com.sohu.quicknews.taskCenterModel;

import android.os.Bundle;

import com.sohu.quicknews.commonLib.widget.fragmentPager.activity.PageFragmentActivity;

/**
 * 签到和限时任务页
 */
public class SignAndLimitedTaskActivity extends PageFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        setSwipeAnyWhere(false);
        setSwipeEnabled(false);
    }

    @Override
    protected int getLayoutType() {
        return 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
