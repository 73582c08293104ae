/*
 * Holds paging parameters for a collect-list request on top of BaseRequest; callers set authorId
 * and page, while size keeps its default unless overridden.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * Paged collect list for one author; page starts at 0 unless set.
 */
public class GetCollectListRequest extends BaseRequest {
    private String authorId;
    private int page;
    /**
     * setSize replaces this default with no bounds check, so 0 or a negative value is kept as is.
     */
    private int size = 20;//每页展示20个item

    public String getAuthorId() {
        return authorId;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
