/*
 * A video tab footer item built on LottieFooterItem. It gives the divider a video-specific
 * drawable and, when its initial content is set, fills in the selected and normal Lottie asset
 * paths, a null default path and the video tab title.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.quicknews.R;

public abstract class VideoFooterItem extends LottieFooterItem {

    public VideoFooterItem(Context context) {
        super(context);
    }

    @Override

    protected void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);
        dividerView.setBackgroundResource(R.drawable.shape_corner_footer_divider_video);//设置分割线样式
    }

    @Override
    public void setInitialiteContent() {
        // The parent runs first, so the fields assigned below keep these values.
        super.setInitialiteContent();
        selectedLottiePath = setSelectedAnimationName();
        normalLottiePath = setUnSelectedAnimationName();
        defaultLottiePath = setAnimationImagesPath();
        titleResId = R.string.home_tab_video;
    }

    private String setAnimationImagesPath() {
        return null;
    }

    private String setSelectedAnimationName() {
        return "lottie/tab_video_lottie_selected.json";
    }

    private String setUnSelectedAnimationName() {
        return "lottie/tab_video_lottie_normal.json";
    }
}
