/*
 * Wraps a single int collect status; any value other than the two listed codes is stored as given.
 */
package com.sohu.businesslibrary.commonLib.bean;

public class CollectStatusBean {
    //收藏状态 1-收藏  2-取消收藏
    private int collectStatus;

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }
}
