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
        AnimationSet set = new AnimationSet(true);
        if (type == FROM_RIGHT) {
            set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f));
        } else {
            set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f));
        }
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(300);
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.1f);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }
}
