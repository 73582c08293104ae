/*
 * Native ad request slot: adds latitude and longitude strings to the base slot. Its private
 * constructor fixes the ad type to NATIVE, so instances come only from the nested Builder. The
 * Builder creates one slot up front, fills it through chained setters and returns that same slot
 * from build.
 */
package com.sohu.mptv.ad.sdk.module.api.slot;

import com.sohu.mptv.ad.sdk.module.model.AdType;

public class SohuNativeAdSlot extends SohuAdSlot
{
    public static class Builder
    {
        public SohuNativeAdSlot build()
        {
            return adSlot;
        }
        
        public SohuNativeAdSlot.Builder latitude(String latitude)
        {
            adSlot.latitude = latitude;
            return this;
        }
        
        public SohuNativeAdSlot.Builder longitude(String longitude)
        {
            adSlot.longitude = longitude;
            return this;
        }
        
        public SohuNativeAdSlot.Builder slotId(String slotId)
        {
            adSlot.slotId = slotId;
            return this;
        }
        
        public SohuNativeAdSlot.Builder suv(String suv)
        {
            adSlot.suv = suv;
            return this;
        }
        
        public SohuNativeAdSlot adSlot = new SohuNativeAdSlot();
    }

    /**
     * 纬度
     */
    public String getLatitude()
    {
        return latitude;
    }
    
    /**
     * 经度
     */
    public String getLongitude()
    {
        return longitude;
    }
    
    private SohuNativeAdSlot()
    {
        // Set before any builder setter runs, so every slot from this Builder reports NATIVE
        // through getAdType.
        super.adType = AdType.NATIVE;
    }
    
    public String latitude;
    public String longitude;
}
