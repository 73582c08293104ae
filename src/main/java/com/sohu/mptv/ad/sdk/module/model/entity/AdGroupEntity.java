/*
 * Gson-mapped record of one ad's delivery identifiers and ranking values, exposed through AdGroup.
 * Several JSON keys differ from the field names: "lineid" fills lineId, "is_fixed" fills fix,
 * "fixed_position" fills fixPosition and "rtblevel" fills rtbLevel. Int fields fall back to 0 when
 * their key is missing, and price stays the string as sent.
 */
package com.sohu.mptv.ad.sdk.module.model.entity;

import com.sohu.mptv.ad.sdk.module.model.AdGroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdGroupEntity implements AdGroup {

    @SerializedName("lineid")
    @Expose
    public String lineId;

    @SerializedName("compaignid")
    @Expose
    public String compaignid;

    @SerializedName("crid")
    @Expose
    public String crid;

    @SerializedName("advid")
    @Expose
    public String advid;

    @SerializedName("adpid")
    @Expose
    public String adpid;

    @SerializedName("priority")
    @Expose
    public int priority;

    /**
     * Raw fixed flag; only the exact value 1 counts as fixed, see isFixed.
     */
    @SerializedName("is_fixed")
    @Expose
    public int fix;

    /**
     * Position paired with the fixed flag; a missing key leaves 0, which cannot be told apart from
     * an explicit 0.
     */
    @SerializedName("fixed_position")
    @Expose
    public int fixPosition;

    /**
     * Kept as the JSON string without parsing, so no number format or rounding is applied here.
     */
    @SerializedName("price")
    @Expose
    public String price;

    @SerializedName("rtblevel")
    @Expose
    public int rtbLevel;

    public String getAdpid() {
        return adpid;
    }

    public String getAdvid() {
        return advid;
    }

    public String getCompaignid() {
        return compaignid;
    }

    public String getCrid() {
        return crid;
    }

    public int getFix() {
        return fix;
    }

    /**
     * Turns the int flag into a boolean: fix 1 gives true, while 0, 2 or -1 all give false.
     */
    public boolean isFixed() {
        return fix == 1 ? true : false;
    }

    public int getFixPosition() {
        return fixPosition;
    }

    public String getLineId() {
        return lineId;
    }

    public String getPrice() {
        return price;
    }

    public int getPriority() {
        return priority;
    }

    public int getRtbLevel() {
        return rtbLevel;
    }

    public void setAdpid(String adpid) {
        this.adpid = adpid;
    }

    public void setAdvid(String advid) {
        this.advid = advid;
    }

    public void setCompaignid(String compaignid) {
        this.compaignid = compaignid;
    }

    public void setCrid(String crid) {
        this.crid = crid;
    }

    public void setFix(int fix) {
        this.fix = fix;
    }

    public void setFixPosition(int fixPosition) {
        this.fixPosition = fixPosition;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRtbLevel(int rtbLevel) {
        this.rtbLevel = rtbLevel;
    }

    /**
     * String fields are quoted and int fields are bare, so a missing price prints as price='null'.
     */
    @Override
    public String toString() {
        return "AdGroupEntity{" +
                "lineId='" + lineId + '\'' +
                ", compaignid='" + compaignid + '\'' +
                ", crid='" + crid + '\'' +
                ", advid='" + advid + '\'' +
                ", adpid='" + adpid + '\'' +
                ", priority=" + priority +
                ", fix=" + fix +
                ", fixPosition=" + fixPosition +
                ", price='" + price + '\'' +
                ", rtbLevel=" + rtbLevel +
                '}';
    }
}
