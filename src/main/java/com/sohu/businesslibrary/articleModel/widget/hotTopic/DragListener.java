/*
 * Single callback that is invoked when a drag occurs.
 */
package com.sohu.businesslibrary.articleModel.widget.hotTopic;

public interface DragListener {
    /**
     * 顶栏被拖动时回调
     */
    void onDrag();
}
