/*
 * Codes for Material.getMaterialType: video, a whole image, and left, middle or right image parts.
 */
package com.sohu.mptv.ad.sdk.module.model;

public interface MaterialType {
    /**
     * 视频广告物料
     */
    int MATERIAL_VIDEO = 1;

    /**
     * 图片广告物料
     */
    int MATERIAL_IMAGE = 2;
    int MATERIAL_LEFT_IMAGE = 3;
    int MATERIAL_MID_IMAGE = 4;
    int MATERIAL_RIGHT_IMAGE = 5;
}
