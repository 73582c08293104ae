package com.sohu.commonLib.animationx;

/**
 * 插值器在 xml 中可读的系统属性, 各数组内按属性 id 升序
 */
class AndroidResources {

    static final int[] STYLEABLE_ACCELERATE_INTERPOLATOR = {android.R.attr.factor};

    static final int[] STYLEABLE_DECELERATE_INTERPOLATOR = {android.R.attr.factor};

    static final int[] STYLEABLE_CYCLE_INTERPOLATOR = {android.R.attr.cycles};

    static final int[] STYLEABLE_ANTICIPATE_INTERPOLATOR = {android.R.attr.tension, android.R.attr.extraTension};

    private AndroidResources() {
    }
}
