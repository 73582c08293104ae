package com.sohu.uilib.widget.image;

import android.graphics.PointF;

import java.io.Serializable;

/**
 * UISampleImageView 的缩放状态：scale 为相对铺满宽度的倍数，center 为图片坐标里要放在控件中心的点
 * (超出边界时会被拉回，(0,0) 即从图片左上角开始显示)，orientation 为旋转角度
 */
public class ImageViewState implements Serializable {

    private final float scale;
    private final float centerX;
    private final float centerY;
    private final int orientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
        this.orientation = orientation;
    }

    public float getScale() {
        return scale;
    }

    public PointF getCenter() {
        return new PointF(centerX, centerY);
    }

    public int getOrientation() {
        return orientation;
    }
}
