/*
 * Single-method callback used to trigger an exposure report.
 */
package com.sohu.quicknews.reportModel;

public interface ReportActionListener {
    void reportActExposure();
}
