/*
 * Runs queued tasks one at a time through one shared instance, highest priority first. addTask
 * keeps the list sorted ascending by priority, so the last element runs next. start launches that
 * task, and its callback decides what happens next. onContinue removes it and runs the next task.
 * onInterrupt removes it, drops the remaining singleTask tasks and parks the manager in WAIT. The
 * state field tracks whether a task is running, the queue is paused, or it has drained.
 */
package com.sohu.quicknews.commonLib.utils.queuetask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class QueueTaskManager {
    public static final int START = 0;
    public static final int WAIT = 1;
    public static final int END = 2;
    /**
     * Starts at END so the first start call runs the queue.
     */
    public int state = END;

    private QueueTaskManager() {
    }

    static QueueTaskManager instance;

    /**
     * Creates the instance lazily under the class lock, which addTask and the callbacks also lock
     * on.
     */
    public static QueueTaskManager getInstance() {
        synchronized (QueueTaskManager.class) {
            if (instance == null) {
                instance = new QueueTaskManager();
            }
        }
        return instance;
    }

    List<QueueTask> queueTasks = new ArrayList<>();

    TaskComparator taskComparator = new TaskComparator();

    class TaskComparator implements Comparator<QueueTask> {

        @Override
        public int compare(QueueTask o1, QueueTask o2) {
            // Lower priority sorts first, so the highest priority ends up at the tail where
            // _excute takes it.
            if (o1.priority > o2.priority) {
                return 1;
            }
            return -1;
        }
    }

    public QueueTaskManager addTask(QueueTask queueTask) {
        synchronized (QueueTaskManager.class) {
            queueTasks.add(queueTask);
            // Re-sorting on each add lets a later task jump ahead; priorities 1 and 5 plus a new 3
            // give 1, 3, 5, and 5 runs next.
            Collections.sort(queueTasks, taskComparator);
            return QueueTaskManager.this;
        }
    }

    public void start() {
        // A task is already running, so starting again would run it twice.
        if (state == START) {
            return;
        }
        _excute();
        // A WAIT state, set by onInterrupt, or a START state, left by a task still running, keeps
        // the remaining tasks queued; an END state clears the queue and ends it.
        if (state == END) {
            cannel();
        }
    }

    public void cannel() {
        synchronized (this) {
            queueTasks.clear();
            state = END;
        }
    }

    private void _excute() {
        if (queueTasks.size() > 0) {
            state = START;
            // The task stays in the list while it runs; only its callback removes it.
            queueTasks.get(queueTasks.size() - 1).run(new QueueTaskCallback() {
                @Override
                public void onContinue() {
                    synchronized (QueueTaskManager.class) {
                        // Removes the finished tail and recurses; once the list is empty the
                        // recursion sets END.
                        queueTasks.remove(queueTasks.size() - 1);
                        _excute();
                    }
                }

                @Override
                public void onInterrupt() {
                    state = WAIT;
                    synchronized (QueueTaskManager.class) {
                        queueTasks.remove(queueTasks.size() - 1);

                        Iterator<QueueTask> taskIterator = queueTasks.iterator();
                        while (taskIterator.hasNext()) {

                            // Tasks without singleTask stay queued for the next start call.
                            if (taskIterator.next().singleTask) {
                                taskIterator.remove();
                            }
                        }
                    }
                }
            });
        } else {
            state = END;
        }

    }

}
