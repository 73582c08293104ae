package com.sohu.mptv.ad.sdk.module.api;

import com.sohu.mptv.ad.sdk.module.model.AdType;

/**
 * 广告位
 */
public abstract class SohuAdSlot {
    public AdType adType;
    public String slotId; //广告slotId
    public String suv;

    public AdType getAdType() {
        return adType;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getSuv() {
        return suv;
    }
}
