/*
 * One creative element: MaterialType code, content string, duration, width and height.
 */
package com.sohu.mptv.ad.sdk.module.model;

public interface Material {
    int getMaterialType();

    String getContent();

    int getDuration();

    int getWidth();

    int getHeight();
}
