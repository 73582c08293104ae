/*
 * Singleton AdTracker that labels Baidu reports with code bd and name baidu, and returns Baidu as
 * the DSP name for any DspName passed in. The instance is created on first use of InstanceHolder,
 * whose class initialization the JVM runs once.
 */
package app.ad.report;

import app.ad.sdk.core.AdTracker;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

/**
 * @describe 百度广告上报器
 */

public class BaiduNetReporter extends AdTracker {

    public static final String TAG = "BaiduNetReportUtils";
    public static final String BAIDU_NAME = "baidu";

    public static final class InstanceHolder {
        public static final BaiduNetReporter INSTANCE = new BaiduNetReporter();

        public static BaiduNetReporter getInstance() {
            return INSTANCE;
        }
    }

    public static BaiduNetReporter getInstance() {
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
