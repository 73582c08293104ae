/*
 * Variant of the tracking base that fills ad info with fixed values and adds the identifier from
 * getUV as "suid" to every URL built by getUrl. Network state here comes from CommonSdk.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.utils;

import com.sohu.mptv.ad.sdk.module.control.CommonSdk;
import com.sohu.mptv.ad.sdk.module.control.Const;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class ThirdNetTrackingUtils extends BaseThirdTrackingUtils {
    public static final String TAG = "SOHUSDK:ThirdNetTrackingUtils";

    public Map<String, String> getAdInfo(DspName dspName, Map<String, String> params) {
        Map<String, String> adInfo = getCommonAdInfo(params, dspName);
        return adInfo;
    }

    /**
     * params is never read; the map holds only constants, a UUID, and the DSP name supplied by the
     * subclass.
     */
    private Map<String, String> getCommonAdInfo(Map<String, String> params,
            DspName dspName) {
        Map<String, String> adInfo = new HashMap<String, String>();
        adInfo.put("offline", "0");
        adInfo.put("poid", "1");
        adInfo.put("guid", DeviceUtil.getUUID());
        adInfo.put("c", String.valueOf(1));
        adInfo.put("mt", getDspName(dspName));
        return adInfo;
    }

    // 1: 无网络, 0: 网络可用
    public static int getNetType() {
        if (!CommonSdk.isNetEnable()) {
            return 1;
        }
        return 0;
    }

    @Override
    public Map<String, String> getCommonParams() {
        Map<String, String> params = super.getCommonParams();
        // Runs on each getUrl call, so suid appears in every report this class sends.
        params.put("suid", getUV());
        return params;
    }

    public void reportRequest(Map<String, String> params) {
        report(Const.TOUTIAO_REQUEST_URL, params);
    }

    /**
     * Starts from the same fixed fields as getAdInfo, then adds codeId and a constant "err" of
     * "20000"; params is again unused.
     */
    public Map<String, String> getThirdAdInfo(String codeId,
            DspName dspName, Map<String, String> params) {
        Map<String, String> adInfo = getCommonAdInfo(params, dspName);
        adInfo.put("codeid", codeId);
        adInfo.put("err", "20000");
        return adInfo;
    }
}
