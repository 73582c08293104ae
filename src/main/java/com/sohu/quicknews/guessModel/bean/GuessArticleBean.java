/*
 * Holds one entry of the quiz list and can travel between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * exactly that order. CREATOR is how Android rebuilds instances, so adding, removing or retyping a
 * field means changing both methods at the same position.
 */
package com.sohu.quicknews.guessModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

//竞猜列表用到的Bean类
public class GuessArticleBean implements Parcelable {

    /**
     * Boxed Long so it can be null, which is why it is written with writeValue rather than
     * writeLong; it is reachable only through getId and setId.
     */
    private Long id;
    public String newsId;
    public int template;
    public String title;
    public List<GuessPicBean> pics;
    public String articleUrl;
    public long starttime;
    public long endtime;
    public long deadlinetime;
    public long publishtime;
    public int index;
    public int isjoin;
    public int contentType;
    public int status;
    public long beanpool;
    public String consumeMessage;
    /**
     * It must be Parcelable, since it is written with writeParcelable; neither the all-arguments
     * constructor nor any setter assigns it, so callers set the field directly.
     */
    public UserGuessStatus userGuessStatus;
    public int secondarytab;
    /**
     * Elements go through Parcel.writeList, so each must be a type a Parcel can write, such as the
     * Serializable TopicOption.
     */
    public List<TopicOption> topicOptions;

    public int getSecondarytab() {
        return secondarytab;
    }

    public void setSecondarytab(int secondarytab) {
        this.secondarytab = secondarytab;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<GuessPicBean> getPics() {
        return pics;
    }

    public void setPics(List<GuessPicBean> pics) {
        this.pics = pics;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public long getDeadlinetime() {
        return deadlinetime;
    }

    public void setDeadlinetime(long deadlinetime) {
        this.deadlinetime = deadlinetime;
    }

    public long getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(long publishtime) {
        this.publishtime = publishtime;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIsjoin() {
        return isjoin;
    }

    public void setIsjoin(int isjoin) {
        this.isjoin = isjoin;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getBeanpool() {
        return beanpool;
    }

    public void setBeanpool(long beanpool) {
        this.beanpool = beanpool;
    }

    /**
     * Leaves every field at its default, so pics and topicOptions start null rather than empty.
     */
    public GuessArticleBean() {

    }

    public String getConsumeMessage() {
        return consumeMessage;
    }

    public void setConsumeMessage(String consumeMessage) {
        this.consumeMessage = consumeMessage;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened bean carries no file descriptors.
        return 0;
    }

    /**
     * The write order is the wire format: if a new int were written after status but not read
     * back, beanpool would be read from the wrong bytes and every later field would shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag, so a null id comes back as null.
        dest.writeValue(this.id);
        dest.writeString(this.newsId);
        dest.writeInt(this.template);
        dest.writeString(this.title);
        // Each GuessPicBean goes through Java serialization because the class is Serializable
        // rather than Parcelable.
        dest.writeList(this.pics);
        dest.writeString(this.articleUrl);
        dest.writeLong(this.starttime);
        dest.writeLong(this.endtime);
        dest.writeLong(this.deadlinetime);
        dest.writeLong(this.publishtime);
        dest.writeInt(this.index);
        dest.writeInt(this.isjoin);
        dest.writeInt(this.contentType);
        dest.writeInt(this.status);
        dest.writeLong(this.beanpool);
        dest.writeString(this.consumeMessage);
        dest.writeParcelable(this.userGuessStatus, flags);
        dest.writeInt(this.secondarytab);
        dest.writeList(this.topicOptions);
    }

    public List<TopicOption> getTopicOptions() {
        return topicOptions;
    }

    public void setTopicOptions(List<TopicOption> topicOptions) {
        this.topicOptions = topicOptions;
    }

    /**
     * CREATOR calls this constructor to rebuild a bean, reading the fields in the order
     * writeToParcel wrote them.
     */
    protected GuessArticleBean(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.newsId = in.readString();
        this.template = in.readInt();
        this.title = in.readString();
        // readList adds into an existing list, so one is created here even when the parcel holds
        // no elements.
        this.pics = new ArrayList<>();
        in.readList(this.pics, GuessPicBean.class.getClassLoader());
        this.articleUrl = in.readString();
        this.starttime = in.readLong();
        this.endtime = in.readLong();
        this.deadlinetime = in.readLong();
        this.publishtime = in.readLong();
        this.index = in.readInt();
        this.isjoin = in.readInt();
        this.contentType = in.readInt();
        this.status = in.readInt();
        this.beanpool = in.readLong();
        this.consumeMessage = in.readString();
        // The UserGuessStatus class loader lets the Parcel find that class's creator.
        this.userGuessStatus = in.readParcelable(UserGuessStatus.class.getClassLoader());
        this.secondarytab = in.readInt();
        // Unlike pics, a null topicOptions comes back null.
        this.topicOptions = in.readArrayList(TopicOption.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to unmarshal the class, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<GuessArticleBean> CREATOR = new Parcelable.Creator<GuessArticleBean>() {
        @Override
        public GuessArticleBean createFromParcel(Parcel source) {
            return new GuessArticleBean(source);
        }

        @Override
        public GuessArticleBean[] newArray(int size) {
            return new GuessArticleBean[size];
        }
    };

    /**
     * Sets every field except userGuessStatus and secondarytab, which stay null and 0; the lists
     * are stored as passed, not copied.
     */
    public GuessArticleBean(Long id, String newsId, int template, String title, List<GuessPicBean> pics, String articleUrl, long starttime, long endtime, long deadlinetime, long publishtime, int index, int isjoin, int contentType, int status, long beanpool, String consumeMessage, List<TopicOption> topicOptions) {
        this.id = id;
        this.newsId = newsId;
        this.template = template;
        this.title = title;
        this.pics = pics;
        this.articleUrl = articleUrl;
        this.starttime = starttime;
        this.endtime = endtime;
        this.deadlinetime = deadlinetime;
        this.publishtime = publishtime;
        this.index = index;
        this.isjoin = isjoin;
        this.contentType = contentType;
        this.status = status;
        this.beanpool = beanpool;
        this.consumeMessage = consumeMessage;
        this.topicOptions = topicOptions;
    }
}
