/*
 * Request bean adding a status code and a vote id to BaseRequest's fields. Both stay 0 until set.
 */
package com.sohu.businesslibrary.guessModel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;

public class PostPointStatusRequest extends BaseRequest {
    /**
     * No range check here; any int is accepted and sent as given.
     */
    private int status;
    private int voteId;

    public int getStatus() {
        return status;
    }

    public int getVoteId() {
        return voteId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }
}
