/*
 * A Handler tied to one non-null Activity that registers itself with the shared ActivityTracker,
 * which clears the handler's queued callbacks and messages once that Activity goes away.
 */
package com.sohu.uilib.style.lifecycle;

import android.app.Activity;
import android.os.Handler;

/**
 * 与Activity绑定的Handler，Activity销毁时自动清空消息
 */
public class ActivityBoundHandler extends Handler {

  private Activity activity;

  public ActivityBoundHandler(Activity bindingActivity) {
    if (bindingActivity == null) {
      throw new IllegalArgumentException("参数bindingActivity不可为空");
    }
    activity = bindingActivity;
    ActivityTracker activityTracker = ActivityTracker.getInstance(bindingActivity);
    if (activityTracker != null) {
      activityTracker.addBoundHandler(this);
    }
  }

  /**
   * Package-private so ActivityTracker can match each bound handler against the Activity being
   * destroyed.
   */
  Activity getActivity() {
    return activity;
  }
}
