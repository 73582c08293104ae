/*
 * Gson-mapped display and capability flags for an ad, exposed through Extension. Most flags arrive
 * as ints, and each is* method turns one into a boolean by testing for exactly 1. Gson builds the
 * object through the implicit no-arg constructor, so the field initializers act as defaults:
 * countDown is 5 and deeplink and union support are 1 unless the JSON supplies other values.
 */
package com.sohu.mptv.ad.sdk.module.model.entity;

import com.sohu.mptv.ad.sdk.module.model.Extension;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtensionEntity implements Extension {

    /**
     * Defaults to 5 when the key is missing; an explicit 0 in the JSON overrides it.
     */
    @SerializedName("countdown")
    @Expose
    public int countDown = 5;

    @SerializedName("excluded")
    @Expose
    public int excluded;

    /**
     * Drives isShowAdHardFlag; the JSON key is lowercase "hardflag" while the accessors use
     * getHardFlag and setHardFlag.
     */
    @SerializedName("hardflag")
    @Expose
    public int hardflag;

    /**
     * 默认值：0
     */
    @SerializedName("display_type")
    @Expose
    public int displayType = 0;

    /**
     * 支持deeplink参数，0:不支持
     */
    @SerializedName("deeplinkflag")
    @Expose
    public int supportDeeplink = 1;

    /**
     * 支持联运广告参数，0:不支持
     */
    @SerializedName("support_union")
    @Expose
    public int supportUnion = 1;

    /**
     * 是否是联运广告，1:是，0:否
     */
    @SerializedName("identifyid")
    @Expose
    public int identifyid = 0;

    /**
     * 是否全屏广告
     */
    @SerializedName("fullscreen")
    @Expose
    public int fullScreen = 0;

    /**
     * Nested rule object; it stays null when absent, and getProtectRule passes that null through.
     */
    @Expose
    @SerializedName("protect_rule")
    public ProtectRuleEntity protectRule;

    @Override
    public int getCountDown() {
        return countDown;
    }

    @Override
    public int getDisplayType() {
        return displayType;
    }

    public int getExcluded() {
        return excluded;
    }

    public int getFullScreen() {
        return fullScreen;
    }

    public int getHardFlag() {
        return hardflag;
    }

    @Override
    public ProtectRuleEntity getProtectRule() {
        return protectRule;
    }

    public int getSupportDeeplink() {
        return supportDeeplink;
    }

    public int getSupportUnion() {
        return supportUnion;
    }

    /**
     * Like the other is* methods, only 1 counts as true; 2 or -1 give false.
     */
    @Override
    public boolean isExcluded() {
        return excluded == 1 ? true : false;
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen == 1 ? true : false;
    }

    @Override
    public boolean isShowAdHardFlag() {
        return hardflag == 1 ? true : false;
    }

    @Override
    public boolean isSupportDeeplink() {
        return supportDeeplink == 1 ? true : false;
    }

    @Override
    public boolean isSupportUnion() {
        return supportUnion == 1 ? true : false;
    }

    /**
     * Reads identifyid, which has no getter or setter of its own, so this boolean is its only
     * accessor.
     */
    @Override
    public boolean isUnion() {
        return identifyid == 1 ? true : false;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public void setExcluded(int excluded) {
        this.excluded = excluded;
    }

    public void setFullScreen(int fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setHardFlag(int hardflag) {
        this.hardflag = hardflag;
    }

    public void setProtectRule(ProtectRuleEntity protectRule) {
        this.protectRule = protectRule;
    }

    public void setSupportDeeplink(int supportDeeplink) {
        this.supportDeeplink = supportDeeplink;
    }

    public void setSupportUnion(int supportUnion) {
        this.supportUnion = supportUnion;
    }

    /**
     * Omits displayType and identifyid, so those two values never show up in logs built from this
     * string.
     */
    @Override
    public String toString() {
        return "ExtensionEntity{" +
                "protectRule=" + protectRule +
                ", countDown=" + countDown +
                ", excluded=" + excluded +
                ", hardflag=" + hardflag +
                ", supportDeeplink=" + supportDeeplink +
                ", supportUnion=" + supportUnion +
                ", fullScreen=" + fullScreen +
                '}';
    }
}
