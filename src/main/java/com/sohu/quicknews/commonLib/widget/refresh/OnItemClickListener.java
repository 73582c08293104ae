/*
 * Declares a single-method listener that receives the clicked view and its integer position.
 */
package com.sohu.quicknews.commonLib.widget.refresh;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
