/*
 * Task outcome: onDone runs the next queued task, and onCancel halts the queue.
 */
package com.sohu.quicknews.commonLib.utils.task;

public interface TaskCallback {
    void onDone();
    void onCancel();
}
