/*
 * Holds one rule's id, flags and pt as Gson maps them from JSON, and serves them read-only through
 * the ProtectRule getters; the setters let a rule also be built by hand.
 */
package com.sohu.mptv.ad.sdk.module.model.entity;

import com.sohu.mptv.ad.sdk.module.model.ProtectRule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProtectRuleEntity implements ProtectRule {

    @SerializedName("id")
    @Expose
    public String id;

    /**
     * Kept as a plain int from the JSON; this class gives its bits no meaning.
     */
    @SerializedName("flags")
    @Expose
    public int flags;

    @SerializedName("pt")
    @Expose
    public String pt;

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public int getFlags() {
        return this.flags;
    }

    @Override
    public String getPt() {
        return this.pt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    @Override
    public String toString() {
        return "ProtectRuleEntity{" +
                "id='" + id + '\'' +
                ", flags=" + flags +
                ", pt='" + pt + '\'' +
                '}';
    }

}
