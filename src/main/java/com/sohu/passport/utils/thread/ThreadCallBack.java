/*
 * Unit of work that ThreadHandler and ThreadHelper run on a chosen thread.
 */
package com.sohu.passport.utils.thread;

public interface ThreadCallBack {
    void run();
}
