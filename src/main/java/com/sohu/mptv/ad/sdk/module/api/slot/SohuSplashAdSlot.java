/*
 * Splash ad request slot: adds a channel string and latitude and longitude to the base slot, and
 * its private constructor sets the ad type to OPEN. Instances come only from the nested Builder.
 * The Builder makes one slot when it is created, fills it through chained setters and returns that
 * same object from build, so later setter calls still change it.
 */
package com.sohu.mptv.ad.sdk.module.api.slot;

import com.sohu.mptv.ad.sdk.module.model.AdType;

public class SohuSplashAdSlot extends SohuAdSlot
{
    public static class Builder
    {
        public SohuSplashAdSlot.Builder appchn(String appchn)
        {
            adSlot.appchn = appchn;
            return this;
        }
        
        public SohuSplashAdSlot build()
        {
            return adSlot;
        }
        
        public SohuSplashAdSlot.Builder latitude(String latitude)
        {
            adSlot.latitude = latitude;
            return this;
        }
        
        public SohuSplashAdSlot.Builder longitude(String longitude)
        {
            adSlot.longitude = longitude;
            return this;
        }
        
        public SohuSplashAdSlot.Builder slotId(String slotId)
        {
            adSlot.slotId = slotId;
            return this;
        }
        
        public SohuSplashAdSlot.Builder suv(String suv)
        {
            adSlot.suv = suv;
            return this;
        }
        
        public SohuSplashAdSlot adSlot = new SohuSplashAdSlot();
    }

    /**
     * 频道
     */
    public String getAppchn()
    {
        return appchn;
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
    
    private SohuSplashAdSlot()
    {
        // Fixed here so the type is OPEN before the builder's setters fill in the other fields.
        super.adType = AdType.OPEN;
    }
    
    public String appchn;
    public String latitude;
    public String longitude;
}
