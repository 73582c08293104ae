/*
 * Data model for one vote: author, images, timing, community, options, the current status, the
 * user's own vote info and view-point highlights. Nested static classes describe the parts:
 * Community, Option, UserVoteInfo, ViewPoints, ViewPointItem and User. CommunityListResponseBody
 * also uses Community. Int codes such as status, type, optionType and isForever are meant to be
 * compared against the public static constants at the top. Every member is a plain field with a
 * getter and setter, with no validation and no derived values.
 */
package com.sohu.businesslibrary.guessModel.bean;

import java.util.ArrayList;
import java.util.List;

public class VoteBean {
    /**
     * These codes are compared against status. The values are not contiguous (1 to 4, then 9, 10
     * and 11), so they cannot serve as array indexes or as one numeric range.
     */
    public static int STATUS_TYPE_REVIEWING = 1;// 待审核
    public static int STATUS_TYPE_NOT_PASS = 2;// 未通过审核
    public static int STATUS_TYPE_PRE = 3;// 投票前
    public static int STATUS_TYPE_PROCESS = 4;// 投票中
    public static int STATUS_TYPE_OVER = 10;// 已结束
    public static int STATUS_TYPE_DELETE = 9;// 删除
    public static int STATUS_TYPE_HIDDEN = 11;// 不再展示

    /**
     * These are compared against type. Values 1 to 3 are listed.
     */
    public static int VOTE_TYPE_TEXT = 1;// 文本
    public static int VOTE_TYPE_PIC = 2;// 图片
    public static int VOTE_TYPE_VIDEO = 3;// 视频

    /**
     * These are compared against optionType. No constant is defined for 1, so code that switches
     * on these values needs a default branch.
     */
    public static int OPTION_TYPE_NO = 0;// 无类型
    public static int OPTION_TYPE_OPPOSE = 2;// 反对
    public static int OPTION_TYPE_NEUTRAL = 3;// 中立
    public static int OPTION_TYPE_OPEN = 4;// 开放

    /**
     * These are compared against isForever, which is an int (0 or 1) rather than a boolean.
     */
    public static int FOREVER_TYPE_NO = 0;
    public static int FOREVER_TYPE_YES = 1;

    private int voteId;
    private User author;
    private String cover;// 封面
    /**
     * Declared as a concrete ArrayList, while PublishVoteRequestBean uses List<String>. Copying
     * between them needs a conversion, not a direct assignment.
     */
    private ArrayList<String> mainFigureImgUrls;


    private String auditReason;

    private long createTime;
    private String detailUrl;

    private long endTime;

    private long startTime;
    /**
     * Starts at -1 instead of 0, so a show time that was never set can be told apart from a real
     * zero value.
     */
    private long showTime = -1;

    /**
     * An int flag holding FOREVER_TYPE_NO or FOREVER_TYPE_YES.
     */
    private int isForever;

    private Community community;


    /**
     * Community keeps its id as a String, while vote and option ids are ints. Its status has no
     * constants in this class.
     */
    public static class Community {
        private int status;
        private String name;
        private String id;
        private String pageUrl;
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public int getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    private String intro;//竞猜简介

    /**
     * Holds one of the OPTION_TYPE_* codes.
     */
    private int optionType;
    /**
     * Null until set. Each Option carries its own id, name, url and userCount.
     */
    private List<Option> options;
    /**
     * Holds one of the STATUS_TYPE_* codes.
     */
    private int status;
    private String title;// 竞猜问题
    private int type;// 类型
    /**
     * Null until set. It holds an option id and a vote time.
     */
    private UserVoteInfo userVoteInfo;
    private int viewCount;
    /**
     * Null until set. ViewPoints keeps total as its own int, not derived from the size of hots.
     */
    private ViewPoints viewpoints;
    private int voteCount;

    public String getAuditReason() {
        return auditReason;
    }

    public User getAuthor() {
        return author;
    }

    public Community getCommunity() {
        return community;
    }

    public String getCover() {
        return cover;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsForever() {
        return isForever;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this bean.
     */
    public ArrayList<String> getMainFigureImgUrls() {
        return mainFigureImgUrls;
    }

    public int getOptionType() {
        return optionType;
    }

    public List<Option> getOptions() {
        return options;
    }

    public long getShowTime() {
        return showTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public UserVoteInfo getUserVoteInfo() {
        return userVoteInfo;
    }

    public int getViewCount() {
        return viewCount;
    }

    public ViewPoints getViewpoints() {
        return viewpoints;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public int getVoteId() {
        return voteId;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public void setCommunity(Community community) {
        this.community = community;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsForever(int isForever) {
        this.isForever = isForever;
    }

    public void setMainFigureImgUrls(ArrayList<String> mainFigureImgUrls) {
        this.mainFigureImgUrls = mainFigureImgUrls;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserVoteInfo(UserVoteInfo userVoteInfo) {
        this.userVoteInfo = userVoteInfo;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setViewpoints(ViewPoints viewpoints) {
        this.viewpoints = viewpoints;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }


    /**
     * One selectable option. userCount is a plain stored value and is not recalculated here from
     * any other data.
     */
    public static class Option {
        private int id;
        private String name;
        private String url;
        private int userCount;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }
    }

    /**
     * Pairs a chosen option id with a vote time, both 0 until set.
     */
    public static class UserVoteInfo {
        private int optionId;
        private long voteTime;

        public int getOptionId() {
            return optionId;
        }

        public long getVoteTime() {
            return voteTime;
        }

        public void setOptionId(int optionId) {
            this.optionId = optionId;
        }

        public void setVoteTime(long voteTime) {
            this.voteTime = voteTime;
        }
    }

    /**
     * A list of ViewPointItem entries plus a separately stored total.
     */
    public static class ViewPoints {
        private List<ViewPointItem> hots;
        private int total;

        public List<ViewPointItem> getHots() {
            return hots;
        }

        public int getTotal() {
            return total;
        }

        public void setHots(List<ViewPointItem> hots) {
            this.hots = hots;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * One view point: text content, an int id, a publish time and the posting User.
     */
    public static class ViewPointItem {

        private String content;
        private int id;
        private long publishTime;
        private User user;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public User getUser() {
            return user;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }

    /**
     * User fields are all Strings, including userId. The same type is used for the vote author and
     * for view-point posters.
     */
    public static class User {

        private String avatar;
        private String userId;
        private String userName;

        public String getAvatar() {
            return avatar;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
