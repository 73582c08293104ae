package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 文章详情，缓存于表 article_detail(见 DetailEntityBeanDao)，对象字段以 JSON 存放
 */
public class DetailEntityBean implements Parcelable {

    private Long _id;
    private int read_progress;
    private long article_id;
    private String content;
    private String description;
    private MediaBean media;
    private int publish_time;
    private long save_time;
    private int source;
    private String subtitle;
    private String title;
    private int type;
    private int subtype;
    private int hide_share_btn;
    private String share_title;
    private String share_subtitle;
    private int recommend_event;
    private int ban_comment;
    private String assembledContent;
    private List<ChannelsBean> channels;
    private List<ImagesBean> images;
    private List<String> label;
    private List<String> keywords;
    private List<String> monitor;
    private List<String> topic;
    private List<GuessBean> article_relate_topics;
    private List<VideosBean> videos;
    private int error_code;
    private String message;

    public DetailEntityBean(Long _id, int read_progress, long article_id, String content, String description, MediaBean media, int publish_time, long save_time, int source, String subtitle, String title, int type, int subtype, int hide_share_btn, String share_title, String share_subtitle, int recommend_event, int ban_comment, String assembledContent, List<ChannelsBean> channels, List<ImagesBean> images, List<String> label, List<String> keywords, List<String> monitor, List<String> topic, List<GuessBean> article_relate_topics, List<VideosBean> videos, int error_code, String message) {
        this._id = _id;
        this.read_progress = read_progress;
        this.article_id = article_id;
        this.content = content;
        this.description = description;
        this.media = media;
        this.publish_time = publish_time;
        this.save_time = save_time;
        this.source = source;
        this.subtitle = subtitle;
        this.title = title;
        this.type = type;
        this.subtype = subtype;
        this.hide_share_btn = hide_share_btn;
        this.share_title = share_title;
        this.share_subtitle = share_subtitle;
        this.recommend_event = recommend_event;
        this.ban_comment = ban_comment;
        this.assembledContent = assembledContent;
        this.channels = channels;
        this.images = images;
        this.label = label;
        this.keywords = keywords;
        this.monitor = monitor;
        this.topic = topic;
        this.article_relate_topics = article_relate_topics;
        this.videos = videos;
        this.error_code = error_code;
        this.message = message;
    }

    public DetailEntityBean() {
    }

    /**
     * 与数据库一样，整个对象以 JSON 写入 Parcel
     */
    public static final Creator<DetailEntityBean> CREATOR = new Creator<DetailEntityBean>() {
        @Override
        public DetailEntityBean createFromParcel(Parcel in) {
            return JSON.parseObject(in.readString(), DetailEntityBean.class);
        }

        @Override
        public DetailEntityBean[] newArray(int size) {
            return new DetailEntityBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JSON.toJSONString(this));
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getRead_progress() {
        return read_progress;
    }

    public void setRead_progress(int read_progress) {
        this.read_progress = read_progress;
    }

    public long getArticle_id() {
        return article_id;
    }

    public void setArticle_id(long article_id) {
        this.article_id = article_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public MediaBean getMedia() {
        return media;
    }

    public void setMedia(MediaBean media) {
        this.media = media;
    }

    public int getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(int publish_time) {
        this.publish_time = publish_time;
    }

    public long getSave_time() {
        return save_time;
    }

    public void setSave_time(long save_time) {
        this.save_time = save_time;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public int getHide_share_btn() {
        return hide_share_btn;
    }

    public void setHide_share_btn(int hide_share_btn) {
        this.hide_share_btn = hide_share_btn;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_subtitle() {
        return share_subtitle;
    }

    public void setShare_subtitle(String share_subtitle) {
        this.share_subtitle = share_subtitle;
    }

    public int getRecommend_event() {
        return recommend_event;
    }

    public void setRecommend_event(int recommend_event) {
        this.recommend_event = recommend_event;
    }

    public int getBan_comment() {
        return ban_comment;
    }

    public void setBan_comment(int ban_comment) {
        this.ban_comment = ban_comment;
    }

    public String getAssembledContent() {
        return assembledContent;
    }

    public void setAssembledContent(String assembledContent) {
        this.assembledContent = assembledContent;
    }

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public List<String> getMonitor() {
        return monitor;
    }

    public void setMonitor(List<String> monitor) {
        this.monitor = monitor;
    }

    public List<String> getTopic() {
        return topic;
    }

    public void setTopic(List<String> topic) {
        this.topic = topic;
    }

    public List<GuessBean> getArticle_relate_topics() {
        return article_relate_topics;
    }

    public void setArticle_relate_topics(List<GuessBean> article_relate_topics) {
        this.article_relate_topics = article_relate_topics;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class MediaBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class ChannelsBean {
    }

    public static class ImagesBean {
    }

    public static class GuessBean {
    }

    public static class VideosBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
