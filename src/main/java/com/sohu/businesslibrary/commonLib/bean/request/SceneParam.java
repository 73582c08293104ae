/*
 * Describes one page of a scene request: a page index, a page size, a refresh flag, an spm string
 * and an optional ExtParam of extra settings. It does not extend BaseRequest; ArticleListRequest
 * and ChannelListRequest carry lists of it.
 */
package com.sohu.businesslibrary.commonLib.bean.request;

import com.sohu.businesslibrary.commonLib.bean.AdResourceBean;

public class SceneParam {
    /**
     * Starts at 0 until setPage runs.
     */
    private int page;
    private int size = 10;//请求list size,默认10个
    private boolean refresh;
    private String spm;
    /**
     * Null unless setExt is called.
     */
    private ExtParam ext;

    public ExtParam getExt() {
        return ext;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public String getSpm() {
        return spm;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setExt(ExtParam ext) {
        this.ext = ext;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

    /**
     * Extra settings for one scene: a channel id, a related-feeds flag, an article code and an ad
     * parameter string.
     */
    public static class ExtParam {
        private int channelId;
        private boolean requestRelationFeeds;
        private String articleCode;
        /**
         * Built on every construction by a static call on AdResourceBean, so each new ExtParam
         * computes the string afresh; setAdParam can replace it afterwards.
         */
        private String adParam = AdResourceBean.generateSohuVideoAdRequestParams();

        public String getAdParam() {
            return adParam;
        }

        public String getArticleCode() {
            return articleCode;
        }

        public int getChannelId() {
            return channelId;
        }

        public boolean isRequestRelationFeeds() {
            return requestRelationFeeds;
        }

        public void setAdParam(String adParam) {
            this.adParam = adParam;
        }

        public void setArticleCode(String articleCode) {
            this.articleCode = articleCode;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setRequestRelationFeeds(boolean requestRelationFeeds) {
            this.requestRelationFeeds = requestRelationFeeds;
        }
    }
}
