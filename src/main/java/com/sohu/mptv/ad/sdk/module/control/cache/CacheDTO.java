/*
 * Pairs a fetched ad object of any type with the code ID it was fetched for; the constructor sets
 * both public fields, which are read through getters or logged by toString.
 */
package com.sohu.mptv.ad.sdk.module.control.cache;

public class CacheDTO<T> {
    /**
     * 广告
     */
    public T ad;

    /**
     * ad code
     */
    public String codeId;

    public CacheDTO(T ad, String codeId) {
        this.ad = ad;
        this.codeId = codeId;
    }

    public T getAd() {
        return ad;
    }

    public String getCodeId() {
        return codeId;
    }

    @Override
    public String toString() {
        return "CacheDTO{" +
                "ad=" + ad +
                ", codeId='" + codeId + '\'' +
                '}';
    }
}
