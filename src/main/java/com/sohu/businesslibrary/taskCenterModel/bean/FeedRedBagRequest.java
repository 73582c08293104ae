/*
 * Request that adds a red-packet count, set by the constructor, to CommonRequest's fields.
 */
package com.sohu.businesslibrary.taskCenterModel.bean;

import com.sohu.businesslibrary.articleModel.bean.request.CommonRequest;

/**
 * 红包任务   请求信息
 */

public  class FeedRedBagRequest extends CommonRequest {

    public int redPackNum;

    public FeedRedBagRequest(int redPackNum) {
        this.redPackNum = redPackNum;
    }
}
