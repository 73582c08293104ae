/*
 * Declares one check for whether a scrollable view has reached its end.
 */
package com.sohu.quicknews.articleModel.widget.hotTopic;

import android.view.View;

/**
 * 标准view的边缘判定
 */
public interface EdgeChecker {
    boolean isAtEnd(View target);
}
