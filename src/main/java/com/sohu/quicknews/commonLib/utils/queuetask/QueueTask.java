/*
 * Base for a prioritized task; the manager calls run, and the task must report through the given
 * callback whether the queue continues or stops.
 */
package com.sohu.quicknews.commonLib.utils.queuetask;

public abstract class QueueTask {
    int priority;
    boolean singleTask;

    public QueueTask(int priority) {
        this.priority = priority;
    }

    public QueueTask(int priority, boolean singleTask) {
        this.priority = priority;
        this.singleTask = singleTask;
    }

    public abstract void run(QueueTaskCallback callback);
}
