/*
 * Two no-argument callbacks, one for an item becoming visible and one for it becoming invisible.
 */
package com.sohu.businesslibrary.commonLib.widget.refresh;

public interface ItemVisibleListener {
    public void onItemVisible();
    public void onItemInvisible();
}
