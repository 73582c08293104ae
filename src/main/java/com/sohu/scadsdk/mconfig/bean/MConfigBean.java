/*
 * Holds one ad position's mediation settings as parsed from the config: a preload flag, an ad id,
 * a template and a list of MediationAdConfig entries. A class-wide map also holds on/off init
 * switches keyed by string.
 */
package com.sohu.scadsdk.mconfig.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MConfigBean {

    public static final int PRELOAD_NO = 0;
    public static final int PRELOAD_YES = 1;

    /**
     * Only this value counts as enabled in setInitValue; any other int, including 0, stores false.
     */
    public static final int INIT_AD_YES = 1;

    private int preload;//0 不预加载 1 预加载

    private String sohuAdId;
    private String adTemplate;

    private List<MediationAdConfig> mediationAdConfigList;

    /**
     * Shared by all instances. A later setInitValue for the same key overwrites the earlier flag.
     */
    private static Map<String, Boolean> adInitCtr = new HashMap<>();

    public static void setInitValue(String key, int value) {
        adInitCtr.put(key, value == INIT_AD_YES);
    }

    public static Map<String,Boolean> getAdInitCtr() {
        // Returns a copy, so callers cannot change the shared map. For example, after
        // setInitValue("x", 1) and then setInitValue("x", 2), the copy holds x=false.
        HashMap<String,Boolean> temp = new HashMap<>(adInitCtr);
        return temp;
    }

    public int getPreload() {
        return preload;
    }

    public void setPreload(int preload) {
        this.preload = preload;
    }

    public String getSohuAdId() {
        return sohuAdId;
    }

    public void setSohuAdId(String sohuAdId) {
        this.sohuAdId = sohuAdId;
    }

    public String getAdTemplate() {
        return adTemplate;
    }

    public void setAdTemplate(String adTemplate) {
        this.adTemplate = adTemplate;
    }

    public List<MediationAdConfig> getMediationAdConfigList() {
        return mediationAdConfigList;
    }

    public void setMediationAdConfigList(List<MediationAdConfig> mediationAdConfigList) {
        this.mediationAdConfigList = mediationAdConfigList;
    }
}
