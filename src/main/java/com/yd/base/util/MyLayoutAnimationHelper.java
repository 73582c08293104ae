package com.yd.base.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表首次填充时的入场动画
 */
public class MyLayoutAnimationHelper {
    /**
     * Items rise from below.
     */
    public static final int FROM_BOTTOM = 789321;
    /**
     * Items slide in from the right.
     */
    public static final int FROM_RIGHT = 891302;
    private static final MyLayoutAnimationHelper instance = new MyLayoutAnimationHelper();

    public static MyLayoutAnimationHelper getInstance() {
        return instance;
    }

    public void playLayoutAnimation(RecyclerView recyclerView, int type) {
        if (recyclerView == null) return;
        LayoutAnimationController controller = new LayoutAnimationController(
                type == FROM_RIGHT ? getAnimationSetFromRight() : getAnimationSetFromBottom(), 0.1f);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }

    public AnimationSet getAnimationSetFromBottom() {
        return fadeIn(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f));
    }

    private AnimationSet getAnimationSetFromRight() {
        return fadeIn(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f));
    }

    private AnimationSet fadeIn(TranslateAnimation translate) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translate);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(300);
        return set;
    }
}
