/*
 * Drives a WaveView's wave animation by running three ObjectAnimators together in one AnimatorSet
 * built in the constructor. The animators set waveShiftRatio, waterLevelRatio and amplitudeRatio
 * on the view by property name, so the view needs setters with those names. startAnimation also
 * turns the wave on before playing the set.
 */
package com.sohu.businesslibrary.articleModel.manager;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.sohu.businesslibrary.articleModel.widget.WaveView;

import java.util.ArrayList;
import java.util.List;

public class WaveHelper {
    private WaveView waveView;

    private AnimatorSet animatorSet;

    public WaveHelper(WaveView waveView) {
        this.waveView = waveView;
        setupAnimators();
    }

    private void setupAnimators() {
        List<Animator> animatorList = new ArrayList<>();
        // Moves the wave phase linearly from 0 to 1 every 8 seconds and repeats without end.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(8000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(waveShiftAnim);

        // Plays once: the level rises from 0.5 to 1 over 10 seconds, slowing as it nears the top,
        // and then stays at 1.
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0.5f, 1f);
        waterLevelAnim.setDuration(10000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animatorList.add(waterLevelAnim);

        // With REVERSE, the amplitude swings 0.04 to 0.05 and back, each leg taking 5 seconds, so
        // a full cycle lasts 10 seconds.
        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.04f, 0.05f);
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(amplitudeAnim);

        animatorSet=new AnimatorSet();
        animatorSet.playTogether(animatorList);
    }
    /**
     * end, rather than cancel, moves the animators to their end values.
     */
    public void stopAnimation(){
        if(animatorSet!=null){
            animatorSet.end();
        }
    }
    public void startAnimation(){
        // Shows the wave before the animators start, so the first animated frames draw it.
        waveView.setShowWave(true);
        if(animatorSet!=null){
            animatorSet.start();
        }
    }

}
