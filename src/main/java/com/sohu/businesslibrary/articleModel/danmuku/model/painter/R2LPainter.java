/*
 * Moves each live item left by its speed per frame. It marks the item dead, with x unchanged, once
 * the next step would reach its own width past the left edge.
 */
package com.sohu.businesslibrary.articleModel.danmuku.model.painter;

import com.sohu.businesslibrary.articleModel.danmuku.model.DanMuModel;
import com.sohu.businesslibrary.articleModel.danmuku.model.channel.DanMuChannel;

/**
 * 右到左弹幕绘制类
 */
public class R2LPainter extends DanMuPainter {

    @Override
    protected void updatePosition(DanMuModel view, DanMuChannel channel) {
        // With width 100 and speed 5, an item at x -96 dies instead of moving to -101.
        if (view.getX() - view.getSpeed() <= -view.getWidth()) {
            view.setAlive(false);
        } else {
            view.setX(view.getX() - view.getSpeed());
        }
    }
}
