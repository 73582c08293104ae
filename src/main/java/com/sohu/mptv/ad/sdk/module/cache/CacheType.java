/*
 * Maps a channel string to a cache kind: "video" gives VIDEO, "image" gives IMAGE, and anything
 * else gives NULL. Matching is case-sensitive, and channel must be non-null.
 */
package com.sohu.mptv.ad.sdk.module.cache;

/**
 * 缓存类型:视频或图文
 */
public enum CacheType {
    IMAGE, NULL, VIDEO;


    public static CacheType convert(String channel){
        CacheType type;
        switch (channel) {
            case "video":
                type = CacheType.VIDEO;
                break;
            case "image":
                type = CacheType.IMAGE;
                break;
            default:
                type = CacheType.NULL;
                break;
        }
        return type;
    }

}
