/*
 * Tracks the on-screen exposure of an ad view by watching a separate real view. It reports each
 * showing to an IWrapViewCallback and also relays attach, detach and window focus changes. A
 * main-looper handler runs two alternating polls 300 ms apart. CHECK repeats until realView is at
 * least 20% visible for its ad type, and then fires onShow and switches to LISTEN. LISTEN keeps
 * polling while the view stays visible or the app is in the background. Once the app is in the
 * foreground but the view is hidden and still attached, it re-arms CHECK, so onShow can fire again
 * on the next showing. Polling starts only after setNeedCheckingShow(true) or an attach while that
 * flag is set.
 */
package com.sohu.mptv.ad.sdk.module.interaction;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.mptv.ad.sdk.module.util.ListUtil;
import com.sohu.mptv.ad.sdk.module.util.WeakHandler;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WrapView extends View implements WeakHandler.IHandlerCallback {

    private static final int CHECK = 1;
    private static final int LISTEN = 2;
    private static final int INTERVAL = 300;

    /**
     * Messages are handled on the main thread and delivered to this view's handleMessage through
     * the IHandlerCallback interface.
     */
    public final Handler handler = new WeakHandler(Looper.getMainLooper(), this);
    public boolean isNeedCheckingShow;
    /**
     * Starts true, so the first attach fires onAttached. Because getAndSet flips it, each attach
     * and detach callback fires at most once per transition, even when a full detach and a
     * temporary detach both occur.
     */
    public final AtomicBoolean isDetachedCallback = new AtomicBoolean(true);
    public boolean isChecking;
    public boolean isDetachedFromWindow;

    public View realView;
    public List<View> refCreativeViews;
    public List<View> refClickViews;

    public IWrapViewCallback wrapViewCallback;
    public int adType;

    public WrapView(Context context, View realView) {
        super(context);
        this.realView = realView;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void callbackOnAttached() {
        if (isDetachedCallback.getAndSet(false) && wrapViewCallback != null) {
            wrapViewCallback.onAttached();
        }
    }

    private void callbackOnDetached() {
        if (!isDetachedCallback.getAndSet(true) && wrapViewCallback != null) {
            wrapViewCallback.onDetached();
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isForeground(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT < 21) {
                List<ActivityManager.RunningTaskInfo> runningTaskInfo =
                        activityManager.getRunningTasks(1);
                if (!runningTaskInfo.isEmpty()) {
                    ComponentName topActivity = runningTaskInfo.get(0).topActivity;
                    return topActivity != null && packageName.equals(topActivity.getPackageName());
                }
            } else {
                List<ActivityManager.RunningAppProcessInfo> appProcessInfo =
                        activityManager.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo app : appProcessInfo) {
                    if (app.importance == ActivityManager.RunningAppProcessInfo
                            .IMPORTANCE_FOREGROUND) {
                        return packageName.equals(app.pkgList[0]);
                    }
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    private void startChecker() {
        // Does nothing unless showing is wanted and no CHECK loop is running, so repeated calls
        // never queue duplicate CHECK messages.
        if (isNeedCheckingShow && !isChecking) {
            isChecking = true;
            handler.sendEmptyMessage(CHECK);
        }
    }

    private void stopChecker() {
        if (isChecking) {
            // This clears every pending message, including LISTEN, but only while a CHECK loop is
            // marked as running.
            handler.removeCallbacksAndMessages(null);
            isChecking = false;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CHECK:
                // Drops a CHECK that is still queued after checking was turned off.
                if (!isChecking) {
                    break;
                }
                if (VisibilityChecker.isVisible(realView, 20, adType)) {
                    // The checker must be stopped before LISTEN is posted, because stopChecker
                    // clears the queue and would otherwise remove the new LISTEN message.
                    stopChecker();
                    handler.sendEmptyMessageDelayed(LISTEN, INTERVAL);
                    if (wrapViewCallback != null) {
                        wrapViewCallback.onShow(realView);
                    }
                } else {
                    handler.sendEmptyMessageDelayed(CHECK, INTERVAL);
                }
                break;

            case LISTEN:
                boolean isForeground =
                        isForeground(getContext(), getContext().getPackageName());
                boolean isVisible = VisibilityChecker.isVisible(realView, 20, adType);
                // Polling continues while the ad is still visible or while the app is
                // backgrounded. The loop only ends when the app is in the foreground and the view
                // is hidden, and it only re-arms CHECK if the view is still attached.
                if (isVisible || !isForeground) {
                    handler.sendEmptyMessageDelayed(LISTEN, INTERVAL);
                } else if (!isDetachedFromWindow) {
                    setNeedCheckingShow(true);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The checker resumes on re-attach only if setNeedCheckingShow(true) was called earlier.
        startChecker();
        isDetachedFromWindow = false;
        callbackOnAttached();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopChecker();
        isDetachedFromWindow = true;
        callbackOnDetached();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        callbackOnAttached();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        callbackOnDetached();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (wrapViewCallback != null) {
            wrapViewCallback.onWindowFocusChanged(hasWindowFocus);
        }
    }

    public void registerInteractionListener() {
        // Passing null to both setters removes any click and touch listeners previously set on the
        // click and creative views.
        registerInteractionListener(refClickViews, null);
        registerInteractionListener(refCreativeViews, null);
    }

    /**
     * 注册交互监听器
     *
     * @param refViews 被注册监听的View
     * @param interactionListener InteractionListener
     */
    public void registerInteractionListener(List<View> refViews,
                                            InteractionListener interactionListener) {
        if (ListUtil.isNotEmpty(refViews)) {
            for (View view : refViews) {
                // InteractionListener is used as both a click and a touch listener, so it must
                // implement both interfaces.
                view.setOnClickListener(interactionListener);
                view.setOnTouchListener(interactionListener);
            }
        }
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setCallback(IWrapViewCallback wrapViewCallback) {
        this.wrapViewCallback = wrapViewCallback;
    }

    /**
     * Stores the flag and then starts or stops the CHECK loop so that it matches. Setting true
     * while already checking changes nothing.
     */
    public void setNeedCheckingShow(boolean isNeedCheckingShow) {
        this.isNeedCheckingShow = isNeedCheckingShow;
        if (!isNeedCheckingShow && isChecking) {
            stopChecker();
        } else if (isNeedCheckingShow && !isChecking) {
            startChecker();
        }
    }

    public void setRefClickViews(List<View> refClickViews) {
        this.refClickViews = refClickViews;
    }

    public void setRefCreativeViews(List<View> refCreativeViews) {
        this.refCreativeViews = refCreativeViews;
    }

    public interface IWrapViewCallback {

        void onShow(View view);

        void onAttached();

        void onDetached();

        void onWindowFocusChanged(boolean hasWindowFocus);

    }

}
