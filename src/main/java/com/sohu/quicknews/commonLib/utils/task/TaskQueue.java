/*
 * Runs PriorityTasks one at a time from a shared singleton. add keeps the list sorted by ascending
 * priority, and runNext executes the last task, the one with the highest priority, then waits for
 * its callback. onDone removes that task and runs the next. onCancel removes it, drops exclusive
 * tasks and leaves the queue cancelled until schedule is called again. Emptying the queue resets
 * it and clears the singleton.
 */
package com.sohu.quicknews.commonLib.utils.task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class TaskQueue {
    public static final int STATE_RUNNING = 0;
    public static final int STATE_CANCELED = 1;
    public static final int STATE_IDLE = 2;

    static TaskQueue instance;

    int state = STATE_IDLE;

    List<PriorityTask> tasks = new ArrayList<>();
    PriorityComparator comparator = new PriorityComparator();

    private TaskQueue() {
    }

    public static TaskQueue getInstance() {
        synchronized (TaskQueue.class) {
            if (instance == null) {
                instance = new TaskQueue();
            }
        }
        return instance;
    }

    public TaskQueue add(PriorityTask task) {
        synchronized (TaskQueue.class) {
            tasks.add(task);
            Collections.sort(tasks, comparator);
            return this;
        }
    }

    public void schedule() {
        // Ignored while a task is running.
        if (state == STATE_RUNNING) {
            return;
        }
        if (tasks.size() > 0) {
            runNext();
        } else if (state != STATE_CANCELED) {
            reset();
        }
    }

    public void reset() {
        synchronized (this) {
            tasks.clear();
            state = STATE_IDLE;
            // Clearing the singleton makes the next getInstance build a fresh queue; references to
            // this one are left detached.
            instance = null;
        }
    }

    private void runNext() {
        if (tasks.size() > 0) {
            state = STATE_RUNNING;
            tasks.get(tasks.size() - 1).execute(new TaskCallback() {
                @Override
                public void onDone() {
                    synchronized (TaskQueue.class) {
                        tasks.remove(tasks.size() - 1);
                        runNext();
                    }
                }

                @Override
                public void onCancel() {
                    state = STATE_CANCELED;
                    synchronized (TaskQueue.class) {
                        tasks.remove(tasks.size() - 1);
                        Iterator<PriorityTask> iterator = tasks.iterator();
                        while (iterator.hasNext()) {
                            PriorityTask task = iterator.next();
                            if (task.exclusive) {
                                iterator.remove();
                            }
                        }
                    }
                }
            });
        } else {
            reset();
        }
    }

    class PriorityComparator implements Comparator{
        @Override
        public int compare(Object lhs, Object rhs) {
            return comparePriority((PriorityTask)lhs, (PriorityTask)rhs);
        }

        public int comparePriority(PriorityTask task1, PriorityTask task2) {
            // Never returns 0: it returns 1 only when the first task's priority is higher. The
            // sort is therefore ascending, and the highest priority ends up last.
            if (task1.priority > task2.priority) {
                return 1;
            }
            return -1;
        }
    }
}
