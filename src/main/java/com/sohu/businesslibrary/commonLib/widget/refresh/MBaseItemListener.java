/*
 * Item click callback: clicks must be handled, and long clicks do nothing unless overridden.
 */
package com.sohu.businesslibrary.commonLib.widget.refresh;

import android.view.View;

public abstract class MBaseItemListener {
    public abstract void onItemClick(View view, int position);

    public void onItemLongClick(View view, int position) {

    }
}
