/*
 * Gson-mapped single creative asset: a content string with duration, height and width, exposed
 * through AdMaterial.
 */
package com.sohu.mptv.ad.sdk.module.model.entity;

import app.ad.model.AdMaterial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaterialEntity implements AdMaterial {

    public int materialType;

    @SerializedName("content")
    @Expose
    public String content;

    /**
     * Numeric fields default to 0 when their keys are absent from the JSON.
     */
    @SerializedName("duration")
    @Expose
    public int duration;

    @SerializedName("height")
    @Expose
    public int height;

    @SerializedName("width")
    @Expose
    public int width;

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getMaterialType() {
        return materialType;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Prints materialType last even though it is declared first, and quotes only content.
     */
    @Override
    public String toString() {
        return "MaterialEntity{" +
                "content='" + content + '\'' +
                ", duration=" + duration +
                ", height=" + height +
                ", width=" + width +
                ", materialType=" + materialType +
                '}';
    }
}
