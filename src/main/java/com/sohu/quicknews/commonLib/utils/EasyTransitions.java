/*
 * Animates chosen views from where they sat in a launching activity to their place in the launched
 * one, and back again on exit. The start methods call options.update() to capture each view's
 * attributes, store the list in the intent under EXTRA_TRANSITION_OPTIONS and launch with the
 * window animation turned off. In the new activity, runEnterAnimation reads that list, finds each
 * view by id and, before its first draw, scales and moves it onto the recorded rectangle, then
 * animates it to its own layout. runReturnAnimation reads the same extra, animates the views back
 * to the recorded rectangle and finishes the activity after the duration.
 */
package com.sohu.quicknews.commonLib.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import java.util.ArrayList;

/**
 * Easily transition a set of views between two activities.
 * Transition set is configured by EasyTransitionOptions
 */
public class EasyTransitions {
    /**
     * Intent extra key written by the launching side and read by both animation paths.
     */
    public final static String EXTRA_TRANSITION_OPTIONS = "easy_transition_options";
    /**
     * Duration in milliseconds used by the overloads that take none; it is passed to both
     * setDuration and postDelayed.
     */
    public final static long DEFAULT_DURATION_MS = 200;

    /**
     * Specifies a list of views to transition to an activity intent
     *
     * @param intent  original activity intent
     * @param options view transition details
     */
    public static void startWithTransition(Intent intent, EasyTransitionOptions options) {
        //capture attributes of every target view
        options.update();

        //attach transition details to the activity intent
        intent.putParcelableArrayListExtra(EXTRA_TRANSITION_OPTIONS, options.getAttrs());

        //launch another activity with custom enter animation
        Activity activity = options.getActivity();
        // overridePendingTransition is called right after startActivity to replace the default
        // window animation with none, so the view animation is the only visible transition.
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Specifies a list of views to transition to an activity intent
     *
     * @param intent   original activity intent
     * @param options  view transition details
     * @param reqCode  reqCode
     */
    public static void startForResultWithTransition(Intent intent, int reqCode, EasyTransitionOptions options) {
        //capture attributes of every target view
        options.update();

        //attach transition details to the activity intent
        intent.putParcelableArrayListExtra(EXTRA_TRANSITION_OPTIONS, options.getAttrs());

        //launch another activity with custom enter animation
        Activity activity = options.getActivity();
        // Same launch as startWithTransition, but the result returns to the launching activity
        // under reqCode.
        activity.startActivityForResult(intent, reqCode);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Must run after the layout is set, because views are looked up by id at once; views missing
     * from the layout are skipped. A missing or empty extra does nothing.
     */
    public static void runEnterAnimation(final Activity activity,
                                         long duration,
                                         Interpolator interpolator,
                                         ViewPropertyAnimatorListener animatorListener,
                                         ViewPropertyAnimatorUpdateListener animatorUpdateListener) {
        Intent intent = activity.getIntent();
        ArrayList<EasyTransitionOptions.ViewAttrs> viewAttrs = intent.getParcelableArrayListExtra(EXTRA_TRANSITION_OPTIONS);
        // Kept in the intent, so runReturnAnimation can read the same views.

        animateViewsIn(activity, viewAttrs, duration, interpolator, animatorListener, animatorUpdateListener);
    }

    /**
     * The overloads pass null for any omitted interpolator or listener, and DEFAULT_DURATION_MS
     * for an omitted duration.
     */
    public static void runEnterAnimation(Activity activity, long duration, ViewPropertyAnimatorListener animatorListener) {
        runEnterAnimation(activity, duration, null, animatorListener, null);
    }

    public static void runEnterAnimation(Activity activity, long duration, ViewPropertyAnimatorListener animatorListener,
                                         ViewPropertyAnimatorUpdateListener animatorUpdateListener) {
        runEnterAnimation(activity, duration, null, animatorListener, animatorUpdateListener);
    }

    public static void runEnterAnimation(Activity activity, Interpolator interpolator, ViewPropertyAnimatorListener animatorListener) {
        runEnterAnimation(activity, DEFAULT_DURATION_MS, interpolator, animatorListener, null);
    }

    public static void runEnterAnimation(Activity activity, ViewPropertyAnimatorListener animatorListener) {
        runEnterAnimation(activity, DEFAULT_DURATION_MS, null, animatorListener, null);
    }

    public static void runEnterAnimation(Activity activity) {
        runEnterAnimation(activity, DEFAULT_DURATION_MS, null, null, null);
    }

    private static void animateViewsIn(final Activity activity, ArrayList<EasyTransitionOptions.ViewAttrs> viewAttrsList, long duration, Interpolator interpolator, ViewPropertyAnimatorListener animatorListener, ViewPropertyAnimatorUpdateListener animatorUpdateListener) {
        if (viewAttrsList == null || viewAttrsList.size() == 0) {
            return;
        }

        for (final EasyTransitionOptions.ViewAttrs attrs : viewAttrsList) {
            final View view = activity.findViewById(attrs.id);
            if (view == null) {
                continue;
            }

            // Waits for the pre-draw pass so the view has its final size and screen position. The
            // listener removes itself first, so the setup runs once per view.
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);

                    int[] sLocation = new int[2];
                    view.getLocationOnScreen(sLocation);
                    // A top-left pivot keeps the top-left corner fixed while scaling, so the
                    // translation alone places it at the recorded start point. Example: recorded
                    // startX 100 and on-screen x 40 give translationX 60; the view is drawn at
                    // 100, then animated back to zero offset.
                    view.setPivotX(0);
                    view.setPivotY(0);
                    view.setScaleX(attrs.width / view.getWidth());
                    view.setScaleY(attrs.height / view.getHeight());
                    view.setTranslationX(attrs.startX - sLocation[0]);
                    view.setTranslationY(attrs.startY - sLocation[1]);
                    ViewCompat.animate(view).scaleX(1).scaleY(1).translationX(0).translationY(0)
                            .setDuration(duration)
                            .setInterpolator(interpolator)
                            .setListener(animatorListener)
                            .setUpdateListener(animatorUpdateListener)
                            .withLayer()
                            .start();
                    // Returning true lets this frame draw, already in the start state.
                    return true;
                }
            });
        }
    }

    /**
     * Used in place of finish(): it finishes the activity itself once the views have moved back.
     */
    public static void runReturnAnimation(Activity activity, long duration, Interpolator interpolator) {
        Intent intent = activity.getIntent();
        ArrayList<EasyTransitionOptions.ViewAttrs> viewAttrs = intent.getParcelableArrayListExtra(EXTRA_TRANSITION_OPTIONS);

        animateViewsOut(activity, viewAttrs, duration, interpolator);
    }

    public static void runReturnAnimation(Activity activity, Interpolator interpolator) {
        runReturnAnimation(activity, DEFAULT_DURATION_MS, interpolator);
    }

    public static void runReturnAnimation(Activity activity, long duration) {
        runReturnAnimation(activity, duration, null);
    }

    public static void runReturnAnimation(Activity activity) {
        runReturnAnimation(activity, DEFAULT_DURATION_MS, null);
    }

    private static void animateViewsOut(final Activity activity, ArrayList<EasyTransitionOptions.ViewAttrs> viewAttrsList, long duration, Interpolator interpolator) {
        if (viewAttrsList == null || viewAttrsList.size() == 0) {
            return;
        }

        for (final EasyTransitionOptions.ViewAttrs attrs : viewAttrsList) {
            View view = activity.findViewById(attrs.id);
            // Views absent from this layout are skipped, as on the way in.
            if (view == null) {
                continue;
            }

            int[] sLocation = new int[2];
            view.getLocationOnScreen(sLocation);
            view.setPivotX(0);
            view.setPivotY(0);
            // Reverse of the enter setup: animates from the current layout to the scale and offset
            // of the recorded rectangle, with the same top-left pivot.
            ViewCompat.animate(view).scaleX(attrs.width / view.getWidth())
                    .scaleY(attrs.height / view.getHeight())
                    .translationX(attrs.startX - sLocation[0])
                    .translationY(attrs.startY - sLocation[1])
                    .setInterpolator(interpolator)
                    .setDuration(duration)
                    .withLayer()
                    .start();
        }

        // The early return above guarantees at least one entry here.
        final int firstId = viewAttrsList.get(0).id;
        View firstView = activity.findViewById(firstId);
        if (firstView == null) {
            firstView = activity.getWindow().getDecorView();
        }
        // The activity finishes one duration after the animation starts, timed on the first
        // recorded view (or the window, when that view is absent), with the default exit
        // animation suppressed.
        firstView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // overridePendingTransition after finish keeps the closing from adding a window
                // animation on top of the view animation.
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }, duration);
    }
}
