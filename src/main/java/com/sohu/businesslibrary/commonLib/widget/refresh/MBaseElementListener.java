/*
 * Callback for a click on a view inside a list item, given the holder's adapter position.
 */
package com.sohu.businesslibrary.commonLib.widget.refresh;

import android.view.View;

public interface MBaseElementListener {
    void onElementClick(View view, int position);
}
