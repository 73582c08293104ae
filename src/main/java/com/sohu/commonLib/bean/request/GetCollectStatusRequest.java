/*
 * Request body that asks whether the content with the given code is in the user's collection.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * 文件描述：获取收藏状态的请求参数
 */

public class GetCollectStatusRequest extends BaseRequest {
    private String contentCode;

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }
}
