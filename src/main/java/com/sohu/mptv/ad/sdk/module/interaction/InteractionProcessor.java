/*
 * Connects an ad's views to a NativeAd.AdViewEventListener. process() reuses or adds a DetectView
 * in the parent container to track impressions, then replaces the click and touch listeners on the
 * click views and the creative views. Clicks on the first list are reported as onAdClick and
 * clicks on the second as onAdCreateClick, each with the stored NativeAdEntity. Each new showing
 * found by the DetectView is reported as onAdImpression. The constructor only stores its
 * arguments; nothing is bound until process() is called.
 */
package com.sohu.mptv.ad.sdk.module.interaction;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.mptv.ad.sdk.module.model.NativeAd;
import com.sohu.mptv.ad.sdk.module.model.entity.NativeAdEntity;
import ad.utils.CollectionUtils;

import java.util.List;

public class InteractionProcessor {

    public NativeAdEntity nativeAd;
    public Context context;

    public List<View> clickViews;
    public List<View> createViews;
    public ViewGroup parent;
    public DetectView detectView;
    public NativeAd.AdViewEventListener adViewEventListener;

    public InteractionProcessor(Context context, NativeAdEntity nativeAd, ViewGroup parent, List<View> clickViews, List<View> createViews,
                                NativeAd.AdViewEventListener adViewEventListener) {
        this.context = context;
        this.nativeAd = nativeAd;
        this.parent = parent;
        this.clickViews = clickViews;
        this.createViews = createViews;
        this.adViewEventListener = adViewEventListener;
    }

    private void clearEvent(List<View> views) {
        if (CollectionUtils.isEmpty(views)) {
            return;
        }
        for (View view : views) {
            view.setOnClickListener(null);
            view.setOnTouchListener(null);
        }
    }

    private DetectView findDetectView(ViewGroup parent) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof DetectView) {
                return (DetectView) child;
            }
        }
        return null;
    }

    public void process() {
        // 寻找已有的检测View
        if (parent != null) {
            // Reusing an existing DetectView keeps repeated process() calls on the same container
            // from stacking detectors. Only direct children are searched.
            detectView = findDetectView(parent);
        }
        if (detectView == null) {
            detectView = new DetectView(context, parent);
            parent.addView(detectView);
        }
        // 清除点击
        clearEvent(clickViews);
        // Listeners on both lists are cleared first, so views bound by an earlier call lose their
        // old handlers.
        clearEvent(createViews);

        // 添加点击事件
        if (!CollectionUtils.isEmpty(clickViews)) {
            // One listener instance is shared by all click views, so its stored press positions
            // are overwritten by whichever view was touched last.
            AdOnClickListener listener = new AdOnClickListener() {
                @Override
                public void onAdViewClicked(View view, int downX, int downY, int upX, int upY) {
                    if (adViewEventListener != null) {
                        adViewEventListener.onAdClick(view, nativeAd);
                    }
                }
            };
            for (View view : clickViews) {
                view.setOnTouchListener(listener);
                // The touch listener is set together with the click listener so AdOnClickListener
                // records press positions before the click fires; onAdClick does not pass those
                // positions on.
                view.setOnClickListener(listener);
            }
        }

        // 添加创意点击事件
        if (!CollectionUtils.isEmpty(createViews)) {
            AdOnClickListener listener = new AdOnClickListener() {
                @Override
                public void onAdViewClicked(View view, int downX, int downY, int upX, int upY) {
                    if (adViewEventListener != null) {
                        adViewEventListener.onAdCreateClick(view, nativeAd);
                    }
                }
            };
            for (View view : createViews) {
                view.setOnTouchListener(listener);
                view.setOnClickListener(listener);
            }
        }

        // 添加View监听
        detectView.setCallback(new DetectView.ViewEventListener() {
            @Override
            public void onAttachToWindow() {
            }

            @Override
            public void onDetachFromWindow() {
            }

            @Override
            public void onViewShow(View view) {
                if (adViewEventListener != null) {
                    adViewEventListener.onAdImpression(nativeAd);
                }
            }

            @Override
            public void onWindowFocusChanged(boolean focus) {
            }
        });

        // Enabling reporting starts SHOW polling now if the DetectView is already attached, and
        // otherwise on attach. Nothing starts while a HIDE check is still queued.
        detectView.setReportShow(true);
    }
}
