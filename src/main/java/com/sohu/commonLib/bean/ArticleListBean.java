/*
 * Holds one page of feed results: the resource list, a time stamp string, and an ext block whose
 * items pair an spm with a flag saying whether the next request should fetch related feeds.
 * Nothing is derived; getters return what was set.
 */
package com.sohu.commonLib.bean;

import java.util.List;

public class ArticleListBean {
    private List<ResourceBean>    resources;
    private ArticleListBean.FeedsDataExt ext;
    private String                timeStamp;

    public ArticleListBean.FeedsDataExt getExt() {
        return ext;
    }

    public void setExt(ArticleListBean.FeedsDataExt ext) {
        this.ext = ext;
    }

    public List<ResourceBean> getResources() {
        return resources;
    }

    public void setResources(List<ResourceBean> resources) {
        this.resources = resources;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    // 流式数据部分
    public static class FeedsDataExt{
        /**
         * A package-private field with no modifier, so classes in this package can reach it
         * directly as well as through the accessors.
         */
        List<ArticleListBean.ExtItem> spmExt;

        public List<ArticleListBean.ExtItem> getSpmExt() {
            return spmExt;
        }

        public void setSpmExt(List<ArticleListBean.ExtItem> spmExt) {
            this.spmExt = spmExt;
        }
    }

    public static class ExtItem {
        private String spm;
        /**
         * A boxed Boolean, so it is null when absent, which is neither true nor false; unboxing
         * null throws.
         */
        private Boolean nextRequestRelationFeeds;

        public Boolean getNextRequestRelationFeeds() {
            return nextRequestRelationFeeds;
        }

        public String getSpm() {
            return spm;
        }

        public void setNextRequestRelationFeeds(Boolean nextRequestRelationFeeds) {
            this.nextRequestRelationFeeds = nextRequestRelationFeeds;
        }

        public void setSpm(String spm) {
            this.spm = spm;
        }
    }
}
