/*
 * Displays a web page's full-screen custom view in a black container added to the activity's decor
 * view. It hides the WebView, forces landscape, and switches on keep-screen-on and hardware
 * acceleration if they were off. Each flag it turns on is recorded in addedFlags and the prior
 * orientation in savedOrientation, so hideCustomView can undo exactly those changes, notify the
 * callback and show the WebView again. A non-null customView is the shared "showing" state read by
 * isCustomViewShowing and tryExitFullscreen.
 */
package app.ad.web.fullscreen;

import app.ad.web.view.ExitableView;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.util.Pair;

import java.util.HashSet;
import java.util.Set;

public class FullscreenVideoHelper implements FullscreenHandler, ExitableView {
    public static final String TAG = "b";

    public Activity activity;
    public WebView webView;

    /**
     * Each pair holds a flag this class set, paired with 0; hideCustomView passes them as
     * setFlags(0, flag), which clears just that bit.
     */
    public Set<Pair<Integer, Integer>> addedFlags = null;

    public View                          customView          = null;
    public WebChromeClient.CustomViewCallback customViewCallback = null;
    public ViewGroup                     customViewContainer = null;

    /**
     * Orientation to restore on hide; it is captured only when no custom view is showing.
     */
    private int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public FullscreenVideoHelper(Activity activity, WebView webView) {
        addedFlags = new HashSet<>();
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Checked before landscape is forced, so a second show call cannot overwrite the saved
        // value with landscape.
        if (customView == null) {
            savedOrientation = activity.getRequestedOrientation();
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();

        // A flag the window already had is left out of addedFlags, so hiding never clears it.
        if ((attributes.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0) {
            Pair<Integer, Integer> pair = new Pair(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                0);
            window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            addedFlags.add(pair);
        }

        // Hardware acceleration is handled only on API 11 and above.
        if (Build.VERSION.SDK_INT >= 11) {
            if ((attributes.flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) == 0) {
                Pair<Integer, Integer> pair = new Pair(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    0);
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                addedFlags.add(pair);
            }
        }
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();

            return;
        }

        if(webView != null){
            webView.setVisibility(View.GONE);
        }

        // add a black container to the decor view once
        if (customViewContainer == null) {
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            customViewContainer = new FrameLayout(activity);
            customViewContainer.setBackgroundColor(0xFF000000);
            decor.addView(customViewContainer);
        }

        // The callback is kept so hideCustomView can report the view as hidden.
        customViewCallback = callback;

        // The container is reused across shows; each new view is added after the previous one was
        // removed on hide.
        customViewContainer.addView(view);
        customView = view;
        customViewContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean tryExitFullscreen() {
        // Returns true when a custom view was showing and has now been hidden, so the caller can
        // treat the exit as handled.
        if (isCustomViewShowing()) {
            hideCustomView();
            return true;
        }
        return false;
    }

    @Override
    public void hideCustomView() {
        // With no view showing this returns at once, so repeated hides do nothing.
        if (customView == null) {
            return;
        }

        if (activity != null) {
            int orientation = activity.getRequestedOrientation();
            // Hiding restores the orientation that was requested before showing.
            if (orientation != savedOrientation) {
                activity.setRequestedOrientation(savedOrientation);
            }
        }

        // clear the window flags that were added when the custom view was shown
        if (!addedFlags.isEmpty()) {
            for (Pair<Integer, Integer> pair : addedFlags) {
                activity.getWindow().setFlags(pair.second, pair.first);
            }
            addedFlags.clear();
        }

        customView.setVisibility(View.GONE);

        // remove the custom view from its container
        if (customViewContainer != null) {
            if (customView != null) {
                customViewContainer.removeView(customView);
            }
        }

        // hide the container
        if (customViewContainer != null) {
            customViewContainer.setVisibility(View.GONE);
        }

        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }

        // Clearing customView marks nothing as showing, so the next show saves the orientation
        // again.
        customView = null;

        if(webView != null){
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isCustomViewShowing() {
        return customView != null;
    }

}
