/*
 * Home news tab item whose title follows selection: after the base animation runs, the selected
 * animation relabels the tab as refresh and the normal animation restores the news title. Content
 * setup supplies the home Lottie assets and the news title, and onReset is overridden with an
 * empty body.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;

import com.sohu.businesslibrary.R;

public abstract class NewsFooterItem extends SkinBaseFooterItem {
    /**
     * Read through isReady; volatile, so a write made on another thread is seen by the next read.
     */
    volatile boolean ready = false;

    public NewsFooterItem(Context context) {
        super(context);
    }

    @Override
    protected void onReset() {

    }

    @Override
    public void playSelectedAnimation() {
        super.playSelectedAnimation();
        this.setItemTitle(R.string.refresh);
    }

    @Override
    public void playNormalAnimation() {
        super.playNormalAnimation();
        this.setItemTitle(R.string.home_tab_news);
    }

    public boolean isReady() {
        return this.ready;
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
        return "lottie/tab_home_lottie_selected.json";
    }

    private String getLottieNormal() {
        return "lottie/tab_home_lottie_normal.json";
    }
}
