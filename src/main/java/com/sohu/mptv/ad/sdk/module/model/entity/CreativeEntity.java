/*
 * Gson-mapped set of creative assets for one ad, each slot a MaterialEntity bound from its own
 * JSON key and exposed through AdCreative. A slot absent from the JSON stays null, so each getter
 * result needs a null check before use. Most getters return the AdMaterial interface type, while
 * the left, middle and right picture getters return MaterialEntity itself. Every setter takes the
 * concrete MaterialEntity.
 */
package com.sohu.mptv.ad.sdk.module.model.entity;

import app.ad.model.AdCreative;
import app.ad.model.AdMaterial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreativeEntity implements AdCreative {

    @SerializedName("video")
    @Expose
    public MaterialEntity video;

    @SerializedName("picture")
    @Expose
    public MaterialEntity picture;

    /**
     * Three picture slots from separate keys; note that "middlepicture" fills midPicture.
     */
    @SerializedName("leftpicture")
    @Expose
    public MaterialEntity leftPicture;

    @SerializedName("middlepicture")
    @Expose
    public MaterialEntity midPicture;

    @SerializedName("rightpicture")
    @Expose
    public MaterialEntity rightPicture;

    @SerializedName("zip")
    @Expose
    public MaterialEntity zip;

    /**
     * Text-like parts such as advertiser, title and button text are held as MaterialEntity objects
     * rather than plain strings, so reading them goes through the material getters.
     */
    @SerializedName("advertiser")
    @Expose
    public MaterialEntity advertiser;

    @SerializedName("title")
    @Expose
    public MaterialEntity title;

    /**
     * Snake_case JSON keys button_text, button_logo, ad_nickname and ad_logo map to camelCase
     * fields.
     */
    @SerializedName("button_text")
    @Expose
    public MaterialEntity buttonText;

    @SerializedName("button_logo")
    @Expose
    public MaterialEntity buttonLogo;

    @SerializedName("ad_nickname")
    @Expose
    public MaterialEntity adNickName;

    @SerializedName("ad_logo")
    @Expose
    public MaterialEntity adLogo;

    @Override
    public AdMaterial getAdLogo() {
        return adLogo;
    }

    @Override
    public AdMaterial getAdNickName() {
        return adNickName;
    }

    @Override
    public AdMaterial getAdvertiser() {
        return advertiser;
    }

    @Override
    public AdMaterial getButtonLogo() {
        return buttonLogo;
    }

    @Override
    public AdMaterial getButtonText() {
        return buttonText;
    }

    @Override
    public AdMaterial getPicture() {
        return picture;
    }

    @Override
    public AdMaterial getTitle() {
        return title;
    }

    @Override
    public AdMaterial getVideo() {
        return video;
    }

    @Override
    public AdMaterial getZip() {
        return zip;
    }

    /**
     * Returns the concrete MaterialEntity rather than AdMaterial, so callers also reach its
     * setters without a cast.
     */
    @Override
    public MaterialEntity getLeftPicture() {
        return leftPicture;
    }

    @Override
    public MaterialEntity getMidPicture() {
        return midPicture;
    }

    @Override
    public MaterialEntity getRightPicture() {
        return rightPicture;
    }

    public void setAdLogo(MaterialEntity adLogo) {
        this.adLogo = adLogo;
    }

    public void setAdNickName(MaterialEntity adNickName) {
        this.adNickName = adNickName;
    }

    public void setAdvertiser(MaterialEntity advertiser) {
        this.advertiser = advertiser;
    }

    public void setButtonLogo(MaterialEntity buttonLogo) {
        this.buttonLogo = buttonLogo;
    }

    public void setButtonText(MaterialEntity buttonText) {
        this.buttonText = buttonText;
    }

    public void setLeftPicture(MaterialEntity leftPicture) {
        this.leftPicture = leftPicture;
    }

    public void setMidPicture(MaterialEntity midPicture) {
        this.midPicture = midPicture;
    }

    public void setPicture(MaterialEntity picture) {
        this.picture = picture;
    }

    public void setRightPicture(MaterialEntity rightPicture) {
        this.rightPicture = rightPicture;
    }

    public void setTitle(MaterialEntity title) {
        this.title = title;
    }

    public void setVideo(MaterialEntity video) {
        this.video = video;
    }

    public void setZip(MaterialEntity zip) {
        this.zip = zip;
    }

    /**
     * Media slots print bare while the text-like slots are wrapped in quotes, giving for example
     * title='MaterialEntity{...}'; a null slot prints as null.
     */
    @Override
    public String toString() {
        return "CreativeEntity{" +
                "video=" + video +
                ", picture=" + picture +
                ", leftPicture=" + leftPicture +
                ", midPicture=" + midPicture +
                ", rightPicture=" + rightPicture +
                ", zip=" + zip +
                ", advertiser='" + advertiser + '\'' +
                ", title='" + title + '\'' +
                ", buttonText='" + buttonText + '\'' +
                ", buttonLogo='" + buttonLogo + '\'' +
                ", adNickName='" + adNickName + '\'' +
                ", adLogo='" + adLogo + '\'' +
                '}';
    }
}
