/*
 * Contract for flushing reports; flush takes no input and returns nothing.
 */
package com.sohu.quicknews.reportModel;

public interface ReportFlusher {
    void flush();
}
