/*
 * Starts one-off animations on views: platform view animations for a horizontal shake, a
 * shrink-and-restore pulse and a slide with fade-in, and Rebound springs that write translationY
 * or scale on each update. Every method builds its animation and starts it at once, and nothing is
 * kept between calls. Each spring method sets the spring's start value before its end value, and
 * the listener copies the current value straight into the view.
 */
package com.sohu.quicknews.commonLib.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.core.view.ViewCompat;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringChain;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import java.util.List;

public class AnimationUtil {
    public static int ReboundFriction = 8;
    public static int ReboundTension = 40;
    public static int ReboundattachmentFriction = 8;
    public static int ReboundattachmentTension = 50;
    /**
     * 错误提示晃动动画
     * 
     * @param view
     */
    public static void startShakeByPropertyAnim(View view,float distance,long durationTime,int repeatCount) {
        if(view == null){
            return;
        }
        
        // Moves horizontally from +distance to -distance, and REVERSE makes each repeat swing
        // back; for distance 10 and repeatCount 3 that is four legs of durationTime each: 10→-10,
        // -10→10, 10→-10, -10→10.
        Animation animation = new TranslateAnimation(distance,-distance,0,0);
        Interpolator interpolator = new AccelerateInterpolator();
        animation.setInterpolator(interpolator);
        animation.setDuration(durationTime);
        animation.setRepeatCount(repeatCount);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
    
    public static void startScaleAnimation(View view){
        if(view == null){
            return;
        }
        // Scales to 60% about the view's centre, and one reversed repeat grows it back, so the
        // pulse takes 400 ms in all.
        ScaleAnimation animation = new ScaleAnimation(1.0f,0.6f,1.0f,0.6f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        Interpolator interpolator = new AccelerateInterpolator();
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(interpolator);
        view.startAnimation(animation);
    }

    /**
     * 纵向平移并渐显的动画，未传监听时可在结束后隐藏view
     *
     * @param view
     */
    public static void startTranslateAnimation(final View view, float toy,
                                               final boolean hide, long duration, Interpolator interpolator, Animation.AnimationListener animationListener) {
        if (view == null) {
            return;
        }
        TranslateAnimation ta;
        // toy is a fraction of the view's own height: -1 ends one full height above the start, 1
        // one full height below it.
        ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, toy);
        ta.setDuration(duration);
        if (interpolator != null) {
            ta.setInterpolator(interpolator);
        }
        // Made visible first so the slide and fade are drawn even if the view was hidden or gone.
        view.setVisibility(View.VISIBLE);
        // A caller-supplied listener replaces the built-in one, so the hide flag only takes effect
        // when animationListener is null.
        if (animationListener != null) {
            ta.setAnimationListener(animationListener);
        }else {
            ta.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (hide) {
                        view.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // Fades from transparent to opaque over the same duration, so both parts of the set run
        // side by side.
        AlphaAnimation aa = new AlphaAnimation(0, 1);
        aa.setDuration(duration);
        AnimationSet as = new AnimationSet(true);
        as.addAnimation(ta);
        as.addAnimation(aa);
        view.startAnimation(as);
    }

    public static void startReboundSpringChainAnimation(int mainTension,int mainFriction,int attachmentTension,int attachmentFriction,ViewGroup rootView,double currentValue,int springIndex){
        SpringChain chain = SpringChain.create(mainTension, mainFriction, attachmentTension, attachmentFriction);
        // Adds one spring per child in child order, so spring i drives the translationY of child
        // i.
        int childCount = rootView.getChildCount();
        for(int i=0;i<childCount;i++){
            final View view = rootView.getChildAt(i);
            chain.addSpring(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    float avalue = (float)spring.getCurrentValue();
                    view.setTranslationY(avalue);
                }
            });
        }
        List<Spring> springs = chain.getAllSprings();
        // Every spring starts at currentValue; 300, for example, puts each child 300 px below its
        // place before the chain pulls them in.
        for(int i=0;i<springs.size();i++){
            Spring spring = springs.get(i);
            spring.setCurrentValue(currentValue);
        }
        // Pulling the control spring to 0 moves the others through the chain's attachment tension
        // and friction; springIndex must be a valid child index, so rootView needs at least one
        // child.
        chain.setControlSpringIndex(springIndex).getControlSpring().setEndValue(0);
    }


    public static void startReboundAnimationOnScale(final View view){
        view.setVisibility(View.VISIBLE);
        SpringSystem springSystem = SpringSystem.create();
        Spring spring = springSystem.createSpring();
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(40, 4));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float mappedValue = (float) spring.getCurrentValue();
                // Value 4 maps to scale 1 - 4*0.25 = 0 and value 0 to scale 1; any negative value
                // while the spring settles gives a scale above 1.
                ViewCompat.setScaleX(view,1f-mappedValue*0.25f);
                ViewCompat.setScaleY(view,1f-mappedValue*0.25f);
            }
        });
        spring.setCurrentValue(4);
        spring.setEndValue(0);
    }

    public static void startReboundSpringOnY(final View view,
                                             int pos,
                                             double Tension, double Friction){
        /**弹簧动画*/
        Spring spring = SpringSystem.create().createSpring();
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(Tension, Friction));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float avalue = (float)spring.getCurrentValue();
                view.setTranslationY(avalue);
            }
        });
        spring.setCurrentValue(pos);
        // translationY starts at pos pixels and settles at 1, not 0.
        spring.setEndValue(1);
    }

}
