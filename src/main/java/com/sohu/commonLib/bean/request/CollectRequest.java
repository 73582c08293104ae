/*
 * Request that sends an int collect status together with the code of one piece of content. Both
 * values are stored exactly as passed and stay 0 or null until set.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

public class CollectRequest extends BaseRequest {
    private int collectStatus;//收藏状态
    private String contentCode;//文章code

    public int getCollectStatus() {
        return collectStatus;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }
}
