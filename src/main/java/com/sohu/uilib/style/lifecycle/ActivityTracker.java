/*
 * Keeps one process-wide lifecycle listener, registered on the Application, that holds every
 * ActivityBoundHandler added through addBoundHandler. When any Activity is destroyed, it clears
 * the pending messages of matching handlers and drops them from the list. Every callback except
 * onActivityDestroyed is empty.
 */
package com.sohu.uilib.style.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听Activity销毁，清理与其绑定的Handler
 */
class ActivityTracker implements Application.ActivityLifecycleCallbacks {
  private static volatile ActivityTracker instance;
  private final List<ActivityBoundHandler> boundHandlers = new ArrayList<>();

  private ActivityTracker() {
  }

  /**
   * Lazy double-checked singleton. A first call with a null context returns null and creates
   * nothing. The first non-null call creates the instance and registers it with the application
   * context, which must be an Application. Later contexts are ignored.
   */
  public static ActivityTracker getInstance(Context context) {
    if (instance == null) {
      synchronized (ActivityTracker.class) {
        if (instance == null) {
          if (context == null) {
            return null;
          }
          instance = new ActivityTracker();
          ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
        }
      }
    }
    return instance;
  }

  void addBoundHandler(ActivityBoundHandler handler) {
    boundHandlers.add(handler);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {

  }

  @Override
  public void onActivityStarted(Activity activity) {

  }

  @Override
  public void onActivityResumed(Activity activity) {

  }

  @Override
  public void onActivityPaused(Activity activity) {

  }

  @Override
  public void onActivityStopped(Activity activity) {

  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Matches are collected first and removed afterwards, because removing from boundHandlers
    // inside the for-each would throw ConcurrentModificationException.
    List<ActivityBoundHandler> handlersToRemove = new ArrayList<>();
    for (ActivityBoundHandler handler : boundHandlers) {
      // A handler matches if its Activity is the destroyed one, or if its own Activity is already
      // finishing or (API 17 and up) destroyed, so stale entries are swept on any destroy event.
      if (handler.getActivity() == activity || handler.getActivity().isFinishing()
          || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && handler.getActivity().isDestroyed())) {
        handlersToRemove.add(handler);
      }
    }
    for (ActivityBoundHandler handler : handlersToRemove) {
      // A null token removes every pending callback and message on this handler.
      handler.removeCallbacksAndMessages(null);
      boundHandlers.remove(handler);
    }
  }
}
