/*
 * Callback interface with a single no-argument method, invoked for a statistics report action.
 */
package com.sohu.businesslibrary.reportModel;

//对应统计接口回调
public interface ReportActionListener {
    void onReportAction();
}
