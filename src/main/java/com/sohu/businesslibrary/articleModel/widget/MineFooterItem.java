/*
 * Footer tab item for the user tab; its content setup only adds the user title string on top of
 * the base defaults.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;

import com.sohu.businesslibrary.R;

public abstract class MineFooterItem extends SkinBaseFooterItem {
    public MineFooterItem(Context context) {
        super(context);
    }

    @Override
    public void setInitialiteContent() {
        super.setInitialiteContent();
        this.titleResId = R.string.home_tab_user;
    }
}
