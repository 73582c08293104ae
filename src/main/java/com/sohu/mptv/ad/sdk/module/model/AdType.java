/*
 * Ad slot kinds, each holding the wire string that toString returns; NATIVE maps to "banner".
 */
package com.sohu.mptv.ad.sdk.module.model;

/**
 * 广告位定义
 *
 *
 */
public enum AdType {
    OPEN("open"),OAD("oad"),PAD("pad"),MAD("mad"),NATIVE("banner");

    public String name ;
    AdType(String n) {
        this.name = n ;
    }
    @Override
    public String toString() {
        return this.name ;
    }
}
