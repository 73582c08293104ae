/*
 * Work item for TaskQueue: higher priority runs first, and exclusive items are dropped when a
 * running task cancels.
 */
package com.sohu.quicknews.commonLib.utils.task;

public abstract class PriorityTask {

    int priority;
    boolean exclusive;

    public PriorityTask(int priority) {
        this.priority = priority;
    }

    public PriorityTask(int priority, boolean exclusive) {
        this.priority = priority;
        this.exclusive = exclusive;
    }

    public abstract void execute(TaskCallback callback);
}
