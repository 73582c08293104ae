/*
 * Request bean adding an option id and a vote id to BaseRequest's fields. Both ids are ints and
 * stay 0 until set.
 */
package com.sohu.businesslibrary.guessModel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;

public class PostPointRequest extends BaseRequest {
    /**
     * A plain int; this class does not check that the option belongs to the given vote.
     */
    private int optionId;
    private int voteId;

    public int getOptionId() {
        return optionId;
    }

    public int getVoteId() {
        return voteId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }
}
