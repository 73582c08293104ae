/*
 * Rewrites image URLs on one CDN host so the CDN serves a resized and re-encoded copy. Public
 * helpers pick a size from CloudPicture and a strategy string, then go through toWebpFill or
 * straight to applyStrategy. applyStrategy inserts the processing parameters between the host
 * prefix and the image path. Null URLs, URLs without the prefix and non-positive sizes come back
 * unchanged, and output quality depends on whether the device is on a mobile network at call time.
 */
package com.sohu.businesslibrary.commonLib.utils;

import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.NetUtil;

public class CloudPictureUtil {

    public static final String CDN_PREFIX = "http://imgcdn.example/";

    //1、图片格式转换方法(o_convert) 2、图片裁剪：先按照指定比例裁剪，再控制尺寸
    public static final String STRATEGY_WEBP_FILL = "o_convert,f_webp,c_fill";
    public static final String STRATEGY_JPG_FILL = "o_convert,f_jpg,c_fill";
    //指定缩放操作
    public static final String STRATEGY_WEBP_ZOOM = "o_convert,f_webp,c_zoom";
    public static final String ZOOM_PARAM = "c_zoom";
    public static final String STRATEGY_WEBP_FIT = "o_convert,f_webp,c_fit";
    public static final String STRATEGY_GIF_ENTIRE = "gif_entire";
    public static final String STRATEGY_GIF_FRAME = "gif_frame";


    public static final int QUALITY_DEFAULT = 70;
    public static final int QUALITY_REDUCED = 50;

    //default
    public static final int MAX_WIDTH = 16383;
    public static final int MAX_HEIGHT = 16383;

    /**
     * Holds pixel sizes that the static block sets once, when the class is first used, based on
     * screen density.
     */
    public static class CloudPicture {
        public static int entireGifWidth;
        public static int entireGifHeight;
        public static int fullWidth;
        public static int smallWidth;
        public static int mediumWidth;
        public static int mediumHeight;
        public static int mediumFitWidth;
        public static int mediumFitHeight;
        public static int iconWidth;
        public static int iconHeight;
        public static int defaultWidth;
        public static int listWidth;
        public static int listHeight;
        public static int bannerWidth;
        public static int bannerHeight;

        static {
            // Screens of 400 dpi or more get the larger set; the icon size is 28 in both sets.
            if (DisplayUtil.getDensityDpi() >= 400) {
                entireGifWidth = 746;
                entireGifHeight = 431;
                fullWidth = 746;
                smallWidth = 360;
                mediumWidth = 242;
                mediumHeight = 176;
                mediumFitWidth = 242;
                mediumFitHeight = 176;
                iconWidth = 28;
                iconHeight = 28;
                defaultWidth = 784;
                listWidth = 746;
                listHeight = 360;
                bannerWidth = 746;
                bannerHeight = 360;
            } else {
                entireGifWidth = 508;
                entireGifHeight = 294;
                fullWidth = 508;
                smallWidth = 246;
                mediumWidth = 165;
                mediumHeight = 120;
                mediumFitWidth = 165;
                mediumFitHeight = 120;
                iconWidth = 28;
                iconHeight = 28;
                defaultWidth = 596;
                listWidth = 508;
                listHeight = 246;
                bannerWidth = 508;
                bannerHeight = 246;
            }
        }
    }

    /**
     * Only URLs that start with the exact prefix, including the plain http scheme, count as CDN
     * URLs.
     */
    public static boolean isCdnUrl(String url) {
        return url.startsWith(CDN_PREFIX);
    }



    //默认webp缩放模式
    public static String toDefaultWebp(String bitmapUrl) {
        int defaultWidth = CloudPicture.defaultWidth;
        // Height is also set to the default width, but the zoom strategy only emits a width
        // parameter.
        int defaultHeight = CloudPicture.defaultWidth;
        return applyStrategy(bitmapUrl,defaultHeight, defaultWidth, STRATEGY_WEBP_ZOOM);
    }

    public static String toGifEntire(String bitmapUrl) {
        int entireGifWidth = CloudPicture.defaultWidth;
        int entireGifHeight = CloudPicture.defaultWidth;
        return applyStrategy(bitmapUrl,entireGifHeight, entireGifWidth, STRATEGY_GIF_ENTIRE);
    }

    public static String toGifFrame(String bitmapUrl) {
        int frameGifWidth = CloudPicture.defaultWidth;
        int frameGifHeight = CloudPicture.defaultWidth;
        return applyStrategy(bitmapUrl,frameGifHeight, frameGifWidth, STRATEGY_GIF_FRAME);
    }

    private static String toWebpFill(String bitmapUrl, int height, int width) {
        String url = bitmapUrl;
        if (height > 0 && width > 0) {
            if (bitmapUrl != null) {
                // GIF sources are filled as JPG rather than WebP, which produces a single still
                // image.
                if (url.toLowerCase().endsWith(".gif")) {
                    url = applyStrategy(url, height, width, STRATEGY_JPG_FILL);
                } else {
                    url = applyStrategy(url, height, width, STRATEGY_WEBP_FILL);
                }
            }
        }

        return url;
    }

