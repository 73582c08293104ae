/*
 * Zero-sized helper view, added to an ad container, that polls on the main looper whether the
 * watched view is visible to the user and reports each new showing to a ViewEventListener. Polling
 * starts when the view is attached and reporting is enabled. A SHOW message checks again every
 * second until the view is visible, then fires onViewShow and switches to HIDE polling. HIDE
 * polling continues while the view stays visible or the app is not in the foreground. Once the
 * view is hidden in the foreground, detection restarts, so the next appearance counts again.
 * Attach, detach and focus changes are passed on to the listener.
 */
package com.sohu.mptv.ad.sdk.module.interaction;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.mptv.ad.sdk.module.util.SystemUtil;
import com.sohu.mptv.ad.sdk.module.util.VisibleUtils;

/**
 * 检测View是否显示到屏幕
 */
public class DetectView extends View implements Handler.Callback {
    public static final int MSG_DETECT_HIDE = 200;
    public static final int MSG_DETECT_SHOW = 100;

    public ViewEventListener listener;

    public boolean attachedWindow = false;
    public boolean detecting = false;
    public boolean reportNewShow = false;

    public View view;
    /**
     * The handler is bound to the main looper with this view as its callback, so handleMessage and
     * its visibility checks run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), this);

    public DetectView(Context context, View view) {
        super(context);
        this.view = view;
        // A 0x0 layout keeps the helper from taking space in the parent, while it still receives
        // attach and detach callbacks.
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    private void notifyViewAttach() {
        if (listener != null) {
            listener.onAttachToWindow();
        }
    }

    private void notifyViewDetach() {
        if (listener != null) {
            listener.onDetachFromWindow();
        }
    }

    private void notifyViewShow() {
        if (listener != null) {
            listener.onViewShow(view);
        }
    }

    private void notifyWindowFocus(boolean hasFocus) {
        if (listener != null) {
            listener.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Polling starts at most once per chain: detecting blocks a second SHOW chain, and nothing
     * starts while reportNewShow is false.
     */
    private void startDetect() {
        if (!detecting && reportNewShow) {
            handler.sendEmptyMessage(MSG_DETECT_SHOW);
            detecting = true;
        }
    }

    private void stopDetect() {
        if (detecting) {
            // Passing null removes every pending message, including any queued HIDE check.
            handler.removeCallbacksAndMessages(null);
            detecting = false;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_DETECT_SHOW:
                if (detecting) {
                    if (VisibleUtils.isViewVisibleToUser(view)) {
                        stopDetect();
                        // stopDetect runs first, so detecting is cleared and the HIDE check queued
                        // next is not removed by it. Had the order been reversed, stopDetect would
                        // drop that HIDE message.
                        handler.sendEmptyMessageDelayed(MSG_DETECT_HIDE, 1000);
                        notifyViewShow();
                    } else {
                        // Not yet visible: check again one second later. For example, a view that
                        // becomes visible 2.5s after attach is reported on the check near 3s.
                        handler.sendEmptyMessageDelayed(MSG_DETECT_SHOW, 1000);
                    }
                }
                break;
            case MSG_DETECT_HIDE:
                // Treating a non-foreground app like a visible view keeps HIDE polling alive, so
                // leaving the app and returning does not by itself count as a new showing.
                boolean currentForeground = SystemUtil.isForeground(getContext(), getContext().getPackageName());
                if (VisibleUtils.isViewVisibleToUser(view) || !currentForeground) {
                    // View是否还展示中
                    handler.sendEmptyMessageDelayed(MSG_DETECT_HIDE, 1000);
                    break;
                }
                // View被隐藏后判断当前View是否attach, 如果是则重新检测其显示
                if (attachedWindow && reportNewShow) {
                    setReportShow(true);
                }
                break;
            default:
                break;
        }
        return true;
    }

    ////////////// Override /////////////

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Polling starts on attach only if setReportShow(true) was called before; otherwise it
        // waits for that call.
        startDetect();
        attachedWindow = true;
        notifyViewAttach();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // In the HIDE phase detecting is already false, so stopDetect removes nothing. Clearing
        // attachedWindow is what keeps a remaining HIDE check from restarting SHOW polling.
        attachedWindow = false;
        stopDetect();
        notifyViewDetach();
    }

    @Override
    public void onFinishTemporaryDetach() {
        // Temporary detach and reattach only notify the listener; flags and queued checks stay as
        // they are.
        super.onFinishTemporaryDetach();
        notifyViewAttach();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        notifyViewDetach();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        notifyWindowFocus(hasFocus);
    }

    //////////// Public Api /////////////

    public void setCallback(ViewEventListener listener) {
        this.listener = listener;
    }

    public void setReportShow(boolean reportNewShow) {
        this.reportNewShow = reportNewShow;
        // While a HIDE check is queued, enabling reporting does nothing, so a view that is still
        // visible is not reported twice. The HIDE pass restarts detection itself once the view is
        // hidden.
        if (reportNewShow && !detecting && !handler.hasMessages(MSG_DETECT_HIDE)) {
            startDetect();
        } else if (!reportNewShow && detecting) {
            // Disabling reporting while polling cancels all queued checks.
            stopDetect();
        }
    }

    public interface ViewEventListener {
        void onAttachToWindow();

        void onDetachFromWindow();

        void onViewShow(View view);

        void onWindowFocusChanged(boolean focus);
    }
}
