/*
 * One page of ReplyAndLikeContentBean entries plus a lastCreateTime; the list stays null until
 * setList is called.
 */
package com.sohu.businesslibrary.msgModel.bean;

import java.util.List;

public class ReplyListData {

    //用于记录当前拉取的位置的字段
    private long lastCreateTime;
    private List<ReplyAndLikeContentBean> list;

    public long getLastCreateTime() {
        return lastCreateTime;
    }

    public List<ReplyAndLikeContentBean> getList() {
        return list;
    }

    public void setLastCreateTime(long lastCreateTime) {
        this.lastCreateTime = lastCreateTime;
    }

    public void setList(List<ReplyAndLikeContentBean> list) {
        this.list = list;
    }
}
