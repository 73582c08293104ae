package com.sohu.scadsdk.mediation.core.utils;

import com.sohu.scadsdk.base.utils.ThreadHelper;

public class TimeOutTask implements Runnable {

  private boolean isTimout;

  public TimeOutTask() {

  }

  /**
   * isTimout becomes true only if this task runs, after the request timeout of AdRequestConfig,
   * before end() removes it from the handler.
   */
  public void beginRecord() {
    ThreadHelper.getThreadHandler().postDelayed(this, AdRequestConfig.getRequestAdTimeout());
  }

  public void end() {
    ThreadHelper.getThreadHandler().removeCallbacks(this);
  }

  @Override
  public void run() {
    isTimout = true;
  }

  public boolean isTimout() {
    return isTimout;
  }
}