    private static String applyStrategy(String bitmapUrl, int height, int width, String strategyParam) {
        String url = bitmapUrl;
        // Null URLs, non-CDN URLs and sizes that are zero or negative are returned as they are.
        if (height > 0 && width > 0 && url != null && isCdnUrl(bitmapUrl)) {
            // A URL that already starts with this strategy has been rewritten before, so it is not
            // prefixed a second time.
            if (!url.startsWith("http://imgcdn.example/" + strategyParam)) {
                StringBuffer buffer = new StringBuffer();
                // 22 is the length of CDN_PREFIX, so only the image path after the host is kept.
                String _url = url.substring(22);
                buffer.append(CDN_PREFIX);
                if (STRATEGY_WEBP_FILL.equals(strategyParam)) {
                    buffer.append(STRATEGY_WEBP_FILL);
                    buffer.append(",w_" + width);
                    buffer.append(",h_" + height);
                } else if (STRATEGY_JPG_FILL.equals(strategyParam)) {
                    buffer.append(STRATEGY_JPG_FILL);
                    buffer.append(",w_" + width);
                    buffer.append(",h_" + height);
                } else if (STRATEGY_WEBP_ZOOM.equals(strategyParam)) {
                    buffer.append(STRATEGY_WEBP_ZOOM);
                    buffer.append(",w_" + width);
                } else if (STRATEGY_GIF_ENTIRE.equals(strategyParam)) {
                    buffer.append(ZOOM_PARAM);
                    buffer.append(",w_" + width);
                } else if (STRATEGY_GIF_FRAME.equals(strategyParam)) {
                    buffer.append(ZOOM_PARAM);
                    buffer.append(",w_" + width);
                    buffer.append(",i_frame0");
                }else if (STRATEGY_WEBP_FIT.equals(strategyParam)){
                    buffer.append(STRATEGY_WEBP_FIT);
                    buffer.append(",w_" + width);
                    buffer.append(",h_" + height);
                }
                // Mobile networks get quality 50 and other connections 70. A strategy not listed
                // above still gets the quality and path appended after the prefix.
                if (NetUtil.isMobileNetwork(CommonLibrary.getInstance().getApplication())) {
                    buffer.append(",q_" + QUALITY_REDUCED);
                } else {
                    buffer.append(",q_" + QUALITY_DEFAULT);
                }
                buffer.append("/" + _url);
                url = buffer.toString();
            }
        }
        return url;
    }

    //指定大小范围
    public static String toBoundedSize(String bitmapUrl, int targetHeight, int targetWidth, int maxHeight, int maxWidth) {
        // With neither bound set, the target size is passed through directly.
        if (maxHeight <= 0 && maxWidth <= 0) {
            return toWebpFill(bitmapUrl, targetHeight, targetWidth);
        }
        long transformedWidth = targetWidth;
        long transformedHeight = targetHeight;
        // ratio is height over width, which keeps the aspect ratio while clamping, and the added
        // 0.5 rounds to nearest. Example: target 1000 high by 2000 wide with max 300 high and 800
        // wide. Width clamps to 800 and height to 400, which is still over 300, so height becomes
        // 300 and width 300 / 0.5 = 600.
        float ratio = targetHeight / (float) targetWidth;
        if (maxWidth > 0 && targetWidth > maxWidth) {
            transformedWidth = maxWidth;
            transformedHeight = new Double(transformedWidth * ratio + 0.5).intValue();
        }
        if (maxHeight > 0 && transformedHeight > maxHeight) {
            transformedHeight = maxHeight;
            transformedWidth = new Double(transformedHeight / ratio + 0.5).intValue();
        }
        return toWebpFill(bitmapUrl, (int) transformedHeight, (int) transformedWidth);
    }

    public static String toListImage(String bitmapUrl) {
        // Arguments run height then width, so list images are smallWidth high and fullWidth wide.
        return toWebpFill(bitmapUrl, CloudPicture.smallWidth, CloudPicture.fullWidth);
    }

    public static String toTypeAware(String bitmapUrl, String imgType) {
        if ("gif".equalsIgnoreCase(imgType)) {
            return toGifFrame(bitmapUrl);
        }
        return toDefaultWebp(bitmapUrl);
    }

    public static String toMaxSize(String url) {
        return toWebpFill(url, CloudPicture.bannerHeight, CloudPicture.bannerWidth);
    }

    public static String toSmallThumb(String url) {
        return toWebpFill(url, CloudPicture.mediumFitHeight, CloudPicture.mediumFitWidth);
    }

    public static String toFitThumb(String url) {
        // Fit thumbnails skip toWebpFill, so a GIF URL here keeps the WebP fit strategy instead of
        // switching to JPG.
        return applyStrategy(url, CloudPicture.listHeight, CloudPicture.listWidth, STRATEGY_WEBP_FIT);
    }

    public static String toIconSize(String url) {
        return toWebpFill(url, CloudPicture.iconWidth, CloudPicture.iconHeight);
    }

    public static String toMediumThumb(String url) {
        return toWebpFill(url, CloudPicture.mediumHeight, CloudPicture.mediumWidth);
    }

    //16:9
    public static String toFitSmall(String url){
        // Uses the entireGif sizes: 746 by 431 on dense screens, otherwise 508 by 294.
        return applyStrategy(url,CloudPicture.entireGifHeight,CloudPicture.entireGifWidth,STRATEGY_WEBP_FIT);
    }
}
