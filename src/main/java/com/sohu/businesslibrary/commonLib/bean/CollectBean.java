/*
 * Holds a collected-content result: a content code and a list of ArticleTransVO entries. Each
 * entry describes one article with its author, cover, images and video info, and how a tap should
 * jump. Both classes only store and return what is set. Nothing checks that imageNum matches the
 * size of the images list or that skipId fits skipType.
 */
package com.sohu.businesslibrary.commonLib.bean;

import com.sohu.commonLib.bean.VideoInfoBean;

import java.util.List;

public class CollectBean {

    /**
     * Null until setArticleTransVO is called; the getter returns this same list reference, so
     * changes made through it show up here.
     */
    private List<ArticleTransVO> articleTransVO;//文章列表
    private String contentCode;

    public List<ArticleTransVO> getArticleTransVO() {
        return articleTransVO;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setArticleTransVO(List<ArticleTransVO> articleTransVO) {
        this.articleTransVO = articleTransVO;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    /**
     * One article entry. id, authorId and publicTime are boxed Long, so an absent value is null
     * rather than 0, and unboxing it into a long throws.
     */
    public static class ArticleTransVO{
        private Long id;//文章主键
        private Long authorId;//作者ID
        private String cover;//封面
        private int imageNum;//组图数量
        private List<String> images;//图片数组
        private Long publicTime;//发布时间
        /**
         * Always a String whatever the jump kind; the int skipType says which kind of ID it holds.
         */
        private String skipId;//跳转ID
        private int skipType;//跳转类型：1-houseID；2-rsID
        private String title;//标题
        private String subtitle;
        private int type;//内容类型
        private int viewType;//查看按钮类型：1-直接查看；2-查看详情
        /**
         * Video details for the entry; null unless setVideoInfo is called.
         */
        private VideoInfoBean videoInfo;
        private String authorName;

        public Long getAuthorId() {
            return authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getCover() {
            return cover;
        }

        public Long getId() {
            return id;
        }

        public int getImageNum() {
            return imageNum;
        }

        /**
         * Returns the stored list itself; imageNum is a separate int and is not derived from this
         * list's size.
         */
        public List<String> getImages() {
            return images;
        }

        public Long getPublicTime() {
            return publicTime;
        }

        public String getSkipId() {
            return skipId;
        }

        public int getSkipType() {
            return skipType;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public VideoInfoBean getVideoInfo() {
            return videoInfo;
        }

        public int getViewType() {
            return viewType;
        }

        public void setAuthorId(Long authorId) {
            this.authorId = authorId;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setImageNum(int imageNum) {
            this.imageNum = imageNum;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setPublicTime(Long publicTime) {
            this.publicTime = publicTime;
        }

        public void setSkipId(String skipId) {
            this.skipId = skipId;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVideoInfo(VideoInfoBean videoInfo) {
            this.videoInfo = videoInfo;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }
}
