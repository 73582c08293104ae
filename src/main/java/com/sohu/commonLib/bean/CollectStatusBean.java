/*
 * Holds a single int collect status with its getter and setter.
 */
package com.sohu.commonLib.bean;

public class CollectStatusBean {
    private int collectStatus;

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }
}
