/*
 * Parameters for one scene in a list request: the spm, whether this is a refresh, the page number,
 * the page size, and extra values in ExtParam.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.AdResourceBean;

/**
 * 描述：sceneParam参数对应的实体Bean
 */
public class SceneParam {
    private String spm;
    private boolean refresh;
    private int page;
    /**
     * Unless setSize is called, each page asks for 10 items.
     */
    private int size = 10;
    /**
     * Stays null unless setExt is called, so a scene without an article or channel needs no
     * ExtParam.
     */
    private ExtParam ext;


    public String getSpm() {
        return spm;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ExtParam getExt() {
        return ext;
    }

    public void setExt(ExtParam ext) {
        this.ext = ext;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Extra scene values: an article code, a channel id, and an ad parameter string.
     */
    public static class ExtParam {
        private String articleCode;
        private int channelId;
        /**
         * The ad parameter string is built once, when each ExtParam is created, by
         * AdResourceBean.generateSohuVideoAdRequestParams. There is no setter, so it stays fixed
         * for the life of that object.
         */
        private String adParam = AdResourceBean.generateSohuVideoAdRequestParams();

        public String getArticleCode() {
            return articleCode;
        }

        public void setArticleCode(String articleCode) {
            this.articleCode = articleCode;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public String getAdParam() {
            return adParam;
        }

    }
}
