/*
 * Drives a WaveView with three property animators that are built once in the constructor and
 * played together: an endless horizontal wave shift, a single water-level rise and an endlessly
 * oscillating amplitude. start turns the wave on and plays the set; stop ends it. ObjectAnimator
 * sets the properties by name, so WaveView must expose setters matching these property names.
 */
package com.sohu.quicknews.articleModel.support;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.sohu.quicknews.articleModel.widget.WaveView;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理波浪效果的动画
 */
public class WaveAnimator {
    private WaveView waveView;
    private AnimatorSet animatorSet;

    public WaveAnimator(WaveView waveView) {
        this.waveView = waveView;
        buildAnimators();
    }

    public void start(){
        waveView.setShowWave(true);
        if(animatorSet != null)
            animatorSet.start();
    }

    private void buildAnimators() {
        // 动画列表
        List<Animator> animatorList = new ArrayList<>();

        // 波浪水平平移动画
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        // Linear timing with infinite repeat gives a constant-speed loop of one full shift cycle
        // every 8 seconds.
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(8000L);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(waveShiftAnim);

        // 水位上涨动画
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0.5f, 1f);
        // Runs once over 10 seconds, from half to full, slowing as it nears 1.
        waterLevelAnim.setDuration(10000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animatorList.add(waterLevelAnim);
        // 振幅变化
        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.04f, 0.05f);
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes the amplitude go 0.04 to 0.05 and back, 5 seconds each way, so it pulses
        // instead of jumping back to the start.
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(amplitudeAnim);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
    }

    public void stop(){
        // end() rather than cancel() puts each animator at its end value, so the water level is
        // left at full.
        if(animatorSet != null)
           animatorSet.end();
    }
}
