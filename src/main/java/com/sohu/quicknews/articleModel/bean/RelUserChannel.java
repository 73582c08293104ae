/*
 * Records one user's relation to one channel, with sort and belong values and two boolean flags.
 * Equality and hashing use only userId and channelId, so a set or map keyed by these objects holds
 * at most one entry for each user and channel pair.
 */
package com.sohu.quicknews.articleModel.bean;

/**
 * 关系表，用来保存用户某个频道是否订阅了
 */
public class RelUserChannel {
    /**
     * Boxed Long so the id can stay null until one is assigned.
     */
    private Long id;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 频道id
     */
    private int channelId;
    /**
     * 排序
     */
    private int sort;
    private int belong;
    /**
     * 是否是新增的频道
     */
    public boolean new_channel;
    public boolean needMark;

    public RelUserChannel(Long id, String userId, int channelId, int sort, int belong, boolean new_channel, boolean needMark) {
        this.id = id;
        this.userId = userId;
        this.channelId = channelId;
        this.sort = sort;
        this.belong = belong;
        this.new_channel = new_channel;
        this.needMark = needMark;
    }

    public RelUserChannel() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getBelong() {
        return belong;
    }

    public void setBelong(int belong) {
        this.belong = belong;
    }

    public boolean getNew_channel() {
        return new_channel;
    }

    public void setNew_channel(boolean new_channel) {
        this.new_channel = new_channel;
    }
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }


    @Override
    public int hashCode() {
        // Adds the string hash to the channel number. For example, userId "a" (hash 97) with
        // channelId 3 gives 100. userId must be non-null here, because its hashCode is called
        // directly.
        return userId.hashCode() + channelId;
    }
    @Override
    public boolean equals(Object obj) {
        // An object whose userId is null is never equal to anything, not even to itself.
        if (userId == null) {
            return false;
        }
        if (obj instanceof RelUserChannel) {
            // id, sort, belong, new_channel and needMark are ignored, so two entries that differ
            // only in those fields compare equal.
            if (userId.equals(((RelUserChannel) obj).userId)) {
                if ((channelId) == ((RelUserChannel) obj).channelId) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean getNeedMark() {
        return needMark;
    }

    public void setNeedMark(boolean needMark) {
        this.needMark = needMark;
    }

    @Override
    public String toString() {
        // Each field after id starts on a new line, and the whole text sits inside square
        // brackets.
        return "[" +
                "id = " + "" + id +
                "\n,userId = " + "" + userId +
                "\n,channelId = " + "" + channelId +
                "\n,sort = " + "" + sort +
                "\n,belong = " + "" + belong +
                "\n,new_channel = " + "" + new_channel +
                "\n,needMark = " + "" + needMark +
                "]";
    }
}
