package com.sohu.commonLib.animationx;

/**
 * 一组关键帧: 按进度给出值
 */
interface Keyframes<T> extends Cloneable {

    Class<T> getType();

    T getValue(float fraction);

    Keyframes<T> clone();

    interface FloatKeyframes extends Keyframes<Float> {
        float getFloatValue(float fraction);
    }
}
