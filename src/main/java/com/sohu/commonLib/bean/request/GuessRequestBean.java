package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * 竞猜列表分页请求
 */
public class GuessRequestBean extends BaseRequest {
    private int page;
    private int size;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
