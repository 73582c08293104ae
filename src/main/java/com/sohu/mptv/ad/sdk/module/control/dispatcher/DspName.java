/*
 * Names the demand sources an ad request can go to. For each it tells whether the source is
 * enabled, which local code id to use for a category, and which object sends the request. Only
 * TOUTIAO_FEED, TOUTIAO_BANNER and BAIDU are valid; they read their codes from CategoryCode maps
 * and get their requests from DspProvider.Dsp. The other seven constants return an empty code, the
 * shared NullDspBannerRequest and false. get turns a configured text name into a constant and
 * falls back to NULL.
 */
package com.sohu.mptv.ad.sdk.module.control.dispatcher;

import com.sohu.mptv.ad.sdk.module.control.res.CategoryCode;

public enum DspName {

    /**
     * Also the result of get for any text it does not recognise.
     */
    NULL {
        @Override
        public String getCode(String category) {
            return "";
        }

        @Override
        public IDspBannerRequest newRequest() {
            // Every disabled constant hands out this one shared no-op instance.
            return NullDspBannerRequest.getInstance();
        }

        @Override
        public boolean isValid() {
            return false;
        }
    },
    /**
     * No text name in get leads here; RequestArgs uses SOHU as its default list entry.
     */
    SOHU {
        @Override
        public String getCode(String category) {
            return "";
        }

        @Override
        public IDspBannerRequest newRequest() {
            return NullDspBannerRequest.getInstance();
        }

        @Override
        public boolean isValid() {
            return false;
        }
    },
    SOHU_UNION {
        @Override
        public String getCode(String category) {
            return "";
        }

        @Override
        public IDspBannerRequest newRequest() {
            return NullDspBannerRequest.getInstance();
        }

        @Override
        public boolean isValid() {
            return false;
        }
    },

    SOHU_BRAND {

        @Override
        public String getCode(String category) {
            return "";
        }

        @Override
        public IDspBannerRequest newRequest() {
            return NullDspBannerRequest.getInstance();
        }

        @Override
        public boolean isValid() {
            return false;
        }
    },
    TOUTIAO {
        @Override
        public String getCode(String category) {
            return "";
        }

        @Override
        public IDspBannerRequest newRequest() {
            return NullDspBannerRequest.getInstance();
        }

        @Override
        public boolean isValid() {
            return false;
        }
    },
    TOUTIAO_FEED {
        @Override
        public String getCode(String category) {
            // Map.get returns null for a category the map lacks, so a valid constant can yield
            // null where a disabled one yields an empty string.
            return CategoryCode.ADS_TOUTIAO_FEEDAD_MAP.get(category);
        }

        @Override
        public IDspBannerRequest newRequest() {
            return DspProvider.Dsp.TouTiaoFeed.newBannerRequest();
        }

        @Override
        public boolean isValid() {
            return true;
        }
    },
    TOUTIAO_BANNER {
        @Override
        public String getCode(String category) {
            return CategoryCode.ADS_TOUTIAO_BANNERAD_MAP.get(category);
        }

        @Override
        public IDspBannerRequest newRequest() {
            return DspProvider.Dsp.TouTiaoBanner.newBannerRequest();
        }

        @Override
        public boolean isValid() {
            return true;
        }
    },
    BAIDU {
        @Override
        public String getCode(String category) {
            return CategoryCode.ADS_BAIDU_FEED_MAP.get(category);
        }

        @Override
        public IDspBannerRequest newRequest() {
            return DspProvider.Dsp.BaiDuFeed.newBannerRequest();
        }

        @Override
        public boolean isValid() {
            return true;
        }
    },
    InMobi {
        @Override
        public String getCode(String category) {
            return "";
        }

        @Override
        public IDspBannerRequest newRequest() {
            return NullDspBannerRequest.getInstance();
        }

        @Override
        public boolean isValid() {
            return false;
        }
    }, KUAISHOU {
        @Override
        public String getCode(String category) {
            return "";
        }

        @Override
        public IDspBannerRequest newRequest() {
            return NullDspBannerRequest.getInstance();
        }

        @Override
        public boolean isValid() {
            return false;
        }
    };

    /**
     * Text names accepted by get; each of the eight maps to exactly one constant.
     */
    public final static String TEXT_SOHU_BARND = "sohu_brand";
    public final static String TEXT_SOHU_UNION = "sohu_union";
    public final static String TEXT_TOUTIAO_FEED = "ttfed";
    public final static String TEXT_TOUTIAO_BANNER = "ttban";
    public final static String TEXT_TOUTIAO_OPEN = "toutiao_open";
    public final static String TEXT_BAIDU_FEED = "bdfed";
    public final static String TEXT_INMOBI_OPEN = "inmobi_open";
    public final static String TEXT_KUAISHOU_OPEN = "kuaishou_open";


    /**
     * Exact, case-sensitive match: "bdfed" gives BAIDU, while "BDFED" or "xyz" give NULL. dspName
     * must be non-null, since the string switch dereferences it.
     */
    public static DspName get(String dspName) {
        DspName dspNameEnum;
        switch (dspName) {
            case TEXT_SOHU_BARND:
                dspNameEnum = DspName.SOHU_BRAND;
                break;
            case TEXT_SOHU_UNION:
                dspNameEnum = DspName.SOHU_UNION;
                break;
            case TEXT_TOUTIAO_OPEN:
                dspNameEnum = DspName.TOUTIAO;
                break;
            case TEXT_TOUTIAO_FEED:
                dspNameEnum = DspName.TOUTIAO_FEED;
                break;
            case TEXT_TOUTIAO_BANNER:
                dspNameEnum = DspName.TOUTIAO_BANNER;
                break;
            case TEXT_BAIDU_FEED:
                dspNameEnum = DspName.BAIDU;
                break;

            case TEXT_INMOBI_OPEN:
                dspNameEnum = DspName.InMobi;
                break;
            case TEXT_KUAISHOU_OPEN:
                dspNameEnum = DspName.KUAISHOU;
                break;
            default:
                dspNameEnum = DspName.NULL;

        }
        return dspNameEnum;
    }


    //对应相应dsp在本地的广告请求码
    public abstract String getCode(String category);

    //获取dsp的广告发送器
    public abstract IDspBannerRequest newRequest();

    /**
     * True only for the three constants that have a real code map and request sender.
     */
    public abstract boolean isValid();
}
