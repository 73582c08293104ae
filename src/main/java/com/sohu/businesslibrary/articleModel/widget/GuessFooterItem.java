/*
 * Footer tab item for the guess tab. Content setup runs the base setup first. It then fills the
 * shared base fields with this tab's selected and normal Lottie asset paths, a null tip asset and
 * the guess title string.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;

import com.sohu.businesslibrary.R;

public abstract class GuessFooterItem extends SkinBaseFooterItem {
    public GuessFooterItem(Context context) {
        super(context);
    }

    @Override
    public void setInitialiteContent() {
        super.setInitialiteContent();
        this.primaryText = this.getLottieSelected();
        this.secondaryText = this.getLottieNormal();
        this.tipText = this.getLottieExtra();
        this.titleResId = R.string.home_tab_guess;
    }

    private String getLottieExtra() {
        return null;
    }

    private String getLottieSelected() {
        return "lottie/tab_bet_lottie_selected.json";
    }

    private String getLottieNormal() {
        return "lottie/tab_bet_lottie_normal.json";
    }
}
