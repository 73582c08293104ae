/*
 * Contract for showing a full-screen custom view with its callback, checking whether one is shown,
 * and hiding it.
 */
package app.ad.web.fullscreen;

import android.view.View;
import android.webkit.WebChromeClient;

public interface FullscreenHandler {

    void showCustomView(View view, WebChromeClient.CustomViewCallback callback);

    boolean isCustomViewShowing();

    void hideCustomView();
}
