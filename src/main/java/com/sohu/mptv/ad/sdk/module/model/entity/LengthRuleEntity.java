/*
 * Gson-mapped limit record: an id and a pt string paired with the JSON maxduration and maxcount
 * values, exposed read-only through LengthRule, with setters for building one in code.
 */
package com.sohu.mptv.ad.sdk.module.model.entity;

import com.sohu.mptv.ad.sdk.module.model.LengthRule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LengthRuleEntity implements LengthRule {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("pt")
    @Expose
    public String pt;

    /**
     * Both limits fall back to 0 when their keys are missing, so here a 0 cannot be told apart
     * from an absent limit.
     */
    @SerializedName("maxduration")
    @Expose
    public int maxDuration;

    @SerializedName("maxcount")
    @Expose
    public int maxCount;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public int getMaxDuration() {
        return maxDuration;
    }

    @Override
    public String getPt() {
        return pt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    /**
     * Quotes the two string fields and prints the limits bare, so a missing id shows as id='null'.
     */
    @Override
    public String toString() {
        return "LengthRuleEntity{" +
                "id='" + id + '\'' +
                ", pt='" + pt + '\'' +
                ", maxDuration=" + maxDuration +
                ", maxCount=" + maxCount +
                '}';
    }
}
