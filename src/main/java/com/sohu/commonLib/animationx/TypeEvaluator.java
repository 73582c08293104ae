package com.sohu.commonLib.animationx;

/**
 * 按进度在起止值之间取值
 */
public interface TypeEvaluator<T> {

    T evaluate(float fraction, T startValue, T endValue);
}
