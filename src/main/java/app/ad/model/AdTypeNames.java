/*
 * String names of ad template types, in scope for implementers because NativeAd extends this
 * interface. Values are compared as strings, so BANNER and BANNER_LEGACY, both "banner", cannot be
 * told apart.
 */
package app.ad.model;

public interface AdTypeNames {

    String H5_LOADING = "h5loading";
    String BANNER = "banner";
    String OPEN_VIDEO = "openvideo";

    String BANNER_LEGACY = "banner";
    String PIC_TEXT = "pictxt";
    String PIC_DOWNLOAD_TEXT = "picdownloadtxt";
    String BIG_PICTURE_TEXT = "bigpicturetxt";
    String BIG_PIC_DOWNLOAD_TEXT = "bigpicdownloadtxt";
    String INFO_MIX_PIC_TEXT = "info_mixpictxt";
    String MIX_PIC_DOWNLOAD = "mixpicdownload";
    String VIDEO_TEXT = "videotxt";
    String VIDEO_DOWNLOAD_TEXT = "videodownloadtxt";
    String TV_STREAM_TEXT = "tvstreamtxt";
    String TV_STREAM_DOWNLOAD = "tvstreamdownload";
    String TV_STREAM_BIG_PIC = "tvstreambigpic";
    String TV_STREAM_BIG_PIC_DOWNLOAD = "tvstreambigpicdownload";
}
