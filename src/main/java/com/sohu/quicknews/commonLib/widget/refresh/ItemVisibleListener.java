/*
 * A callback pair for an item being attached and detached.
 */
package com.sohu.quicknews.commonLib.widget.refresh;

public interface ItemVisibleListener {
    void itemAttach();
    void itemDetach();
}
