/*
 * Turns image URLs served from CDN_BASE_URL into URLs that ask the CDN for a resized, re-encoded
 * copy, by inserting an option segment between the base and the path. Public helpers pick a target
 * size from ImageSizes. They then either go through resizeUrl, which picks jpg fill for .gif URLs
 * and webp fill for the rest, or call buildCdnUrl directly with a fixed option. buildCdnUrl
 * assembles the base, the options, width and height where the option uses them, a quality that
 * depends on the network, and then the original path. toResizedUrl first scales the original
 * dimensions down to fit the given limits.
 */
package com.sohu.quicknews.commonLib.utils;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.quicknews.commonLib.MApplication;

/**
 * CDN图片url处理
 *
 */
public class CdnImageUrls {

    public static final int QUALITY_NORMAL = 70;//常规质量
    public static final int QUALITY_WIFI = 50;//低质量

    /**
     * Prefix that marks a URL as CDN-served; buildCdnUrl keeps everything after it as the path and
     * inserts the option segment right after it.
     */
    public static final String CDN_BASE_URL = "http://p.cdn.example/";

    public static final String WEBP_FILL_OPTIONS = "o_convert,f_webp,c_fill";//图片裁切并转化成webp
    public static final String JPG_FILL_OPTIONS = "o_convert,f_jpg,c_fill";//图片裁切并转化成jpg
    public static final String WEBP_ZOOM_OPTIONS = "o_convert,f_webp,c_zoom";//图片缩放并转化成webp
    public static final String ZOOM_OPTIONS = "c_zoom";//图片缩放
    public static final String GIF_ENTIRE_OPTIONS = "gif_entire";//完整gif动图
    public static final String GIF_FRAME_OPTIONS = "gif_frame";//抽取第一帧图片
    public static final String WEBP_FIT_OPTIONS = "o_convert,f_webp,c_fit";//按比例适配指定高宽，并转化成webp

    //最大支持宽或高
    public static final int MAX_DIMENSION_W = 16383;
    public static final int MAX_DIMENSION_H = 16383;

    /**
     * Target pixel sizes for the helpers, chosen once by the static block when the class is first
     * used. Screens of 400 dpi or more get the larger set and all others the smaller one; the
     * avatar size is the same in both.
     */
    public static class ImageSizes {
        public static int defaultHeight;
        public static int defaultWidth;
        public static int mediumHeight;
        public static int mediumWidth;
        public static int largeHeight;
        public static int largeWidth;
        public static int zoomHeight;
        public static int zoomWidth;
        public static int fitGifHeight;
        public static int fitGifWidth;
        public static int fitWidth;
        public static int fitHeight;
        public static int avatarWidth;
        public static int avatarHeight;
        public static int squareSize;
        /**
         * Design width to height of the list images: wide (big) pictures, pictures in cards and
         * square ones. Views keep these ratios at whatever width they get.
         */
        public static final int WIDE_IMAGE_WIDTH = 750;
        public static final int WIDE_IMAGE_HEIGHT = 420;
        public static final int CARD_WIDTH = 110;
        public static final int CARD_HEIGHT = 74;
        public static final int SQUARE_WIDTH = 1;
        public static final int SQUARE_HEIGHT = 1;

        static {
            if (DensityUtils.getDensityDpi() >= 400) {
                defaultHeight = 360;
                defaultWidth = 746;
                mediumHeight = 360;
                mediumWidth = 746;
                largeHeight = 176;
                largeWidth = 242;
                zoomHeight = 176; // 缩放加载
                zoomWidth = 242;
                fitGifHeight = 431;
                fitGifWidth = 746;
                fitWidth = 746;
                fitHeight = 360;
                avatarWidth = 28; // 头像
                avatarHeight = 28;
                squareSize = 784; // 按正方形
            } else {
                defaultHeight = 246;
                defaultWidth = 508;
                mediumHeight = 246;
                mediumWidth = 508;
                largeHeight = 120;
                largeWidth = 165;
                zoomHeight = 120; // 缩放加载
                zoomWidth = 165;
                fitGifHeight = 294;
                fitGifWidth = 508;
                fitWidth = 508;
                fitHeight = 246;
                avatarWidth = 28; // 头像
                avatarHeight = 28;
                squareSize = 596; // 按正方形
            }
        }
    }

