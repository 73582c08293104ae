package com.sohu.commonLib.animationx;

import java.util.Arrays;
import java.util.List;

/**
 * 关键帧集合的公共部分; 至少需要两个关键帧
 */
abstract class KeyframeSet<T> implements Keyframes<T> {

    final int mNumKeyframes;
    final List<Keyframe<T>> mKeyframes;
    TypeEvaluator<T> mEvaluator;

    @SafeVarargs
    KeyframeSet(Keyframe<T>... keyframes) {
        mNumKeyframes = keyframes.length;
        mKeyframes = Arrays.asList(keyframes);
    }

    @Override
    public abstract KeyframeSet<T> clone();
}
