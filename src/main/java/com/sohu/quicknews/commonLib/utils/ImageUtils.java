package com.sohu.quicknews.commonLib.utils;

/**
 * 封面图的尺寸与图片地址的整理
 */
public class ImageUtils {

    /**
     * 封面图的设计宽高比 16:9, 列表里的封面按屏宽和这个比例定高
     */
    public static class CoverSize {
        public static final int width = 16;
        public static final int height = 9;
    }

    /**
     * 没有协议头的地址补上 http, 如 "//img.example/a.jpg" 变为 "http://img.example/a.jpg"; 其余原样返回
     */
    public static String formatImageUrl(String url) {
        if (url != null && url.startsWith("//")) {
            return "http:" + url;
        }
        return url;
    }
}
