package com.sohu.quicknews.commonLib.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * A {@link View.OnClickListener} that prevents multiple clicks on the same button.
 */
public abstract class DebouncedOnClickListener implements View.OnClickListener {

  private static final int INTERVAL = 1000;
  private int interval = INTERVAL;

  /**
   * The flag is static, so one click blocks every DebouncedOnClickListener for the interval, not
   * only the clicked view.
   */
  static boolean enabled = true;
  private static Handler mHandler = new Handler(Looper.getMainLooper()) {

    @Override
    public void handleMessage(Message message){
      super.handleMessage( message );
    }

  };
  private static final Runnable ENABLE_AGAIN = new Runnable() {
    @Override
    public void run() {
      enabled = true;
    }
  };

  public DebouncedOnClickListener() {
  }

  /**
   * Pass in a value once so that once clicked the button cannot be touched again for that value
   * @param duration value to prevent clicking
   */
  public DebouncedOnClickListener(int duration) {
    interval = duration;
  }

  @Override
  public void onClick(View v) {
    if (enabled) {
      enabled = false;
      // The lock is taken before doClick runs, so a click fired from inside doClick is also
      // ignored. Re-enabling happens on the main looper after interval ms, 1000 by default.
      mHandler.postDelayed(ENABLE_AGAIN, interval);
      doClick(v);
    }
  }

  /**
   * See {@link View.OnClickListener#onClick(View)}
   */
  public abstract void doClick(View v);
}
