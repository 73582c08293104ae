/*
 * Carries an ad JSON string plus index and spm values. The nested Builder makes one instance when
 * the builder is created, and each setter writes into it and returns the builder for chaining.
 * build hands back that same instance.
 */
package com.sohu.mptv.ad.sdk.module.api.slot;

public class SohuNativeAdJsonSlot
{
    public static class Builder
    {
        public SohuNativeAdJsonSlot.Builder adJson(String adJson)
        {
            adSlot.adJson = adJson;
            return this;
        }
        
        public SohuNativeAdJsonSlot build()
        {
            // Returns the one instance each time, so setters called after build still change the
            // slot already returned.
            return adSlot;
        }
        
        public SohuNativeAdJsonSlot.Builder index(String index)
        {
            adSlot.index = index;
            return this;
        }
        
        public SohuNativeAdJsonSlot.Builder spm(String spm)
        {
            adSlot.spm = spm;
            return this;
        }
        
        public SohuNativeAdJsonSlot adSlot = new SohuNativeAdJsonSlot();
    }
    
    /**
     * Unlike the base slot getters, these return the raw field, which is null if the builder never
     * set it.
     */
    public String getAdJson()
    {
        return adJson;
    }
    
    public String getIndex()
    {
        return index;
    }
    
    public String getSpm()
    {
        return spm;
    }
    
    private SohuNativeAdJsonSlot()
    {
    }
    
    public String adJson;
    public String index;
    public String spm;
}
