package com.sohu.quicknews.articleModel.widget.hotTopic.foot;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * 拖拽容器尾部的绘制：内容被拖过末端时露出的区域由它来画。
 */
public abstract class BaseFooterDrawer {

    /**
     * How far the content must be pulled, in px, before a release fires the drag event.
     */
    protected float eventDistance;

    public float getEventDistance() {
        return eventDistance;
    }

    /**
     * @param rect       the area uncovered by the pull
     * @param eventReady whether a release now would fire the drag event
     */
    public abstract void drawFooter(Canvas canvas, RectF rect, boolean eventReady);
}
