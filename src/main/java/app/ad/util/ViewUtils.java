/*
 * Caches screen metrics in static fields and offers small view helpers for visibility, margins,
 * fades, sizes and unit conversion. The cached metrics start at -1. They are filled together from
 * a context's resources the first time a getter runs with a non-null context while any of them is
 * still unset, and after that they are reused as they are. The view helpers accept a null view and
 * then do nothing or return null or false.
 */
package app.ad.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ad.config.SwitchPreferences;

public class ViewUtils {
    /**
     * -1 marks a value that has not been read; checkInfoNull returns true while any of the five is
     * still unset.
     */
    public static float density  = -1;
    public static int densityDpi = -1;
    public static float scaledDensity = -1;
    public static int screenWidth  = -1;
    public static int screenHeight = -1;

    public static boolean checkInfoNull(){
        return density < 0 || densityDpi < 0 || scaledDensity < 0 || screenWidth < 0 || screenHeight < 0;
    }

    public static int getDensityDpi(Context context){
        initScreenInfo(context);
        return densityDpi;
    }

    public static int getScreenHeight(Context context){
        initScreenInfo(context);
        return screenHeight;
    }

    public static int getScreenWidth(Context context){
        initScreenInfo(context);
        return screenWidth;
    }

    public static void initScreenInfo(Context context){
        // A null context leaves the fields at -1, so the getters then return -1.
        if (context == null) return;
        if (!checkInfoNull()) return;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        density = displayMetrics.density;
        densityDpi = displayMetrics.densityDpi;
        scaledDensity = displayMetrics.scaledDensity;
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public static float dpToPx(Context context, float dpVal) {
        initScreenInfo(context);
        // Adds 0.5 but keeps the float, so density 3.0 and 10 dp give 30.5; a caller that casts to
        // int gets the rounded value.
        return getDensity(context) * dpVal + 0.5f;
    }

    public static void fadeIn(final View target) {
        if (target == null) return;

        setVisibilityIfChanged(target, View.VISIBLE);
        // The view is made visible first, so the alpha animation from 0 to 1 over 300 ms can be
        // seen.
        ObjectAnimator tapInAnimator = ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1f);
        tapInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        tapInAnimator.setDuration(300);
        tapInAnimator.start();
    }

    @Nullable
    public static int[] getLocationOnScreen(View target) {
        // Returns null for an invisible or gone view; otherwise returns the view's top-left corner
        // in screen coordinates.
        if (target == null || target.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        return location;
    }

    @Nullable
    public static int[] getViewSize(View target) {
        if (target == null) {
            return null;
        }
        // Width and height come from the last layout pass, so a view that has not been laid out
        // yet gives {0, 0}.
        return new int[]{target.getWidth(), target.getHeight()};
    }

    public static int  spToPx(float sp) { //sp to px
        // Uses the system resources instead of the cache and rounds to the nearest value: 14 sp at
        // scaled density 2.625 is 36.75 + 0.5, truncated to 37.
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static float getDensity(Context context) {
        initScreenInfo(context);
        return density;
    }

    /**
     * 设置visibility
     */
    public static void setVisibilityIfChanged(final View target, final int visibility){
        if (target == null) return;
        // Values other than VISIBLE, INVISIBLE and GONE are ignored, and a value equal to the
        // current one is not set again.
        if (target.getVisibility() != visibility && isValidVisibility(visibility)) {
            target.setVisibility(visibility);
        }
    }

    public static boolean isValidVisibility(int value) {
        return value == View.VISIBLE || value == View.GONE || value == View.INVISIBLE;
    }

    /**
     * 可见性
     */
    public static boolean isVisible(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        return true;
    }

    /**
     * 设置文本
     */
    public static void setTextIfNotEmpty(TextView view, CharSequence text) {
        if (view == null || TextUtils.isEmpty(text)) {
            return;
        }
        view.setText(text);
    }

    /**
     * 设置margin
     */
    public static void setMargins(final View target, int lme, int tme, int rme, int bme) {
        if (target == null) {
            return;
        }
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // Only layout params that carry margins are changed; other types are left alone.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewUtils.applyMargins(target, (ViewGroup.MarginLayoutParams) params, lme, tme, rme, bme);
        }
    }

    /**
     * 应用margin，值为 -3 的方向保持不变
     */
    public static void applyMargins(final View target, ViewGroup.MarginLayoutParams marginParams, int lme, int tme,
                                    int rme, int bme) {
        if (target == null || marginParams == null) {
            return;
        }

        // Skips setLayoutParams, and the relayout it requests, when all four margins already equal
        // the arguments.
        if (marginParams.leftMargin == lme && marginParams.topMargin == tme && marginParams.rightMargin == rme
                && marginParams.bottomMargin == bme) {
            return;
        }

        // -3 keeps the current margin on that side, so (10, -3, 10, -3) changes only left and
        // right.
        if (lme != -3) {
            marginParams.leftMargin = lme;
        }

        if (tme != -3) {
            marginParams.topMargin = tme;

        }

        if (rme != -3) {
            marginParams.rightMargin = rme;
        }

        if (bme != -3) {
            marginParams.bottomMargin = bme;
        }
        target.setLayoutParams(marginParams);
    }

    /**
     * 淡出
     */
    public static void fadeOut(final View target) {
        if (target == null) return;
        ObjectAnimator tapInAnimator = ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0f);
        tapInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the 800 ms fade the view is hidden, and alpha is then reset to 1 at once
                // so the view is opaque the next time it is shown.
                ViewUtils.setVisibilityIfChanged(target, View.GONE);
                ObjectAnimator handleChangeAnimator = ObjectAnimator.ofFloat(target, "alpha", 0f, 1.0f);
                handleChangeAnimator.setDuration(0);
                handleChangeAnimator.start();
            }
        });
        tapInAnimator.setDuration(800);
        tapInAnimator.start();
    }

    public static boolean isValidImage2(int width, int height){
        Logger2.debug("isValidImage  width = " + width + ", height = " + height);
        try {
            Logger2.debug("isValidImage() 1.0f * width / height = " + 1.0f * width / height);
            float filterRatio = SwitchPreferences.getFilterRatio();
            // Rejects images whose width-to-height ratio is below the configured filter: 600x400
            // gives 1.5, which fails a filter of 1.6. Float division does not throw on a zero
            // height. A width above 0 gives infinity, which passes. 0x0 gives NaN, which compares
            // false and so also passes.
            if((1.0f * width / height) < filterRatio){
                return false;
            }
        } catch (Exception e) {
            Logger2.error(e);
            return false;
        }
        return true;
    }
}
