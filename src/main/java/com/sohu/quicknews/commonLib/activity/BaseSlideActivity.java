/*
 * Wraps each non-Home activity in a BaseSlideLayout, which is created in onCreate and attached in
 * onPostCreate. The swipe setters do nothing when no layout exists. finish chooses the exit
 * transition based on the layout's finishing flag.
 */
package com.sohu.quicknews.commonLib.activity;

import android.os.Bundle;
import android.view.View;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.BaseSlideLayout;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.quicknews.taskCenterModel.SignAndLimitedTaskActivity;

/**
 * Adds swipe-to-close to every activity except HomeActivity, which never gets a slide layout.
 */
public class BaseSlideActivity extends InfoNewsSkinCompatActivity {
    private BaseSlideLayout mSlideLayout;

    /**
     * Writes the argument straight into rightSwipeOnly.
     */
    public void setSwipeAnyWhere(boolean on) {
        if (mSlideLayout != null) {
            mSlideLayout.rightSwipeOnly = on;
        }
    }

    public void setSwipeEnabled(boolean on) {
        if (mSlideLayout != null) {
            mSlideLayout.slideEnabled = on;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(this instanceof HomeActivity)) {
            // New layouts start with sliding on, right-only swipe off and finishing false.
            mSlideLayout = new BaseSlideLayout(this);
            mSlideLayout.slideEnabled = true;
            mSlideLayout.rightSwipeOnly = false;
            mSlideLayout.finishing = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Attaching in onPostCreate runs after the subclass onCreate has set its content view, so
        // the layout wraps the finished view tree.
        if (this instanceof HomeActivity) return;
        if (mSlideLayout != null) {
            mSlideLayout.attachToActivity(this);
        }
    }

    /**
     * Passes the view to the slide layout; with no layout, as for HomeActivity, the call is
     * ignored.
     */
    public void setNeedTouchEventView(View view) {
        if (null != mSlideLayout) {
            mSlideLayout.setNeedTouchEventView(view);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            super.setRequestedOrientation(requestedOrientation);
        } catch (Exception e) {
            //忽略设置屏幕方向时抛出的异常
        }
    }

    @Override
    public void finish() {
        // After the swipe itself finished the activity there is no exit animation. Otherwise the
        // layout's animation is stopped first, then the exit animation is bottom-out for
        // SignAndLimitedTaskActivity and slide-right-out for every other activity.
        if (mSlideLayout != null) {
            if (mSlideLayout.finishing) {
                super.finish();
                if (!(this instanceof HomeActivity)) {
                    overridePendingTransition(0, 0);
                }
                return;
            } else {
                mSlideLayout.cancelAnimation();
            }
        }
        super.finish();
        if (!(this instanceof HomeActivity)) {
            if (this instanceof SignAndLimitedTaskActivity) {
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            } else {
                overridePendingTransition(0, R.anim.slide_right_out);
            }
        }
    }
}
