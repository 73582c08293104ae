package com.sohu.businesslibrary.articleModel.widget.hotTopic;

import android.view.View;

/**
 *
 * 拖动检测
 */
public interface IDragChecker {

    /**
     * 是否在可拖拽的视图中
     */
    boolean canDrag(View target);

}
