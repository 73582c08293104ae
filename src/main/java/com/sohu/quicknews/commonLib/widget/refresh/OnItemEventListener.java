/*
 * Declares a listener with separate click and long-click methods, each taking a view and position.
 */
package com.sohu.quicknews.commonLib.widget.refresh;

import android.view.View;

public interface OnItemEventListener {
    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position);
}
