/*
 * Zero-size view placed in a layout to watch another view and tell Callback2 each time that view
 * appears. Attaching, or calling setReportShow(true), starts a main-thread handler loop that
 * checks visibility once a second. The first visible check fires onShown and switches to a second
 * loop, which waits until the view is hidden while the app is in the foreground and then re-arms
 * the first loop. Window attach, detach and focus changes are also passed to the callback.
 */
package ad.view;

import ad.utils.DeviceUiUtils;
import app.ad.util.ViewUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

public class ShowTrackingView extends View implements Handler.Callback {

    /**
     * MSG_START_CHECK drives the loop that waits for the view to appear, and MSG_CHECK_VISIBLE
     * drives the loop that waits for it to disappear.
     */
    public static final int MSG_START_CHECK = 100;
    public static final int MSG_CHECK_VISIBLE = 200;

    public Handler handler;

    public Callback2 callback;

    public View trackedView;

    public boolean attached = false;

    /**
     * True only while the MSG_START_CHECK loop runs, and false during the MSG_CHECK_VISIBLE loop.
     */
    public boolean checking = false;

    /**
     * Gate for show reporting: startCheck does nothing while it is false, and clearing it through
     * setReportShow stops a running check.
     */
    public boolean reportShow = false;
    public List<View> refClickViews;
    public List<View> refCreativeViews;

    public ShowTrackingView(Context context, View view) {
        super(context);
        handler = new Handler(Looper.getMainLooper(), this);
        trackedView = view;
        // Zero width and height, so the view takes no space in its parent.
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    private void notifyFocusChanged(boolean hasWindowFocus) {
        if (callback != null) {
            callback.onWindowFocusChanged(hasWindowFocus);
        }
    }

    private void notifyHidden() {
        if (callback != null) {
            callback.onHidden();
        }
    }

    private void notifyShown() {
        if (callback != null) {
            callback.onShown(trackedView);
        }
    }

    private void startCheck() {
        if (checking || !reportShow) return;
        checking = true;
        handler.sendEmptyMessage(MSG_START_CHECK);
    }

    private void stopCheck() {
        if (!checking) return;
        checking = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case MSG_START_CHECK:
                // If checking has been cleared, the loop ends here without rescheduling.
                if (checking) {
                    if (ViewUtils.isVisible(trackedView)) {//可见性检测
                        // stopCheck must run first: it clears the whole queue, so sending
                        // MSG_CHECK_VISIBLE before it would lose that message.
                        stopCheck();
                        handler.sendEmptyMessageDelayed(MSG_CHECK_VISIBLE, 1000);//自己发一个 开启可见性检测
                        notifyShown();//通知可见
                    } else {
                        handler.sendEmptyMessageDelayed(MSG_START_CHECK, 1000);//稍后重新检测
                    }
                }
                break;
            case MSG_CHECK_VISIBLE:
                // While the app is in the background the view counts as still shown, so leaving
                // and returning to the app does not produce a new onShown.
                boolean isAppForeground = DeviceUiUtils.isAppForeground(getContext(), getContext().getPackageName());
                if (ViewUtils.isVisible(trackedView) || !isAppForeground) {
                    handler.sendEmptyMessageDelayed(MSG_CHECK_VISIBLE, 1000);
                } else {
                    if (attached && reportShow) {
                        // Re-arming restarts MSG_START_CHECK polling so the next appearance fires
                        // onShown again; a detached view, or one whose reporting was turned off,
                        // is not re-armed.
                        setReportShow(true);
                    }
                }
                break;
        }
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Polling can start before attached is set. That flag is read only in the
        // MSG_CHECK_VISIBLE branch, which comes at least a second later.
        startCheck();
        attached = true;
        notifyVisible();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // stopCheck acts only during the appear loop. A MSG_CHECK_VISIBLE loop that is already
        // running goes on and ends without re-arming at its first tick where the view is not
        // visible in the foreground, because attached is now false.
        stopCheck();
        notifyHidden();
    }


    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        notifyVisible();
    }

    @Override
    public void onStartTemporaryDetach() {
        // Temporary detach only notifies the callback, and polling keeps running.
        super.onStartTemporaryDetach();
        notifyHidden();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        notifyFocusChanged(hasWindowFocus);
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    private void notifyVisible() {
        if (callback != null) {
            callback.onVisible();
        }
    }

    public void setReportShow(boolean reportShow) {
        this.reportShow = reportShow;
        // The hasMessages test stops a call made during the disappear loop from starting a second
        // appear loop, so onShown is not repeated while the view stays visible. Inside
        // handleMessage the MSG_CHECK_VISIBLE being handled is no longer queued, so the re-arm
        // there passes this test.
        if (this.reportShow && !checking && !handler.hasMessages(MSG_CHECK_VISIBLE)) {//开始检测
            startCheck();
        } else if (!this.reportShow && checking) {//停止监测
            stopCheck();
        }
    }

    /**
     * onShown receives the tracked view, while the other methods report this tracking view's own
     * window state.
     */
    public interface Callback2 {

        void onVisible();

        void onHidden();

        void onWindowFocusChanged(boolean hasFocus);

        void onShown(View view);

    }

    /**
     * Forgets the click views registered before (their listeners are taken off).
     */
    public void setRefClickViews(List<View> views) {
        clearListeners(refClickViews);
        refClickViews = views;
    }

    public void setRefCreativeViews(List<View> views) {
        // Works like setRefClickViews for creative views: it only clears and stores, and registers
        // no listeners.
        clearListeners(refCreativeViews);
        refCreativeViews = views;
    }

    /**
     * A tap on any of the views reaches the recorder with its down and up positions.
     */
    public void registerClickViews(List<View> views, TouchRecorder recorder) {
        // The old list is cleared before the new listeners are set, so views that appear in both
        // lists keep the new recorder.
        setRefClickViews(views);
        if (views != null) {
            for (View view : views) {
                view.setOnTouchListener(recorder);
                view.setOnClickListener(recorder);
            }
        }
    }

    private static void clearListeners(List<View> views) {
        if (views != null) {
            for (View view : views) {
                view.setOnTouchListener(null);
                view.setOnClickListener(null);
            }
        }
    }
}
