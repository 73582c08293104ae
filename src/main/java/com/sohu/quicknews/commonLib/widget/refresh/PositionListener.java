/*
 * Declares a single callback that receives an integer offset whenever it changes.
 */
package com.sohu.quicknews.commonLib.widget.refresh;

public interface PositionListener {
    void onOffsetChanged(int offset);
}
