/*
 * Abstract tab item for the guess tab: after the base class sets its default content, it assigns
 * selected and normal lottie asset paths and the tab title.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;

import com.sohu.quicknews.R;

public abstract class GuessFooterItem extends LottieFooterItem {

    public GuessFooterItem(Context context) {
        super(context);
    }

    @Override
    public void setInitialiteContent() {
        super.setInitialiteContent();
        selectedLottiePath = selectedLottiePath();
        normalLottiePath = normalLottiePath();
        defaultLottiePath = defaultLottiePath();
        titleResId = R.string.home_tab_guess;
    }

    private String selectedLottiePath() {
        return "lottie/tab_bet_lottie_selected.json";
    }


    private String normalLottiePath() {
        return "lottie/tab_bet_lottie_normal.json";
    }

    /**
     * Returns null, so the default lottie path stays unset.
     */
    private String defaultLottiePath() {
        return null;
    }
}
