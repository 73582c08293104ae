package com.sohu.quicknews.articleModel.widget.hotTopic;

/**
 * 拖拽事件的接口
 */
public interface DragListener {
    /**
     * 拖拽事件
     */
    void onDragEvent();
}
