/*
 * Holds static settings shared across the analysis module: an enabled flag, the upload period in
 * milliseconds (30 * 1000 = 30000, so 30 seconds), log type codes, the SUV tag and the upload data
 * key.
 */
package com.sohu.shdataanalysis.config;

public class AnalysisConfig {
    public static boolean enabled = false;
    //    每次发送数据的周期（毫秒）
    public static long uploadIntervalMillis = 30 * 1000;

    //------------存放日志类型------------
    //页面访问日志
    public static final String typePage = "8030";
    //点击事件日志
    public static final String typeClick = "8031";
    //app异常事件日志
    public static final String typeError = "8220";
    public static final String suvTag = "SUV";
    //------------上传埋点数据的key------------
    public static final String buryDataKey = "shBuryData";
}
