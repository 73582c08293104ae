/*
 * Exposes every part of an ad creative as an AdMaterial, from advertiser and title to pictures,
 * video, logos, button and a zip.
 */
package app.ad.model;

public interface AdCreative {

    AdMaterial getAdvertiser();

    AdMaterial getTitle();

    AdMaterial getPicture();

    AdMaterial getVideo();

    AdMaterial getAdLogo();

    AdMaterial getAdNickName();

    AdMaterial getButtonText();

    AdMaterial getButtonLogo();

    AdMaterial getMidPicture();

    AdMaterial getLeftPicture();

    AdMaterial getRightPicture();

    AdMaterial getZip();
}
