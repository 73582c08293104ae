/*
 * Groups the string keys for ad platforms, ad templates and ad form types, plus the int flag for
 * sensitive ads. The fields are public static but not final, so any code can reassign them.
 */
package com.sohu.scadsdk.mediation.core.utils;

/**
 * AD常量
 *
 */
public class MConst {

    /**
     * Platform keys; SohuAdLoaderFactory builds its reward and draw lookup keys by appending a
     * suffix to the toutiao value.
     */
    public static class AD_TYPE {

        public static String AD_TYPE_NATIVE_TT = "toutiao";
        public static String AD_TYPE_NATIVE_BAIDU = "baidu";
        public static String AD_TYPE_NATIVE_GDT = "gdt";
    }

    /**
     * Template names that separate native, splash, reward and draw ads.
     */
    public static class AD_TEMPLATE {

        public static String AD_TEMPLATE_NATIVE = "native";

        public static String AD_TEMPLATE_SPLASH = "splash";

        public static String AD_TEMPLATE_REWARD = "reward";

        public static String AD_TEMPLATE_DRAW = "draw";
    }

    /**
     * Form type identifiers for the native layouts and creative kinds an ad can take.
     */
    public static class FORM_TYPE {

        public static String AD_TYPE_INFO_PICDOWNLOAD = "info_picdownload";
        public static String AD_TYPE_INFO_BIGPICDOWNLOAD = "info_bigpicdownload";
        public static String AD_TYPE_INFO_MIXPICDOWNLOAD = "info_mixpicdownload";
        public static String AD_TYPE_INFO_PICTXT = "info_pictxt";
        public static String AD_TYPE_INFO_BIGPICTXT = "info_bigpictxt";
        public static String AD_TYPE_INFO_MIXPICTXT = "info_mixpictxt";
        public static String AD_TYPE_INFO_BIGPICDIAL = "info_bigpicdial";
        public static String AD_TYPE_INFO_MIXPICDIAL = "info_mixpicdial";
        public static String AD_TYPE_INFO_VIDEODOWNLOAD = "info_videodownload";
        public static String AD_TYPE_INFO_VIDEO = "info_video";
        public static String AD_TYPE_INFO_BANNERTXT = "info_bannertxt";
    }

    /**
     * Holds the value that marks an ad as sensitive.
     */
    public static class SENSITIVE_AD {

        /**
         * 敏感广告
         *
         */
        public static int SENSITIVE = 1;
    }
}
