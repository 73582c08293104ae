/*
 * Singleton ReportUtils for Baidu that reports with code bd and name baidu, and gives Baidu as the
 * DSP name whatever DspName is passed. InstanceHolder creates the single instance when first
 * touched, relying on the JVM's one-time class initialization.
 */
package app.ad.report;

import app.ad.sdk.core.ReportUtils;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

/**
 * @describe 百度广告上报器
 */

public class BaiduReportUtils extends ReportUtils {

    public static final String TAG = "BaiduReportUtils";
    public static final String BAIDU_NAME = "baidu";

    public static final class InstanceHolder {
        public static final BaiduReportUtils INSTANCE = new BaiduReportUtils();

        public static BaiduReportUtils getInstance() {
            return INSTANCE;
        }
    }

    public static BaiduReportUtils getInstance() {
        return InstanceHolder.getInstance();
    }

    public static final String BD_CODE = "bd";

    @Override
    public String getReportCode() {
        return BD_CODE;
    }

    @Override
    public String getReportName() {
        return BAIDU_NAME;
    }

    @Override
    public String getDspName(DspName dsp) {
        return "Baidu";
    }
}
