/*
 * Wraps a single list of VoteBean items, null until set.
 */
package com.sohu.businesslibrary.guessModel.bean;

import java.util.List;

public class VoteResponseBody {
    private List<VoteBean> list;

    public List<VoteBean> getList() {
        return list;
    }

    public void setList(List<VoteBean> list) {
        this.list = list;
    }

}
