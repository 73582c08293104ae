/*
 * Supplies fixed Baidu identifiers to the shared network-tracking utilities: the origin is
 * "baidu", the union code is "bd" and the DSP name is "Baidu". The single instance is built when
 * the holder class is first used.
 */
package com.sohu.mptv.ad.sdk.module.baidu.utils;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.utils.ThirdNetTrackingUtils;

public class BaiduNetReportUtils extends ThirdNetTrackingUtils {
    public static final String AD_ORIGIN = "baidu";
    public static final String UNION = "bd";
    public static final String TAG = "BaiduNetReportUtils";

    public static final class BaiduNetReportUtilsHolder {
        public static final BaiduNetReportUtils INSTANCE = new BaiduNetReportUtils();
    }

    public static BaiduNetReportUtils getInstance() {
        return BaiduNetReportUtilsHolder.INSTANCE;
    }

    @Override
    public String getAdOriginal() {
        return AD_ORIGIN;
    }

    /**
     * The DspName argument is ignored, so every value passed gets "Baidu".
     */
    @Override
    public String getDspName(DspName dspName) {
        return "Baidu";
    }

    @Override
    public String getUnion() {
        return UNION;
    }
}
