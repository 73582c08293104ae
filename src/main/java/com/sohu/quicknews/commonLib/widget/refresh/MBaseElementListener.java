package com.sohu.quicknews.commonLib.widget.refresh;

import android.view.View;

/**
 * A click callback for a child view inside a list item, given the item's adapter position.
 */
public interface MBaseElementListener {
    void onElementClick(View v, int pos);
}
