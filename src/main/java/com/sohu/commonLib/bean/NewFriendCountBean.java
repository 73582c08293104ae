package com.sohu.commonLib.bean;

/**
 * 新好友数量
 */
public class NewFriendCountBean {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
