/*
 * Base for ad request slots, holding a slot id, a suv string and the ad type that each subclass
 * sets; both string getters turn null or empty into "".
 */
package com.sohu.mptv.ad.sdk.module.api.slot;

import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.model.AdType;

public abstract class SohuAdSlot {
    /**
     * 广告代码位id
     */
    public String slotId;

    public String suv;

    public AdType adType;

    public AdType getAdType() {
        return adType;
    }

    /**
     * 代码位id
     */
    public String getSlotId() {
        return TextUtils.isEmpty(this.slotId) ? "" : this.slotId;
    }

    public String getSuv() {
        return TextUtils.isEmpty(this.suv) ? "" : this.suv;
    }
}
