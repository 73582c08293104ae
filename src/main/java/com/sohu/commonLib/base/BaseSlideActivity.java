/*
 * Activity base that adds a swipe-to-finish layout unless isForbiddenSlide is true. onCreate
 * builds and configures a BaseSlideLayout, onPostCreate attaches it to the activity, and finish
 * picks the exit transition by whether the layout is already finishing. The public setters write
 * to the layout only when it exists.
 */
package com.sohu.commonLib.base;

import android.os.Bundle;
import android.view.View;

import com.sohu.commonlibrary.R;
import com.sohu.lib_skin.SkinSupportCompatActivity;
import com.sohu.uilib.widget.BaseSlideLayout;

public class BaseSlideActivity extends SkinSupportCompatActivity {
    private BaseSlideLayout mSlideLayout;
    /**
     * 是否禁止侧滑
     */
    public boolean isForbiddenSlide;

    @Override
    public void finish() {
        // If the layout is absent or not finishing, any running slide animation is cancelled and
        // the slide-right-out exit is used. If it is already finishing, no exit animation is
        // added.
        if (mSlideLayout == null || !mSlideLayout.finishing) {
            if(mSlideLayout != null){
                mSlideLayout.cancelAnimation();
            }
            super.finish();
            if (!isForbiddenSlide) {
                //向右滑出的退出动画
                overridePendingTransition(0, R.anim.slide_right_out);
            }
        } else {
            super.finish();
            if (!isForbiddenSlide) {
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isForbiddenSlide)
            return;

        // The layout starts enabled, with rightSwipeOnly false and finishing false.
        mSlideLayout = new BaseSlideLayout(this);
        mSlideLayout.slideEnabled = true;
        mSlideLayout.rightSwipeOnly = false;
        mSlideLayout.finishing = false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isForbiddenSlide)
            return;
        // Attached in onPostCreate, after onCreate has run and the content can be set up.
        mSlideLayout.attachToActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    public void setNeedTouchEventView(View needTouchEventView) {
        if (mSlideLayout != null)
            mSlideLayout.setNeedTouchEventView(needTouchEventView);

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Any exception thrown while setting the orientation is swallowed, so the call fails
        // silently.
        try {
            super.setRequestedOrientation(requestedOrientation);
        } catch (Exception ex) {

        }
    }

    /**
     * 允许全屏
     */
    public void setSwipeAnyWhere(boolean b) {
        // Sets rightSwipeOnly to b. It does nothing when no slide layout was built.
        if (mSlideLayout != null)
            mSlideLayout.rightSwipeOnly = b;
    }

    /**
     * 是否能侧滑
     */
    public void setSwipeEnabled(boolean b) {
        // Turns sliding on or off. It does nothing when slide is forbidden and no layout exists.
        if (mSlideLayout != null)
            mSlideLayout.slideEnabled = b;
    }


}
