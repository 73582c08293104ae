/*
 * Request body that reports the user's current cid, with sp telling the server which kind of id is
 * sent.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * 文件描述：上报用户实时的cid的请求参数
 */
public class CidReportRequest extends BaseRequest {
    private String cid;
    /**
     * There is no setter, so every instance sends 1.
     */
    private int sp = 1;//识别用户标识(1:cid    其他:userId)

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getSp() {
        return sp;
    }
}
