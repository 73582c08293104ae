/*
 * Lets a running task tell the manager to run the next queued task or to stop.
 */
package com.sohu.quicknews.commonLib.utils.queuetask;

public interface QueueTaskCallback {

    void onContinue();

    void onInterrupt();
}
