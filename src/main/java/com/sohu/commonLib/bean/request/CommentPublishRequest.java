/*
 * Request to publish a comment. It carries the source code, the text, an optional reply id, a
 * channel id, and the topic's title and URL. Every field starts null or 0 and is filled through
 * its setter.
 */
package com.sohu.commonLib.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.sohu.commonLib.bean.base.BaseRequest;

public class CommentPublishRequest extends BaseRequest {
    /**
     * fastjson maps this field to the JSON key sourceId, so callers set it with setCode but the
     * payload shows sourceId.
     */
    @JSONField(name = "sourceId")
    private String code;
    private String content;
    /**
     * Null unless setReplyId is called.
     */
    private String replyId;
    private int channelId;
    private String topicTitle;
    private String topicUrl;

    public int getChannelId() {
        return channelId;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getTopicUrl() {
        return topicUrl;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public void setTopicUrl(String topicUrl) {
        this.topicUrl = topicUrl;
    }
}
