package com.sohu.quicknews.reportModel.bean;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Batches exposed content ids under one key made of tabId, whichFeeds and groupId.
 */
public class ExposureLogBean {

    /**
     * 频道key
     */
    public int tabId;

    public int secondarytab;

    /**
     * 当地城市，取值为国家_省_城市中的一个，如韩国_ _ ， 内蒙古_乌兰察布_卓资县
     */
    public String whichFeedCity = "";
    /**
     * 城市编码
     */
    public String localChannelCode = "";

    /**
     * contentId 的 类型，按位表示
     * 1:信息流 News
     * 2:短新闻 Short News
     * 4:视频 VideoClip
     * 8:直播item 待定
     * 16:专题 Topic
     */
    public int groupType;
    /**
     * xdRankScore 的 来源，按位表示
     * 1: Feeds流
     * 2：文章详情页Recommend Feeds流
     * 4：我的喜欢 MyLike 页面
     * 8: 短新闻 Short News
     * 16: 视频 Video Clip
     * 32: 频道 Channel
     */
    public int whichFeeds;

    /**
     * 曝光文章或者 话题Id 的集合
     */
    public ArrayList<String> contentIds;

    /**
     * 曝光文章或者 话题Id 对应的推荐参数 的集合
     */
    public ArrayList<String> recDetails;

    /**
     * 曝光文章或者频道 详情描述的集合"123#hobby,life|222#hobby,life"
     */
    public ArrayList<String> contentDetails;

    /**
     * 话题Id
     */
    public String groupId = "";

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal beans hash alike. Fails if groupId was
        // set to null.
        return tabId + whichFeeds + groupId.hashCode();
    }

    @Override
    public boolean equals(Object anObject) {
        if (anObject instanceof ExposureLogBean) {
            ExposureLogBean b_anObject = (ExposureLogBean) anObject;
            if (b_anObject.tabId == tabId && b_anObject.whichFeeds == whichFeeds && groupId.equals(b_anObject.groupId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回 true 为加入添加成功
     * 返回 false 为加入添加成失败，需要添加到其它的 ExposureLogBean
     */
    public boolean addExposureBean(int tabId, int whichFeeds,
                                   String contentId, String recDetail, String groupId, String contentDetail, String whichFeedCity) {

        // Only a matching key is merged. A false return means the caller must put the item in
        // another bean. A null groupId argument never matches.
        if (this.tabId == tabId && this.whichFeeds == whichFeeds && this.groupId.equals(groupId)) {
            if (contentIds == null) {
                contentIds = new ArrayList<String>();
            }
            if (recDetails == null) {
                recDetails = new ArrayList<>();
            }
            contentIds.add(contentId);
            if (!TextUtils.isEmpty(recDetail)) {
                // Entries take the form id#detail, e.g. 123#hobby,life. Empty details are skipped,
                // so recDetails and contentDetails can be shorter than contentIds.
                recDetails.add(contentId+"#"+recDetail);
            }
            if (contentDetails == null) {
                contentDetails = new ArrayList<>();
            }
            if (!TextUtils.isEmpty(contentDetail)) {
                contentDetails.add(contentId + "#" + contentDetail);
            }
            // Each add overwrites the city, so the last item added wins.
            this.whichFeedCity = whichFeedCity;
            return true;
        }
        return false;
    }

    public int getSize() {
        // Counts contentIds only; returns 0 before the first add.
        return contentIds != null ? contentIds.size() : 0;
    }
}
