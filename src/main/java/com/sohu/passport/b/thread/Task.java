/*
 * Unit of work that TaskExecutor and TaskHandler run by calling onWork.
 */
package com.sohu.passport.b.thread;

public interface Task {
    void onWork();
}
