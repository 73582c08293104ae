/*
 * Adds a video URL, a duration and a base image URL to native ads. It also adds the playback
 * events a player reports: start, pause, resume, end, error, reset and progress position, plus a
 * listener bound to an activity.
 */
package com.sohu.mptv.ad.sdk.module.api.nativead;

import android.app.Activity;

import com.sohu.mptv.ad.sdk.module.api.NativeAdVideoListener;

public interface ISohuNativeVideoAd extends ISohuNativeAd {

    void setNativeAdVideoListener(NativeAdVideoListener nativeAdVideoListener, Activity activity);

    String getVideoUrl();

    int getDuration();

    String getBaseImageUrl();

    void onStart();

    void onPause();

    void onResume();

    void onEnd();

    void onError();

    void reset();

    void updateProgress(int position);

}
