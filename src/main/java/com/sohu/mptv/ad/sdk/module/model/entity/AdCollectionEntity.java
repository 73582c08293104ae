/*
 * Gson-bound holder for one ad collection: the "pt" string and the "ad" array read into
 * NativeAdEntity objects, exposed through AdCollectionItem. With Gson set to require @Expose, only
 * these two annotated fields are read or written.
 */
package com.sohu.mptv.ad.sdk.module.model.entity;

import app.ad.model.AdCollectionItem;
import app.ad.model.NativeAdData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdCollectionEntity implements AdCollectionItem {

    @SerializedName("pt")
    @Expose
    public String pt;

    @SerializedName("ad")
    @Expose
    public List<NativeAdEntity> nativeAdEntities;

    @Override
    public String getPt() {
        return pt;
    }

    /**
     * Returns the stored list typed as a read-only wildcard of NativeAdData, so callers cannot add
     * elements through it; it is null when the JSON had no "ad" key.
     */
    @Override
    public List<? extends NativeAdData> getNativeAdList() {
        return nativeAdEntities;
    }

    public void setNativeAdEntities(List<NativeAdEntity> nativeAdEntities) {
        this.nativeAdEntities = nativeAdEntities;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    @Override
    public String toString() {
        return "AdCollectionEntity{" +
                "pt='" + pt + '\'' +
                ", nativeAdEntities=" + nativeAdEntities +
                '}';
    }
}
