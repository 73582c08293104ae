/*
 * Pull-to-refresh header that drives a Lottie animation through the refresh cycle. While the
 * header is in the pull state, setHeight turns the drag distance into animation progress.
 * setRefresh swaps in a looping animation and plays it, and refreshFinished resets to the first
 * frame of the drag animation. isPull, set by setPullToRefresh and cleared by setReleaseToRefresh,
 * decides whether drag heights move the animation. The floor callbacks only log.
 */
package com.sohu.quicknews.commonLib.widget.uiLib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.uilib.widget.CommonImageView;
import com.sohu.uilib.widget.refreshlayout.RefreshView;

/**
 * 描述 自定义lottie抖动刷新头
 */
public class LottieHeaderView extends RefreshView {
    private final static String TAG = LottieHeaderView.class.getSimpleName();

    //lottie刷新缓慢下拉json
    private final static String DRAG_LOTTIE_JSON = "lottie/loading_drag_lottie.json";

    /**
     * Both animations load their images from this same asset folder.
     */
    private final static String DRAG_LOTTIE_IMG = "lottie/images";

    //lottie刷新中循环播放json
    private final static String RELEASE_LOTTIE_JSON = "lottie/loading_auto_lottie.json";

    private final static String RELEASE_LOTTIE_IMG = "lottie/images";

    protected ViewGroup mContentView;

    protected CommonImageView mLottieView;

    /**
     * True only between setPullToRefresh and setReleaseToRefresh. While it is false, setHeight
     * leaves the animation frame untouched.
     */
    private boolean isPull = false;

    public LottieHeaderView(Context context) {
        this(context, null);
    }

    public LottieHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflated unattached so it can be added below with full-width, wrap-height params.
        // findViewById then reaches the lottie view inside it, and setDefaultState needs that view
        // already assigned.
        mContentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.item_nested_lottie_header, this, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(mContentView, params);
        mLottieView = findViewById(R.id.refresh_loading);
        setDefaultState();
    }

    @Override
    public void setHeight(float height, float maxHeight, float refreshHeight) {
        int lottieHeight = mLottieView.getHeight();
        // Before the lottie view is laid out its height is 0, and dividing by it would give no
        // usable progress.
        if (lottieHeight == 0) {
            return;
        }
        // Example: 60px dragged against a 120px animation view gives 0.5. 300px gives 2.5, which
        // is clamped to 1 so the animation holds its last frame.
        float progress = height / lottieHeight;
        if (progress > 1.0f) {
            progress = 1.0f;
        }
        LogUtil.d(TAG, "setHeight() progress = " + progress);
        if (isPull) {
            mLottieView.setLottieProgress(progress);
        }
    }

    @Override
    public void setRefresh() {
        LogUtil.d(TAG, "setRefresh()");
        // Stops the current animation before its assets are replaced with the looping one.
        mLottieView.cancelAnimation();
        mLottieView.setLottieImageResouce(RELEASE_LOTTIE_JSON, RELEASE_LOTTIE_IMG);
        mLottieView.playAnimation();
        mLottieView.setLottieLoop(true);
    }

    @Override
    public void setPullToRefresh() {
        LogUtil.d(TAG, "setPullToRefresh()");
        isPull = true;
    }

    @Override
    public void setReleaseToRefresh() {
        LogUtil.d(TAG, "setReleaseToRefresh()");
        isPull = false;
    }

    @Override
    public void refreshFinished() {
        setDefaultState();
    }

    private void setDefaultState() {
        LogUtil.d(TAG, "setDefaultState()");
        // Loads the drag animation at frame 0 so the next pull starts from the beginning. init
        // calls this too, so the header starts in this state.
        mLottieView.cancelAnimation();
        mLottieView.setLottieImageResouce(DRAG_LOTTIE_JSON, DRAG_LOTTIE_IMG);
        mLottieView.setLottieProgress(0f);
    }

    @Override
    public void setReleaseToSecondFloor() {
        LogUtil.d(TAG, "setReleaseToSecondFloor()");
    }

    @Override
    public void setToSecondFloor() {
        LogUtil.d(TAG, "setToSecondFloor()");
    }

    @Override
    public void setToFirstFloor() {
        LogUtil.d(TAG, "setToSecondFloor()");
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colors the inflated content view rather than this header.
        mContentView.setBackgroundColor(color);
    }
}
