package com.sohu.commonLib.bean;

import java.util.List;

/**
 * 我的收藏(collect/mine): 本页的内容和分页信息
 */
public class CollectResponseBean {
    private List<ResourceBean> list;
    private PageBean page;

    public List<ResourceBean> getList() {
        return list;
    }

    public void setList(List<ResourceBean> list) {
        this.list = list;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean {
        private boolean hasMore;

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }
    }
}
