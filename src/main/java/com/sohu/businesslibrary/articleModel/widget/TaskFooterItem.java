/*
 * Task-tab footer item that, on initialization, fills the inherited fields with the selected and
 * normal Lottie asset paths, no placeholder, and the task tab title.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;

import com.sohu.businesslibrary.R;

public abstract class TaskFooterItem extends SkinBaseFooterItem {
    public TaskFooterItem(Context context) {
        super(context);
    }

    @Override
    public void setInitialiteContent() {
        // The parent's initialization runs first, so these assignments override any values it sets
        // for the same fields.
        super.setInitialiteContent();
        primaryText = getSelectedLottiePath();
        secondaryText = getNormalLottiePath();
        tipText = getPlaceholderPath();
        titleResId = R.string.home_tab_task;
    }

    private String getPlaceholderPath() {
        return null;
    }
    private String getSelectedLottiePath() {
        return "lottie/tab_task_lottie_selected.json";
    }

    private String getNormalLottiePath() {
        return "lottie/tab_task_lottie_normal.json";
    }
}
