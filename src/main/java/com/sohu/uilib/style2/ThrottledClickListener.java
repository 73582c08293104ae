/*
 * Click listener that passes a click to onDebouncedClick and then ignores clicks for 1000 ms. A
 * static flag is reset by a Runnable posted to a main-looper Handler.
 */
package com.sohu.uilib.style2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

abstract public class ThrottledClickListener implements View.OnClickListener {

  /**
   * Static, so a click through any subclass instance blocks clicks on every instance until the
   * delay ends.
   */
  static boolean enabled = true;

  @Override
  public void onClick(View v) {
    if (enabled) {
      enabled = false;
      handler.postDelayed(reenableTask, 1000);
      onDebouncedClick(v);
    }
  }

  abstract public void onDebouncedClick(View v);

  private static Handler handler = new Handler(Looper.getMainLooper()) {

      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
      }
  };
  private static final Runnable reenableTask = new Runnable() {
    @Override
    public void run() {
      enabled = true;
    }
  };
}
