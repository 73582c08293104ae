/*
 * Supplies fixed Baidu identifiers to the shared third-party tracking utilities: the origin is
 * "baidu", the union code is "bd" and the DSP name is "Baidu". One instance is created through the
 * holder class when getInstance is first called.
 */
package com.sohu.mptv.ad.sdk.module.baidu.utils;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.utils.ThirdTrackingUtils;

public class BaiduReportUtils extends ThirdTrackingUtils {
    public static final String AD_ORIGIN = "baidu";
    public static final String UNION = "bd";
    public static final String TAG = "BaiduReportUtils";

    public static final class BaiduReportUtilsHolder {
        public static final BaiduReportUtils INSTANCE = new BaiduReportUtils();
    }

    public static BaiduReportUtils getInstance() {
        return BaiduReportUtilsHolder.INSTANCE;
    }

    @Override
    public String getAdOriginal() {
        return AD_ORIGIN;
    }

    /**
     * The argument is never read, so the result is "Baidu" for any DspName, null included.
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
