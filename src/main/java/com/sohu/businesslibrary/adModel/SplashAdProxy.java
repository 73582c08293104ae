/*
 * Base for splash ad wrappers: holds the activity weakly, along with the container and an ad
 * object, and runs the subclass's init while it is being constructed.
 */
package com.sohu.businesslibrary.adModel;

import android.view.ViewGroup;

import com.sohu.businesslibrary.activity.SplashActivity;

import java.lang.ref.WeakReference;

public abstract class SplashAdProxy<T> implements AdFromLoad {

  protected WeakReference<SplashActivity> mSplashActivity;
  protected ViewGroup mAdContainer;
  protected T mAd;

  SplashAdProxy(SplashActivity activity, ViewGroup adContainer, T ad) {

    mSplashActivity = new WeakReference<>(activity);
    mAdContainer = adContainer;
    mAd = ad;
    // init runs before any subclass constructor body, so subclass fields are still unset while it
    // runs.
    initialize();
  }

  private void initialize() {

    init();
  }

  protected abstract void init();

  public abstract void onPause();

  public abstract void onResume();

  public abstract void onDestroy();
}
