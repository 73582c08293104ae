/*
 * Variant of the tracking base that copies selected request fields from the caller's params into
 * an ad-info map and adds suid to the common parameters. The report methods differ only in
 * endpoint, plus an extra "adrt" field for reportAv. Network state comes from NetUtil.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.utils;

import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.control.Const;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.util.NetUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class ThirdTrackingUtils extends BaseThirdTrackingUtils {
    public static final String TAG = "SOHUSDK:ThirdTrackingUtils";

    public Map<String, String> getAdInfo(DspName dspName, Map<String, String> params) {
        Map<String, String> adInfo = getCommonAdInfo(params, dspName);
        // "allslotid" becomes both posid and adstyle, except that "op_aphone_1" gets the style
        // "open". If allslotid is empty or absent, neither key is set.
        String posId = params.get("allslotid");
        if (!TextUtils.isEmpty(posId)) {
            adInfo.put("posid", posId);
            if ("op_aphone_1".equals(posId)) {
                adInfo.put("adstyle", "open");
            } else {
                adInfo.put("adstyle", posId);
            }
        }
        return adInfo;
    }

    // 1: 无网络, 0: 网络可用
    public static int getNetType() {
        if (!NetUtil.isNetEnable()) {
            return 1;
        }
        return 0;
    }

    public Map<String, String> getCommonAdInfo(Map<String, String> params,
            DspName dspName) {
        Map<String, String> adInfo = new HashMap<String, String>();
        // With null params, only c and mt are set. Keys missing from params are stored as null and
        // later show up as "null" in the URL.
        if (params != null) {
            adInfo.put("partner", params.get("partner"));
            adInfo.put("tuv", params.get("tuv"));
            // Any non-empty offline value, even "0", maps to "1".
            if (TextUtils.isEmpty(params.get("offline"))) {
                adInfo.put("offline", "0");
            } else {
                adInfo.put("offline", "1");
            }
            adInfo.put("poid", params.get("poid"));
            String guid = params.get("guid");
            adInfo.put("guid", guid);
            // The same guid value fills both guid and rt.
            adInfo.put("rt", guid);
            adInfo.put("catecode", params.get("catecode"));
        }
        adInfo.put("c", String.valueOf(1));
        adInfo.put("mt", getDspName(dspName));
        return adInfo;
    }

    @Override
    public Map<String, String> getCommonParams() {
        Map<String, String> params = super.getCommonParams();
        params.put("suid", getUV());
        return params;
    }

    public void reportRequest(Map<String, String> params) {
        report(Const.TOUTIAO_REQUEST_URL, params);
    }

    /**
     * reportError and reportLoaded use the same endpoint, so only the parameters tell them apart.
     */
    public void reportError(Map<String, String> params) {
        report(Const.TOUTIAO_TRACKING_URL, params);
    }

    public void reportLoaded(Map<String, String> params) {
        report(Const.TOUTIAO_TRACKING_URL, params);
    }

    public void reportPvLog(Map<String, String> params) {
        report(Const.ADPVLOG_TRACKING_URL, params);
    }

    public void reportAv(Map<String, String> params, int avRate) {
        // Writes into the caller's map, so the map must be mutable and keeps adrt afterwards.
        params.put("adrt", String.valueOf(avRate));
        report(Const.ADAV_TRACKING_URL, params);
    }

    public Map<String, String> getThirdAdInfo(String posId, String codeId,
            DspName dspName, Map<String, String> params) {
        Map<String, String> adInfo = getCommonAdInfo(params, dspName);
        if ("op_aphone_1".equals(posId)) {
            adInfo.put("adstyle", "open");
        } else {
            adInfo.put("adstyle", posId);
        }
        adInfo.put("posid", posId);
        adInfo.put("codeid", codeId);
        // Unlike getCommonAdInfo, this line reads params directly, so params must not be null
        // here.
        adInfo.put("prot", params.get("prot"));
        adInfo.put("protv", params.get("protv"));
        adInfo.put("err", "20000");
        return adInfo;
    }
}
