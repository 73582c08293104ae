/*
 * Lets an implementation decide whether a given view may be dragged.
 */
package com.sohu.quicknews.articleModel.widget.hotTopic;

import android.view.View;

public interface IDragChecker {
    boolean canDrag(View view);
}
