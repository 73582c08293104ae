/*
 * Abstract tab item for the user tab that sets only its title after the base class's default
 * content.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;

import com.sohu.quicknews.R;

public abstract class MineFooterItem extends LottieFooterItem {

    public MineFooterItem(Context context) {
        super(context);
    }

    @Override
    public void setInitialiteContent() {
        super.setInitialiteContent();
        titleResId = R.string.home_tab_user;
    }

}
