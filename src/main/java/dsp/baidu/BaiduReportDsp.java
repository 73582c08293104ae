/*
 * Provides one shared AdTrackingBase subclass with the same platform name, code and display name
 * as BaiduNetDsp, so reports from either class are labelled alike.
 */
package dsp.baidu;

import adsdk.lib.core.base.impl.module.tool.tracker.report.base.AdTrackingBase;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

/**
 * 百度专用
 *
 */
public class BaiduReportDsp extends AdTrackingBase {

    public static final String TAG = "BaiduReportUtils";

    // 平台标识，请勿修改
    public static final String PLATFORM = "baidu";
    // 平台标识，请勿修改
    public static final String PLATFORM_CODE = "bd";


    public static BaiduReportDsp getInstance() {
        return InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        /**
         * Holder-class idiom: the JVM initializes this lazily, exactly once, when getInstance is
         * first called.
         */
        public static final BaiduReportDsp INSTANCE = new BaiduReportDsp();

        public static BaiduReportDsp getInstance() {
            return INSTANCE;
        }
    }


    @Override
    public String getPlatform() {
        return PLATFORM;
    }

    @Override
    public String getPlatformCode() {
        return PLATFORM_CODE;
    }

    @Override
    public String getDspDisplayName(DspName ad) {
        // Returns a constant whatever DspName is passed.
        return "Baidu";
    }


}
