/*
 * Holds one cache setting (category code, count, position codes and type), set once through the
 * constructor and read through getters.
 */
package com.sohu.mptv.ad.sdk.module.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存配置信息
 */
public class CacheConfig {

    public String cateCode;
    public int count;
    public List<String> poscodes;
    public String type;

    public CacheConfig(String cateCode, int count, List<String> poscodes, String type) {
        this.cateCode = cateCode;
        this.count = count;
        this.poscodes = poscodes;
        this.type = type;
    }

    public String getCateCode() {
        return cateCode;
    }

    public int getCount() {
        return count;
    }

    public List<String> getPoscodes() {
        // A null list yields a new empty list, so callers can iterate without a null check;
        // anything added to that list is not kept.
        if (poscodes == null) {
            return new ArrayList<>();
        }
        return poscodes;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "CacheConfig{" +
                "cateCode='" + cateCode + '\'' +
                ", count=" + count +
                ", poscodes=" + poscodes +
                ", type='" + type + '\'' +
                '}';
    }
}
