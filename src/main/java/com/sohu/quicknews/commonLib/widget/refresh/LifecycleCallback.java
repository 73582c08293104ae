/*
 * Declares a two-method callback contract whose implementers handle resume and pause
 * notifications.
 */
package com.sohu.quicknews.commonLib.widget.refresh;

public interface LifecycleCallback {
    void onResume();
    void onPause();
}
