/*
 * Puts an ad view into an inflated splash layout and animates the click prompt below it.
 * setupAdView inflates the container, stores its key child views in static fields and inserts the
 * ad view. updateClickArea, getGuideline, getClickArea and getClickAreaRect read those statics, so
 * they need setupAdView to have run first and act on the most recently built container. The prompt
 * text comes from resolveClickType, and the prompt slides in over one second in a way that depends
 * on whether the ad is fullscreen.
 */
package com.sohu.mptv.ad.sdk.module.view;

import app.ad.model.NativeAdData;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.sohu.mptv.ad.sdk.R;

public class SplashWrapper {
    /**
     * The mode value that turns on the shake prompt in setupAdView.
     */
    public static final int SHAKE_TYPE = 1;
    public final int mode = 0;

    /**
     * Kind of action a click performs, as chosen by resolveClickType.
     */
    public enum TYPE
    {
        DEEPLINK,
        URL,
        DOWNLOAD,
    }

    /**
     * Static and shared by every caller; each setupAdView call overwrites these references.
     */
    public static ConstraintLayout splashContainer;
    public static LinearLayout clickArea;
    public static FrameLayout adContainer;
    public static FrameLayout brandContainer;
    public static LinearLayout privacyShakeLayout;
    public static Guideline guideline;
    public static Context context;

    /**
     * Passes -1 as mode, which never equals SHAKE_TYPE, so no shake prompt is shown and the brand
     * area stays visible.
     */
    public static View wrapView(View adView, Context context) {
        return setupAdView(adView, context, false, -1);
    }
    public static View wrapViewWithMode(View adView, Context context, int mode) {
        return setupAdView(adView, context, false, mode);
    }

    /**
     * With hideShot the brand strip is hidden and the shake layout's bottom margin is zeroed in
     * place; the container has not been laid out yet, so the new margin is read at its first
     * layout.
     */
    public static View setupAdView(View adView, Context context, boolean hideShot, int mode) {
        // Each call inflates a fresh container, so views from an earlier splash are not reused.
        splashContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.splashcontainer, null, false);
        adContainer = splashContainer.findViewById(R.id.adcontainer);
        clickArea = splashContainer.findViewById(R.id.click_area);
        guideline = splashContainer.findViewById(R.id.guideline);
        brandContainer = splashContainer.findViewById(R.id.brandcontainer);
        privacyShakeLayout = splashContainer.findViewById(R.id.open_privacy_shake_layout);

        if (splashContainer.getParent() != null) {
            ((ViewGroup) splashContainer.getParent()).removeView(splashContainer);
        }

        // Clears the ad slot before adding; addView throws IllegalStateException if adView still
        // has a parent.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        if (hideShot) {
            // hide shot
            FrameLayout brandContainer = splashContainer.findViewById(R.id.brandcontainer);
            brandContainer.setVisibility(View.GONE);

            LinearLayout privacyShakeLayout = splashContainer.findViewById(R.id.open_privacy_shake_layout);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) privacyShakeLayout.getLayoutParams();
            params.bottomMargin = 0;
        }
        // Shake mode shows the shake layout, starts its frame animation and makes the click area
        // INVISIBLE, so it keeps its space but is not seen.
        if (mode == SHAKE_TYPE) {
            LinearLayout privacyShakeLayout = splashContainer.findViewById(R.id.open_privacy_shake_layout);
            privacyShakeLayout.setVisibility(View.VISIBLE);

            ImageView privacyShakeImage = splashContainer.findViewById(R.id.privacy_shake_image);
            // The cast below needs this resource to be an animation-list, otherwise it throws
            // ClassCastException.
            Drawable privacyShakeDrawable = context.getResources().getDrawable(R.drawable.animation_open_privacy_shake);
            privacyShakeImage.setImageDrawable(privacyShakeDrawable);
            ((AnimationDrawable)privacyShakeDrawable).start();
            splashContainer.findViewById(R.id.click_area).setVisibility(View.INVISIBLE);
        }
        return splashContainer;
    }

    public static Guideline getGuideline() {
        return guideline;
    }

    /**
     * Priority is deeplink, then download, then landing page: an ad with both a deeplink and a
     * download URL gives DEEPLINK. A null ad or one with all three empty falls back to URL.
     */
    public static SplashWrapper.TYPE resolveClickType(NativeAdData nativeAdData) {
        if (nativeAdData == null) {
            return SplashWrapper.TYPE.URL;
        }
        if (!TextUtils.isEmpty(nativeAdData.getDeeplinkUrl())) {
            return SplashWrapper.TYPE.DEEPLINK;
        }
        if (!TextUtils.isEmpty(nativeAdData.getDownloadUrl())) {
            return SplashWrapper.TYPE.DOWNLOAD;
        }
        if (!TextUtils.isEmpty(nativeAdData.getLandingUrl())) {
            return SplashWrapper.TYPE.URL;
        }
        return SplashWrapper.TYPE.URL;
    }


    /**
     * Sets the prompt to open a third-party app, download it, or open the detail page, then
     * animates it; a null ad returns with nothing changed.
     */
    @MainThread
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void updateClickArea(NativeAdData nativeAdData, Context context) {
        if (null == nativeAdData) {
            return;
        }
        SplashWrapper.TYPE type = resolveClickType(nativeAdData);
        TextView clickAreaText = splashContainer.findViewById(R.id.click_area_text);
        switch (type) {
            case DEEPLINK:
                clickAreaText.setText("点击跳转第三方应用");
                break;
            case DOWNLOAD:
                clickAreaText.setText("点击下载第三方应用");
                break;
            case URL:
                clickAreaText.setText("点击跳转详情页面");
                break;
            default:
                clickAreaText.setText("点击跳转详情页面");
                break;
        }
        // Fullscreen moves the guideline end offset from minus the click area's height to 0, e.g.
        // -150 to 0 for a 150 px area. This needs a fixed pixel height, since WRAP_CONTENT (-2)
        // would only animate from 2 to 0.
        if (nativeAdData.isFullscreen()) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(-clickArea.getLayoutParams().height, 0);
            valueAnimator.setDuration(1000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int height = (int) animation.getAnimatedValue();
                    getGuideline().setGuidelineEnd(height);
                }
            });
            valueAnimator.start();
        } else {
            // Otherwise the click area's bottom margin grows from 0 to the brand strip's height,
            // lifting it above the strip; setLayoutParams on each frame asks for a new layout.
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) clickArea.getLayoutParams();

            ValueAnimator va = ValueAnimator.ofInt(0, brandContainer.getLayoutParams().height);
            final int mDelay = 1000;
            va.setDuration(mDelay);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    Integer value = (Integer) animator.getAnimatedValue();
                    layoutParams.setMargins(0, 0, 0, value.intValue());
                    clickArea.setLayoutParams(layoutParams);
                }
            });
            va.start();
        }
    }

    public static LinearLayout getClickArea() {
        return clickArea;
    }

    /**
     * Hit rectangle in the parent's coordinates; throws NullPointerException if setupAdView has
     * not run.
     */
    public static Rect getClickAreaRect() {
        Rect r = new Rect();
        clickArea.getHitRect(r);
        return r;
    }

}