    /**
     * 缩减图片尺寸，gif转成jpg，其余转成webp
     * @param resizedUrl url
     * @param reHeight 截取高度
     * @param reWidth 截取宽度
     * @return 处理后的url
     */
    private static String resizeUrl(String resizedUrl, int reHeight, int reWidth) {
        // Null or a non-positive size returns the input as is. The .gif check ignores case, so
        // "A.GIF" also gets JPG_FILL_OPTIONS; every other URL gets WEBP_FILL_OPTIONS.
        if (reWidth <= 0 || reHeight <= 0 || resizedUrl == null) {
            return resizedUrl;
        }
        if (resizedUrl.toLowerCase().endsWith(".gif")) {
            return buildCdnUrl(resizedUrl, reHeight, reWidth, JPG_FILL_OPTIONS);
        } else {
            return buildCdnUrl(resizedUrl, reHeight, reWidth, WEBP_FILL_OPTIONS);
        }
    }

    /**
     * 按指定转码方式拼接CDN图片url
     * @param oriImageUrl url
     * @param reHeight 截取高度
     * @param reWidth 截取宽度
     * @param fillOption 转码方式
     * @return 处理后的url
     */
    private static String buildCdnUrl(String oriImageUrl, int reHeight, int reWidth, String fillOption) {
        // Returns the input untouched for null, a non-positive size, a non-CDN URL, or a URL that
        // already starts with the base plus the same option string, so re-applying that option
        // does not stack a second segment. The null check comes before isCdnUrl, which
        // dereferences the string.
        if (reWidth <= 0 || reHeight <= 0 || oriImageUrl == null || !isCdnUrl(oriImageUrl) || oriImageUrl.startsWith(CDN_BASE_URL + fillOption)) {
            return oriImageUrl;
        }
        StringBuffer sb = new StringBuffer();
        //splice original cdn url
        String path = oriImageUrl.substring(CDN_BASE_URL.length());
        sb.append(CDN_BASE_URL);
        //process options
        if (WEBP_FILL_OPTIONS.equals(fillOption)) {
            sb.append(WEBP_FILL_OPTIONS);
            sb.append(",w_" + reWidth);
            sb.append(",h_" + reHeight);
        } else if (JPG_FILL_OPTIONS.equals(fillOption)) {
            sb.append(JPG_FILL_OPTIONS);
            sb.append(",w_" + reWidth);
            sb.append(",h_" + reHeight);
        } else if (WEBP_ZOOM_OPTIONS.equals(fillOption)) {
            sb.append(WEBP_ZOOM_OPTIONS);
            sb.append(",w_" + reWidth);
        } else if (GIF_ENTIRE_OPTIONS.equals(fillOption)) {
            sb.append(ZOOM_OPTIONS);
            sb.append(",w_" + reWidth);
        } else if (GIF_FRAME_OPTIONS.equals(fillOption)) {
            sb.append(ZOOM_OPTIONS);
            sb.append(",w_" + reWidth);
            sb.append(",i_frame0");
        } else if (WEBP_FIT_OPTIONS.equals(fillOption)) {
            sb.append(WEBP_FIT_OPTIONS);
            sb.append(",w_" + reWidth);
            sb.append(",h_" + reHeight);
        }
        //process quality
        if (NetworkUtils.isLowQualityNetwork(MApplication.appContext)) {
            sb.append(",q_" + QUALITY_WIFI);
        } else {
            sb.append(",q_" + QUALITY_NORMAL);
        }
        sb.append("/" + path);
        return sb.toString();
    }

    //默认尺寸
    public static String toDefaultSizeUrl(String oriImageUrl) {
        return resizeUrl(oriImageUrl, ImageSizes.defaultHeight, ImageSizes.defaultWidth);
    }

    public static String toMediumUrl(String oriImageUrl) {
        return resizeUrl(oriImageUrl, ImageSizes.mediumHeight, ImageSizes.mediumWidth);
    }

