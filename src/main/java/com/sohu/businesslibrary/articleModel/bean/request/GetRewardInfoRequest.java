/*
 * Request carrying only the content code of the item whose reward info is fetched.
 */
package com.sohu.businesslibrary.articleModel.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

public class GetRewardInfoRequest extends BaseRequest {

    private String contentCode; // 打赏唯一标识

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }
}
