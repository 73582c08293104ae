/*
 * Reports which material source a reward video used. The constructor stores the given source code
 * under material_from, and the event goes out with a fixed aid and gid.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.event;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoMaterialEvent extends BaseEvent {
    public static final String MATERIAL_TT = "1";// 今日头条
    public static final String MATERIAL_HX = "2";
    public static final String MATERIAL_TT_OPEN = "3";// 今日头条开屏
    public static final String MATERIAL_DEFAULT = "4";// 兜底
    public static final String MATERIAL_Sigmob = "5";// Sigmob

    /**
     * Any string is accepted, not only the MATERIAL_ constants. A null becomes "null", and a
     * failure is ignored silently, leaving param empty.
     */
    public RewardVideoMaterialEvent(String materialFrom) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("material_from", "" + materialFrom);
            initValue(params);
        } catch (Throwable ignored) {

        }

    }

    @Override
    public String getAid() {
        return "1092";
    }

    @Override
    public String getGid() {
        return "1020";
    }
}