    public static String toLargeUrl(String oriImageUrl) {
        return resizeUrl(oriImageUrl, ImageSizes.largeHeight, ImageSizes.largeWidth);
    }

    public static String toZoomUrl(String oriImageUrl) {
        return resizeUrl(oriImageUrl, ImageSizes.zoomHeight, ImageSizes.zoomWidth);
    }

    /**
     * Unlike the resizeUrl helpers, this and toFitGifUrl ask for webp fit even for gif sources.
     */
    public static String toFitUrl(String oriImageUrl) {
        return buildCdnUrl(oriImageUrl,ImageSizes.fitHeight,ImageSizes.fitWidth,WEBP_FIT_OPTIONS);
    }

    public static String toFitGifUrl(String oriImageUrl) {
        return buildCdnUrl(oriImageUrl,ImageSizes.fitGifHeight,ImageSizes.fitGifWidth,WEBP_FIT_OPTIONS);
    }

    //按原图片格式选择转换方式
    public static String toFormatUrl(String oriImageUrl, String oriImageFormat) {
        // The format comes from the caller, not the URL. "gif" in any case takes the first frame
        // at squareSize; anything else, null included, is zoomed to webp.
        if ("gif".equalsIgnoreCase(oriImageFormat)) {
            //gif格式转换方式
            return buildCdnUrl(oriImageUrl,ImageSizes.squareSize,ImageSizes.squareSize,GIF_FRAME_OPTIONS);
        } else {
            //常规图片格式转换方式
            return buildCdnUrl(oriImageUrl,ImageSizes.squareSize,ImageSizes.squareSize,WEBP_ZOOM_OPTIONS);
        }
    }

    //图片格式为gif并取第一帧图片的转换方式
    public static String toGifFrameUrl(String oriImageUrl) {
        return buildCdnUrl(oriImageUrl, ImageSizes.squareSize, ImageSizes.squareSize, GIF_FRAME_OPTIONS);
    }

    //gif动图转换方式
    public static String toGifEntireUrl(String oriImageUrl) {
        return buildCdnUrl(oriImageUrl, ImageSizes.squareSize, ImageSizes.squareSize, GIF_ENTIRE_OPTIONS);
    }

    //常规图片格式转换方式
    public static String toZoomWebpUrl(String oriImageUrl) {
        return buildCdnUrl(oriImageUrl, ImageSizes.squareSize, ImageSizes.squareSize, WEBP_ZOOM_OPTIONS);
    }

    //头像转换方式
    public static String toAvatarUrl(String oriImageUrl) {
        return resizeUrl(oriImageUrl,ImageSizes.avatarHeight,ImageSizes.avatarWidth);
    }

    /**
     * Callers must pass a non-null string; buildCdnUrl checks for null before calling.
     */
    public static boolean isCdnUrl(String srcUrl) {
        return srcUrl.startsWith(CDN_BASE_URL);
    }

    //按最大宽和最大高，计算截取宽和截取高
    public static String toResizedUrl(String oriImageUrl, int oriHeight, int oriWidth, int maxHeight, int maxWidth) {
        // With neither limit positive, the original dimensions are used unchanged.
        if (maxWidth <= 0 && maxHeight <= 0) {
            return resizeUrl(oriImageUrl, oriHeight, oriWidth);
        }
        long clipW = oriWidth, clipH = oriHeight;
        // Height-to-width ratio of the original size, so both clamping steps keep the original
        // proportions.
        float radio = clipH / (float) clipW;
        if (maxWidth > 0 && oriWidth > maxWidth) {
            clipW = maxWidth;
            clipH = new Double((clipW * radio) + 0.5).intValue();
        }
        // Runs after the width clamp, so an image still too tall at the clamped width shrinks
        // again. Example: 1000x500 with max 508x246 gives ratio 0.5; the width step yields
        // 508x254, then the height step yields 246 high and 246/0.5+0.5 = 492.5, truncated to 492
        // wide. The +0.5 rounds to the nearest pixel.
        if (maxHeight > 0 && clipH > maxHeight) {
            clipH = maxHeight;
            clipW = new Double((clipH / radio) + 0.5).intValue();
        }
        return resizeUrl(oriImageUrl, (int) clipH, (int) clipW);
    }
}
