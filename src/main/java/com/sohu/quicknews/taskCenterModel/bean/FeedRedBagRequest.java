/*
 * Common request that also sends a red-packet count given to the constructor.
 */
package com.sohu.quicknews.taskCenterModel.bean;

import com.sohu.quicknews.articleModel.bean.request.CommonRequest;

public class FeedRedBagRequest extends CommonRequest {
    public int redPackNum;

    public FeedRedBagRequest(int redPackNum) {
        this.redPackNum = redPackNum;
    }
}
