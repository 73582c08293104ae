/*
 * String constants for ad template names, covering the T_VIDEO, T_VIDEO_STREAM, T_MIN_PIC,
 * T_MIX_PIC, T_BIG_PIC, banner and T_OPEN families, most in text and download variants.
 * T_OPEN_IMAGE and T_BANNER hold the same string.
 */
package com.sohu.mptv.ad.sdk.module.model;

public interface NativeAdTemplete {
    String T_VIDEO_STREAM_DOWNLOAD = "tvstreamdownload";
    String T_VIDEO_STREAM_BIG_PIC_DOWNLOAD = "tvstreambigpicdownload";
    String T_VIDEO_TEXT = "videotxt";
    String T_VIDEO_DOWNLOAD = "videodownloadtxt";
    String T_MIN_PIC_DOWNLOAD = "picdownloadtxt";
    String T_MIN_PIC_TEXT = "pictxt";
    String T_MIX_PIC_DOWNLOAD = "mixpicdownload";
    String T_MIX_PIC_TEXT = "info_mixpictxt";
    String T_BIG_PIC_DOWNLOAD = "bigpicdownloadtxt";
    String T_BIG_PIC_TEXT = "bigpicturetxt";
    String T_VIDEO_STREAM_TEXT = "tvstreamtxt";
    String T_VIDEO_STREAM_BIG_PIC = "tvstreambigpic";
    String T_BANNER = "banner";
    String T_OPEN_IMAGE = "banner";
    String T_OPEN_VIDEO = "openvideo";
    String T_OPEN_H5 = "h5loading";
}
