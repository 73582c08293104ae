package com.sohu.businesslibrary.articleModel.danmuku.model.painter;

import android.graphics.Canvas;

import com.sohu.businesslibrary.articleModel.danmuku.model.DanMuModel;
import com.sohu.businesslibrary.articleModel.danmuku.model.channel.DanMuChannel;

/**
 * 弹幕绘制接口
 */
abstract class IDanMuPainter {

    /**
     * draw 方法
     * @param canvas
     * @param view
     * @param channel
     */
    public abstract void draw(Canvas canvas, DanMuModel view, DanMuChannel channel);

    /**
     * 透明度设置
     * @param alpha
     */
    public abstract void setAlpha(int alpha);

    /**
     * reset 绘制器
     */
    public abstract void reset();

    /**
     * 设置全部隐藏
     * @param hideAll
     */
    public abstract void setHideAll(boolean hideAll);

    /**
     * 设置固定弹幕隐藏
     * @param b
     */
    public abstract void setHideFixed(boolean b);
}
