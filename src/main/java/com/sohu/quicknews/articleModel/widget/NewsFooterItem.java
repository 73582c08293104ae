/*
 * A bottom tab item for the news tab that plays Lottie animations from fixed asset paths and
 * changes its title with selection: the news title when selected, the refresh title when
 * unselected.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;

import com.sohu.quicknews.R;

public abstract class NewsFooterItem extends LottieFooterItem {

    /**
     * Only read here, through isActive; volatile, so a read from another thread sees the latest
     * write.
     */
    volatile boolean active = false;

    public NewsFooterItem(Context context) {
        super(context);
    }

    public boolean isActive() {
        return active;
    }

    @Override
    protected void applyMakeMoneyStyle() {
    }

    @Override
    public void playSelected() {
        super.playSelected();
        setItemTitle(R.string.home_tab_news);
    }

    @Override
    public void playUnselected() {
        super.playUnselected();
        setItemTitle(R.string.refresh);
    }

    @Override
    public void setInitialiteContent() {
        super.setInitialiteContent();
        // Set after the base setup, with a null default animation path.
        selectedLottiePath = getSelectedLottiePath();
        normalLottiePath = getNormalLottiePath();
        defaultLottiePath = getDefaultLottiePath();
        titleResId = R.string.home_tab_news;
    }

    private String getSelectedLottiePath(){
        return "lottie/tab_home_lottie_selected.json";
    }

    private String getNormalLottiePath(){
        return "lottie/tab_home_lottie_normal.json";
    }

    private String getDefaultLottiePath(){
        return null;
    }

}
