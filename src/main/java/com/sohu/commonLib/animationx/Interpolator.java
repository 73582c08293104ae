package com.sohu.commonLib.animationx;

/**
 * 把动画进度 0~1 映射为插值后的进度
 */
public interface Interpolator {

    float getInterpolation(float input);
}
