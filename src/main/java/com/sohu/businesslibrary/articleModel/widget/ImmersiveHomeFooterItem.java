/*
 * Footer tab item that uses the video Lottie assets and a video divider shape. initView runs the
 * base view setup first, so dividerView is set before its background is replaced.
 * setInitialiteContent also calls the base first, then overwrites the primary and secondary asset
 * paths, sets the tip asset to null and sets the news title string.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.businesslibrary.R;

public abstract class ImmersiveHomeFooterItem extends SkinBaseFooterItem {
    public ImmersiveHomeFooterItem(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);
        this.dividerView.setBackgroundResource(R.drawable.shape_corner_footer_divider_video);
    }

    @Override
    public void setInitialiteContent() {
        super.setInitialiteContent();
        this.primaryText = this.getLottieSelected();
        this.secondaryText = this.getLottieNormal();
        this.tipText = this.getLottieExtra();
        this.titleResId = R.string.home_tab_news;
    }

    private String getLottieExtra() {
        return null;
    }

    private String getLottieSelected() {
        return "lottie/tab_video_lottie_selected.json";
    }

    private String getLottieNormal() {
        return "lottie/tab_video_lottie_normal.json";
    }
}
