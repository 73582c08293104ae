/*
 * Top-level shape of an ad response as Gson maps it from JSON: a version number, an impid and the
 * list of ad collections, read through the AdResponse getters.
 */
package com.sohu.mptv.ad.sdk.module.model.entity;

import app.ad.model.AdResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseEntity implements AdResponse {

    @SerializedName("version")
    @Expose
    public int version;

    @SerializedName("impid")
    @Expose
    public String impId;

    /**
     * Filled from the "ads" key; if the JSON has no such key, Gson leaves this null, so callers
     * should not assume an empty list.
     */
    @SerializedName("ads")
    @Expose
    public List<AdCollectionEntity> adCollectionEntities;

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public String getImpId() {
        return impId;
    }

    @Override
    public List<AdCollectionEntity> getAdCollectionEntities() {
        return adCollectionEntities;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setImpId(String impId) {
        this.impId = impId;
    }

    public void setAdCollectionEntities(List<AdCollectionEntity> adCollectionEntities) {
        this.adCollectionEntities = adCollectionEntities;
    }

    @Override
    public String toString() {
        return "ResponseEntity{" +
                "version=" + version +
                ", impId='" + impId + '\'' +
                ", adCollectionEntities=" + adCollectionEntities +
                '}';
    }

}
