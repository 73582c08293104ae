/*
 * Video-tab footer item. After the parent builds its views, it gives the divider a video-specific
 * drawable and lets callers swap that drawable. On initialization, it fills the inherited fields
 * with the video tab's selected and normal Lottie paths, no placeholder, and the video tab title.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.businesslibrary.R;

/**
 * @Description 为视频tab提供的公共底导基类
 */
public abstract class VideoFooterItem extends SkinBaseFooterItem {
    public VideoFooterItem(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        // Runs after the parent's initView, so this background replaces whatever the parent set on
        // dividerView.
        super.initView(context, attrs);
        this.dividerView.setBackgroundResource(R.drawable.shape_corner_footer_divider_video);
    }

    /**
     * 设置分割线背景drawable
     *
     * @param DividerRes
     */
    public void setDividerBackgroundResource(int DividerRes) {
        // Takes a drawable resource id and replaces the divider background, including the video
        // default set in initView.
        this.dividerView.setBackgroundResource(DividerRes);
    }

    @Override
    public void setInitialiteContent() {
        // The parent's initialization runs first, so these assignments override any values it sets
        // for the same fields.
        super.setInitialiteContent();
        primaryText = getSelectedLottiePath();
        secondaryText = getNormalLottiePath();
        tipText = getPlaceholderPath();
        titleResId = R.string.home_tab_video;
    }

    private String getPlaceholderPath() {
        return null;
    }
    private String getSelectedLottiePath() {
        return "lottie/tab_video_lottie_selected.json";
    }

    private String getNormalLottiePath() {
        return "lottie/tab_video_lottie_normal.json";
    }
}
