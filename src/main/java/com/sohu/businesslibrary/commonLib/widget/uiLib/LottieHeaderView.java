/*
 * Pull-to-refresh header that drives a Lottie view through the RefreshView callbacks. While the
 * pull state is active, the drag animation's progress follows the drag distance. setRefresh swaps
 * in a looping auto animation, and reset goes back to the drag animation at frame 0.
 * isPullToRefresh, set by setPullToRefresh and cleared by setReleaseToRefresh, decides whether
 * setHeight moves the animation. The floor callbacks only log.
 */
package com.sohu.businesslibrary.commonLib.widget.uiLib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.uilib.widget.CommonImageView;
import com.sohu.uilib.widget.refreshlayout.RefreshView;

public class LottieHeaderView extends RefreshView {
    private static final String TAG = LottieHeaderView.class.getSimpleName();
    private static final String dragLottieFile = "lottie/loading_drag_lottie.json";
    private static final String dragImagesPath = "lottie/images";
    /**
     * The drag and auto animations draw their images from the same asset folder.
     */
    private static final String autoLottieFile = "lottie/loading_auto_lottie.json";
    private static final String lottieImagesPath = "lottie/images";
    protected ViewGroup contentView;
    protected CommonImageView lottieView;
    /**
     * Starts false, so drag distance has no effect until the pull state is reported.
     */
    private boolean isPullToRefresh = false;

    public LottieHeaderView(Context context) {
        this(context, null);
    }

    public LottieHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflated without attaching, then added with explicit RelativeLayout params: full width,
        // wrapped height.
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.item_nested_lottie_header, this, false);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addView(contentView, lp);
        // This lookup searches the just-added content, so the item layout must contain
        // refresh_loading.
        lottieView = findViewById(R.id.refresh_loading);
        setDefaultState2();
    }
    /**
     * Cancels first so that any running loop stops before the asset is swapped, then parks the
     * animation at progress 0.
     */
    private void setDefaultState2() {
        LogUtil.logInfoWithTag(TAG, "setDefaultState()");
        lottieView.cancelAnimation();
        lottieView.setLottieImageResouce(dragLottieFile, dragImagesPath);
        lottieView.setLottieProgress(0);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // Only the inflated content is coloured, not the header view itself.
        contentView.setBackgroundColor(color);
    }

    @Override
    public void setToFirstFloor() {
        LogUtil.logInfoWithTag(TAG, "setToSecondFloor()");
    }

    @Override
    public void setToSecondFloor() {
        LogUtil.logInfoWithTag(TAG, "setToSecondFloor()");
    }

    @Override
    public void setPullToRefresh() {
        LogUtil.logInfoWithTag(TAG, "setPullToRefresh()");
        isPullToRefresh = true;
    }

    @Override
    public void setReleaseToRefresh() {
        LogUtil.logInfoWithTag(TAG, "setReleaseToRefresh()");
        isPullToRefresh = false;
    }

    @Override
    public void setRefresh() {
        LogUtil.logInfoWithTag(TAG, "setRefresh()");
        lottieView.cancelAnimation();
        lottieView.setLottieImageResouce(autoLottieFile, lottieImagesPath);
        // The auto asset is loaded before resuming, and looping keeps it repeating until reset or
        // another state swaps assets.
        lottieView.resumeAnimation();
        lottieView.setLottieLoop(true);
    }

    @Override
    public void setReleaseToSecondFloor() {
        LogUtil.logInfoWithTag(TAG, "setReleaseToSecondFloor()");
    }

    @Override
    public void setHeight(float dragDistance, float distanceToRefresh, float totalDistance) {
        int maxDraggingHeight = lottieView.getHeight();
        // Before measuring, the height is 0; returning here avoids dividing by zero.
        if (0 == maxDraggingHeight) {
            return;
        }
        // Progress is the drag distance over the Lottie view's height, capped at 1. A 60px drag on
        // a 120px view gives 0.5; a 200px drag gives 1.
        float progress = dragDistance / maxDraggingHeight;
        if (progress > 1) {
            progress = 1;
        }
        LogUtil.logInfoWithTag(TAG, "setHeight() progress = " + progress);
        if (isPullToRefresh) {
            lottieView.setLottieProgress(progress);
        }
    }

    @Override
    public void reset() {
        // Reset restores the drag asset at frame 0, so the next pull starts from the beginning.
        setDefaultState2();
    }
}
