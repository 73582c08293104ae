/*
 * One ad creative as a set of Material slots: video, zip, a single or three-part picture, logo,
 * advertiser, nickname, title and button parts.
 */
package com.sohu.mptv.ad.sdk.module.model;

public interface Creative {
    Material getVideo();

    Material getZip();
    Material getPicture();
    Material getLeftPicture();
    Material getMidPicture();
    Material getRightPicture();
    Material getAdLogo();
    Material getAdvertiser();
    Material getAdNickName();
    Material getTitle();
    Material getButtonLogo();
    Material getButtonText();
}
