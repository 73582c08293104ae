/*
 * Paged request for the like or reply list; type selects between TYPE_LIKE and TYPE_REPLY.
 */
package com.sohu.businesslibrary.msgModel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;

public class ReplyAndLikeListRequest extends BaseRequest {


    /**
     * 类型，1：点赞列表，2：回复列表
     */
    public static final int TYPE_LIKE = 1;
    public static final int TYPE_REPLY = 2;

    private int type;

    /**
     * lastCreateTime stays -1 and size stays 10 unless their setters are called. ReplyListData
     * returns a lastCreateTime of the same long type.
     */
    private long lastCreateTime = -1;

    private int size = 10;

    public long getLastCreateTime() {
        return lastCreateTime;
    }

    public int getSize() {
        return size;
    }

    public int getType() {
        return type;
    }


    public void setLastCreateTime(long lastCreateTime) {
        this.lastCreateTime = lastCreateTime;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(int type) {
        this.type = type;
    }
}
