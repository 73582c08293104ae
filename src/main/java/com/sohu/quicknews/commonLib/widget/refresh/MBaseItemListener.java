package com.sohu.quicknews.commonLib.widget.refresh;

import android.view.View;

/**
 * An item click callback, with an optional long-click hook that does nothing by default.
 */
public  abstract class MBaseItemListener {
    public abstract void onItemClick(View v, int pos);

    public void onItemLongClick(View v, int pos){}
}
