package com.sohu.scadsdk.mediation.core.utils;

import com.sohu.scadsdk.base.utils.ThreadHelper;

public class TimeOutTask implements Runnable {

  private boolean isTimout;

  public TimeOutTask() {

  }

  /**
   * isTimout becomes true only if this task runs before end() removes it from the handler.
   */
  public void beginRecord() {
    ThreadHelper.post(this);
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
