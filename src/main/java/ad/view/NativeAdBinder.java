/*
 * Connects a native ad's views to an AdClickListener. bind() reuses or adds a zero-size
 * ShowTrackingView in the container so that onAdShow fires when the container becomes visible. It
 * also sets tap listeners so that clickViews report onAdClicked and showViews report
 * onCreativeClicked, each with the stored entity. The constructor only stores references, so
 * nothing happens until bind() runs.
 */
package ad.view;

import app.ad.model.NativeAdData;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ad.utils.CollectionUtils;

import com.sohu.mptv.ad.sdk.module.model.entity.NativeAdEntity;

import java.util.List;

public class NativeAdBinder {

    public Context context;
    public NativeAdEntity entity;

    public ViewGroup container;
    public List<View> clickViews;
    public List<View> showViews;
    public NativeAdData.AdClickListener listener;
    public ShowTrackingView reportView;


    public NativeAdBinder(Context context, NativeAdEntity entity, ViewGroup container, List<View> clickViews, List<View> showViews, NativeAdData.AdClickListener listener) {
        this.context = context;
        this.entity = entity;
        this.container = container;
        this.clickViews = clickViews;
        this.showViews = showViews;
        this.listener = listener;
    }


    public void bind() {

        // Reusing a tracking view that is already in the container keeps repeated binds from
        // adding another one.
        if (container != null) {
            reportView = findReportView(container);
        }

        if (reportView == null) {
            reportView = new ShowTrackingView(context, container);
            container.addView(reportView);
        }


        // Listeners from an earlier bind are removed first. A view that appears in both lists ends
        // up with the showViews listener, because that list is handled last.
        clearListeners(clickViews);
        clearListeners(showViews);

        if (!CollectionUtils.isEmpty(clickViews)) {
            // One listener instance serves every view in the list, so its recorded coordinates are
            // those of the latest touch on any of them.
            TouchClickListener holder = new TouchClickListener() {
                @Override
                public void onTapped(View view, int downX, int downY, int upX, int upY) {
                    if (listener != null) {
                        listener.onAdClicked(view, entity);
                    }
                }
            };
            for (View view : clickViews) {
                view.setOnTouchListener(holder);
                view.setOnClickListener(holder);
            }
        }

        if (!CollectionUtils.isEmpty(showViews)) {
            TouchClickListener holder = new TouchClickListener() {
                @Override
                public void onTapped(View view, int downX, int downY, int upX, int upY) {
                    if (listener != null) {
                        listener.onCreativeClicked(view, entity);
                    }
                }
            };
            for (View view : showViews) {
                view.setOnTouchListener(holder);
                view.setOnClickListener(holder);
            }
        }
        // This callback replaces any callback set by an earlier bind, and only onShown is
        // forwarded to the listener.
        reportView.setCallback(new ShowTrackingView.Callback2() {
            @Override
            public void onVisible() {

            }

            @Override
            public void onHidden() {

            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {

            }

            @Override
            public void onShown(View view) {
                if (listener != null) {
                    listener.onAdShow(entity);
                }
            }
        });
        // Starts polling, unless the tracking view is already waiting for an earlier appearance to
        // end, which shows as a pending MSG_CHECK_VISIBLE.
        reportView.setReportShow(true);

    }

    private void clearListeners(List<View> views) {
        if (!CollectionUtils.isEmpty(views)) {
            for (View view : views) {
                view.setOnClickListener(null);
                view.setOnTouchListener(null);
            }
        }
    }

    /**
     * Only direct children are searched, and the first match wins. Returns null when no child is a
     * ShowTrackingView.
     */
    private ShowTrackingView findReportView(ViewGroup container) {
        ShowTrackingView view = null;
        for (int i = 0, size = container.getChildCount(); i < size; i++) {
            View child = container.getChildAt(i);
            if (child instanceof ShowTrackingView) {
                view = (ShowTrackingView) child;
                break;
            }
        }
        return view;
    }


}
