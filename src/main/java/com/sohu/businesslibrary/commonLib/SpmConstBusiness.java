/*
 * String constants used in SPM analytics. The first group holds the custom payload keys, and the
 * nested classes hold page and feature identifiers grouped by screen. Other code reads them
 * through static references; nothing here is computed.
 */
package com.sohu.businesslibrary.commonLib;

public class SpmConstBusiness {

    //-----------------SPM自定义Key值---------------

    /**
     * 预留Key，区分各个推荐流
     */
    public static final String spmTitle = "title";

    /**
     * 混合流类型
     */
    public static final String spmMixedFeedType = "mixed_feed_type";

    /**
     * 贴子、视频、图集id
     */
    public static final String spmContentId = "content_id";

    /**
     * 投票id
     */
    public static final String spmVoteId = "vote_id";

    /**
     * 社区id
     */
    public static final String spmCommunityId = "community_id";

    /**
     * 当前推荐流请求id
     */
    public static final String spmRequestId = "request_id";

    /**
     * 来源
     */
    public static final String spmSource = "source";

    /**
     * 当前视频播放进度
     */
    public static final String spmDuration = "duration";

    //-----------------SPMC各个一级页面ID值---------------

    public static class HomeActivity {
        /**
         * 首页
         */
        public static final String spmPageId = "9922";
    }

    /**
     * Page identifier for the video detail screen.
     */
    public static class VideoDetail {
        /**
         * 视频详情
         */
        public static final String spmPageId = "9619";
    }

    /**
     * Page identifier for the article detail screen.
     */
    public static class TextDetail {
        /**
         * 文章详情
         */
        public static final String spmPageId = "9616";
    }

    /**
     * Page identifier for the interaction message screen.
     */
    public static class MsgList {
        /**
         * 互动消息页
         */
        public static final String spmPageId = "9823";
    }

    /**
     * Identifiers for the immersive feed: entries 1–10 belong to video articles and 11–14 to
     * image-text articles, each with the action noted above it.
     */
    public static class ImmersiveFeeds {
        /**
         * 沉浸式-视频文章
         */
        public static final String spmFeed1 = "9649";
        /**
         * 沉浸式-视频文章-顶部评论框
         */
        public static final String spmFeed2 = "9650";

        /**
         * 沉浸式-视频文章- 底部评论框
         */
        public static final String spmFeed3 = "9651";

        /**
         * 沉浸式-视频文章- 评论列表评论
         */
        public static final String spmFeed4 = "9667";

        /**
         * 沉浸式-视频文章-进入视频页
         */
        public static final String spmFeed5 = "9697";
        /**
         * 沉浸式-视频文章-点赞
         */
        public static final String spmFeed6 = "9698";
        /**
         * 沉浸式-视频文章-分享
         */
        public static final String spmFeed7 = "9574";
        /**
         * 沉浸式-视频文章-追播
         */
        public static final String spmFeed8 = "9996";
        /**
         * 沉浸式-视频文章-埋点
         */
        public static final String spmFeed9 = "9701";
        /**
         * 沉浸式-视频文章-埋点
         */
        public static final String spmFeed10 = "9702";

        //图文相关
        /**
         * 沉浸式-图文文章-分享
         */
        public static final String spmFeed11 = "9575";
        /**
         * 沉浸式-图文- 点赞
         */
        public static final String spmFeed12 = "9699";
        /**
         * 沉浸式-图文-追播
         */
        public static final String spmFeed13 = "9700";
        /**
         * Only constant in this group without its own description; it sits among the image-text
         * entries.
         */
        public static final String spmFeed14 = "9573";

    }

    /**
     * Identifiers for the like-label area: the area itself, its not-liked state and its liked
     * state.
     */
    public static class LikeLabel {
        /**
         * 点赞标签区
         */
        public static final String spmLabelId1 = "9710";

        /**
         * 未点赞标签区
         */
        public static final String spmLabelId2 = "9711";

        /**
         * 已点赞标签区
         */
        public static final String spmLabelId3 = "9712";

    }

    /**
     * Holds the vote page identifier and the type string for the "my submissions" tab.
     */
    public static class VoteTab {
        /**
         * 投票页
         */
        public static final String spmTabId = "9822";

        /**
         * 投稿页-我的投稿tab
         */
        public static final String spmDiscussType = "mydiscuss";
    }

    /**
     * Identifiers for submitting, discussion posting, article comments and comment replies.
     */
    public static class VotePublish {
        /**
         * 我要投稿
         */
        public static final String spmPublishId = "9867";

        /**
         * 讨论发表, 参考值：post-discussion
         */
        public static final String spmDiscussionType = "post-discussion";

        /**
         * 文章评论
         */
        public static final String spmCommentId = "9872";

        /**
         * 文章评论复评
         */
        public static final String spmReplyId = "9871";
    }

    /**
     * Page identifier for the "mine" screen.
     */
    public static class MineFragment {
        /**
         *我的
         */
        public static final String spmPageId = "11164";
    }

    /**
     * Page identifier for the in-app web page screen.
     */
    public static class H5Activity {
        /**
         *H5
         */
        public static final String spmPageId = "11135";
    }
}
