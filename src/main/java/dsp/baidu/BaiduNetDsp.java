/*
 * Provides one shared TrackingBase subclass whose reports are labelled with the platform name
 * "baidu", the code "bd" and the display name "Baidu".
 */
package dsp.baidu;

import adsdk.lib.core.base.impl.module.tool.tracker.report.base.TrackingBase;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

/**
 * 百度网盟上报工具类
 *
 */
public class BaiduNetDsp extends TrackingBase {

    public static final String TAG = "BaiduNetReportUtils";

    // 平台标识，请勿修改
    public static final String PLATFORM = "baidu";
    // 平台标识，请勿修改
    public static final String PLATFORM_CODE = "bd";


    public static BaiduNetDsp getInstance() {
        return BaiduNetDsp.InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        /**
         * The JVM creates this the first time the holder class is used, once and thread-safely,
         * without an explicit lock.
         */
        public static final BaiduNetDsp INSTANCE = new BaiduNetDsp();

        public static BaiduNetDsp getInstance() {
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
        // The DspName argument is ignored and the same name is always returned.
        return "Baidu";
    }


}
