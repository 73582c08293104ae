/*
 * Carries one entry of an article feed as mutable public fields, most also reachable through
 * getter and setter pairs, and moves it between Android components through Parcelable.
 * writeToParcel and the Parcel constructor form one wire format: they must write and read the same
 * fields in the same order, and CREATOR is how Android rebuilds an instance from it. Nested
 * articles in focusnewsinfo, hotSpecialNews and smallVideoNews pass through the same format
 * recursively. Some fields, such as id, offset and the check flags, are never parceled, and clone
 * gives a shallow copy.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.quicknews.guessModel.bean.GuessArticleBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 文章列表详情数据实体
 */
public class ArticleItemBean implements Parcelable,Cloneable {

    /**
     * Not parceled and set by neither constructor, so it is false on every new or unparceled
     * instance until setShouldShowDivider runs.
     */
    public boolean shouldShowDivider;//是否显示分割符
    /**
     * Boxed Long, so it is null until setId or the long constructor assigns it; writeToParcel
     * skips it, so an unparceled copy always has null here.
     */
    private Long id; // 记录id
    /**
     * The empty-string defaults on this and the other String fields only hold for the no-arg
     * constructor; the long constructor and the Parcel constructor assign whatever they are given,
     * which may be null.
     */
    public String newsId = ""; // 新闻id
    public double score; // 评分
    public int template; // 新闻模板类型
    public int commentNum; // 评论数
    public int isTop; // 是否置顶
    public int isRec; // 是否推荐
    public String mediaId = ""; // 媒体号id
    public String mediaName = ""; // 媒体名称
    public String mediaFlagIcon = ""; // 媒体相关标签图标
    public String mediaUrl=""; // 媒体个人页
    public String title=""; // 标题
    public String articleUrl=""; // 文章url
    public String hrefUrl=""; // 正文其它链接跳转
    public String keyword=""; // 新闻关键字
    public long createTime; //发布时间
    public long addTime; //修改时间
    public boolean isSee = false; //是否已看
    public boolean isCollect = false; //是否收藏
    public long collectTime; //收藏时间
    public List<FilterWordBean> filterWords; //过滤词
    public List<PicBean> pics; //图集
    public List<VideoSumBean> videos; //视频
    /**
     * isCheck and isEditorCheck are not parceled and not set by either constructor, so they reset
     * to false whenever the bean crosses a Parcel.
     */
    public boolean isCheck = false; //是否选中
    public boolean isEditorCheck = false;
    /**
     * Starts at 1 only for the no-arg constructor; both other constructors overwrite it, so a
     * parceled value of 0 survives as 0.
     */
    public int contentType = 1; //文章正文类型
    public int playCount;       //播放量
    public String abs = ""; //摘要
    public long virtualTime; //虚拟时间戳
    public int recpool; //推荐池
    public int recreason; //推荐阅读的理由
    public String dislike = ""; //不喜欢指数
    public String like = ""; //喜欢指数
    public boolean isLastSeeMark; //是否最后一条已读资讯标记
    public RecTagBean rectaginfo; //推荐理由tag
    /**
     * Not written to the Parcel, so any selection kept here is lost when the bean is unparceled.
     */
    public List<Integer> selectedTagInfo; // 前端选中的Tag信息
    public boolean isHotTopic; //是否为热点专题
    public GuessArticleBean guessinfo; //猜你喜欢
    public GuessArticleBean topicinfo; //快报热点

    /**
     * Declared as LinkedList, so the Parcel constructor allocates a LinkedList for readList to
     * fill; each element is itself an ArticleItemBean and is rebuilt through this class's CREATOR.
     */
    public LinkedList<ArticleItemBean> hotSpecialNews; // 专题
    public boolean isInsertArticle; //是否为插入新闻
    /**
     * Holds nested ArticleItemBean entries, parceled with writeList and rebuilt through the same
     * CREATOR, so each nested entry carries its own full field set.
     */
    public List<ArticleItemBean> focusnewsinfo; //热点文章
    public String groupId = ""; //相关专题Id
    public OperationItemFlag flag; //新闻上方营销
    public int picNum;//新闻图集个数
    public int recommendEvent;//是否为装机宝典事件推荐触发
    public String pushId = "";
    /**
     * Set by the long constructor and setOffset but not parceled, so an unparceled copy has offset
     * 0.
     */
    public int offset;

    public int subtype; //资讯分类
    public int reward;//是否奖励金币标志
    public int share;//分享按钮显示标识
    public String exts=""; //主键对应参数整体JSON后的字段

    public String debuginfo = "";

    public boolean seeBefore;// 标识文章是否已经被阅读

    public LinkedList<ArticleItemBean> smallVideoNews; // 小视频

    // 原生文章是否支持横屏模式
    public boolean isLeft;

    // 打开原文网页时预估高度
    public int webviewHeight;

    /**
     * Has no default, so it is null after the no-arg constructor; it is the last value in the
     * Parcel format.
     */
    public String no_cache;

    /**
     * Reads linkAction, which is declared further down next to its setter; it starts as the empty
     * string.
     */
    public String getLinkAction() {
        return linkAction;
    }

    public String getLinkDesc() {
        return linkDesc;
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

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsRec() {
        return isRec;
    }

    public void setIsRec(int isRec) {
        this.isRec = isRec;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaFlagIcon() {
        return mediaFlagIcon;
    }

    public void setMediaFlagIcon(String mediaFlagIcon) {
        this.mediaFlagIcon = mediaFlagIcon;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    /**
     * getIsSee and isSee read the same field, and setIsSee and setSee write it, so either naming
     * style gives the same state.
     */
    public boolean getIsSee() {
        return this.isSee;
    }

    public void setIsSee(boolean isSee) {
        this.isSee = isSee;
    }

    public List<FilterWordBean> getFilterWords() {
        return filterWords;
    }

    public void setFilterWords(List<FilterWordBean> filterWords) {
        this.filterWords = filterWords;
    }

    public List<PicBean> getPics() {
        return pics;
    }

    public void setPics(List<PicBean> pics) {
        this.pics = pics;
    }

    public List<VideoSumBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoSumBean> videos) {
        this.videos = videos;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getAbs() {
        return abs;
    }

    public void setAbs(String abs) {
        this.abs = abs;
    }

    public long getVirtualTime() {
        return virtualTime;
    }

    public void setVirtualTime(long virtualTime) {
        this.virtualTime = virtualTime;
    }

    public int getRecreason() {
        return recreason;
    }

    public void setRecreason(int recreason) {
        this.recreason = recreason;
    }

    public int getRecpool() {
        return recpool;
    }

    public void setRecpool(int recpool) {
        this.recpool = recpool;
    }

    public String getDislike() {
        return dislike;
    }

    public void setDislike(String dislike) {
        this.dislike = dislike;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    /**
     * Same field as isLastSeeMark() below; setIsLastSeeMark and setLastSeeMark both write it.
     */
    public boolean getIsLastSeeMark() {
        return isLastSeeMark;
    }

    public void setIsLastSeeMark(boolean isLastSeeMark) {
        this.isLastSeeMark = isLastSeeMark;
    }

    public GuessArticleBean getGuessinfo() {
        return guessinfo;
    }

    public void setGuessinfo(GuessArticleBean guessinfo) {
        this.guessinfo = guessinfo;
    }

    public List<ArticleItemBean> getFocusnewsinfo() {
        return focusnewsinfo;
    }

    public void setFocusnewsinfo(List<ArticleItemBean> focusnewsinfo) {
        this.focusnewsinfo = focusnewsinfo;
    }

    public GuessArticleBean getTopicinfo() {
        return topicinfo;
    }

    public void setTopicinfo(GuessArticleBean topicinfo) {
        this.topicinfo = topicinfo;
    }

    public LinkedList<ArticleItemBean> getHotSpecialNews() {
        return hotSpecialNews;
    }

    public void setHotSpecialNews(LinkedList<ArticleItemBean> hotSpecialNews) {
        this.hotSpecialNews = hotSpecialNews;
    }
    public String getDebuginfo() {
		return debuginfo;
	}

    public void setDebuginfo(String debuginfo) {
        this.debuginfo = debuginfo;
    }

    public boolean isSeeBefore() {
        return seeBefore;
    }

    public void setSeeBefore(boolean seeBefore) {
        this.seeBefore = seeBefore;
    }

    /**
     * Duplicate of getIsSee; both return the isSee field.
     */
    public boolean isSee() {
        return isSee;
    }

    public void setSee(boolean see) {
        isSee = see;
    }

    public boolean isLastSeeMark() {
        return isLastSeeMark;
    }

    public void setLastSeeMark(boolean lastSeeMark) {
        isLastSeeMark = lastSeeMark;
    }

    public boolean isShouldShowDivider() {
        return shouldShowDivider;
    }

    public void setShouldShowDivider(boolean shouldShowDivider) {
        this.shouldShowDivider = shouldShowDivider;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public RecTagBean getRectaginfo() {
        return rectaginfo;
    }

    public void setRectaginfo(RecTagBean rectaginfo) {
        this.rectaginfo = rectaginfo;
    }

    public List<Integer> getSelectedTagInfo() {
        return selectedTagInfo;
    }

    public void setSelectedTagInfo(List<Integer> selectedTagInfo) {
        this.selectedTagInfo = selectedTagInfo;
    }

    public int getPicNum() {
        return picNum;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }

    public void setPushId(String pushId) {
		this.pushId = pushId;
	}
	
	public String getPushId() {
		return pushId;
	}
	
	public String getExts() {
		return exts;
	}
	
	public void setExts(String exts) {
		this.exts = exts;
	}
	
	/**
	 * Object.clone copies field values only, so the copy shares the lists, nested beans and nested
	 * article lists with the original: adding a PicBean to the copy's pics also shows up in the
	 * original's pics. The cast cannot fail, and because the class implements Cloneable the
	 * checked exception is not raised by super.clone.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return (ArticleItemBean) super.clone();
	}

    public int getRecommendEvent() {
        return recommendEvent;
    }

    public void setRecommendEvent(int recommendEvent) {
        this.recommendEvent = recommendEvent;
    }

    public List<SpecialBean> getSpecials() {
        return specials;
    }

    public void setSpecials(List<SpecialBean> specials) {
        this.specials = specials;
    }
    /**
     * Parceled as a list near the end of the format, just before no_cache, and rebuilt as an
     * ArrayList.
     */
    public List<SpecialBean> specials;



	public OperationItemFlag getFlag() {
		return flag;
	}

	public void setFlag(OperationItemFlag flag) {
		this.flag = flag;
	}

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }
    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public boolean getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public long getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public LinkedList<ArticleItemBean> getSmallVideoNews() {
        return smallVideoNews;
    }

    public void setSmallVideoNews(LinkedList<ArticleItemBean> smallVideoNews) {
        this.smallVideoNews = smallVideoNews;
    }
    public void setLinkDesc(String linkDesc) {
        this.linkDesc = linkDesc;
    }
    /**
     * linkDesc and linkAction are parceled right after share, in that order, on both the write and
     * the read side.
     */
    public String linkDesc="";

    public void setLinkAction(String linkAction) {
        this.linkAction = linkAction;
    }

    public String linkAction="";

    /**
     * getIsLeft and isLeft read the same field; setIsLeft and setLeft both write it.
     */
    public boolean getIsLeft() {
        return isLeft;
    }

    public void setIsLeft(boolean isLeft) {
        this.isLeft = isLeft;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    /**
     * isInsertArticle and getIsInsertArticle read the same field; setInsertArticle and
     * setIsInsertArticle both write it.
     */
    public boolean isInsertArticle() {
        return isInsertArticle;
    }

    public void setInsertArticle(boolean insertArticle) {
        isInsertArticle = insertArticle;
    }

    public boolean getIsInsertArticle() {
        return isInsertArticle;
    }

    public void setIsInsertArticle(boolean isInsertArticle) {
        this.isInsertArticle = isInsertArticle;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public String getNo_cache() {
        return no_cache;
    }

    public void setNo_cache(String no_cache) {
        this.no_cache = no_cache;
    }

    public int getWebviewHeight() {
        return webviewHeight;
    }

    public void setWebviewHeight(int webviewHeight) {
        this.webviewHeight = webviewHeight;
    }

    /**
     * Leaves every field at its declared default: strings empty except no_cache, contentType 1, id
     * null, and every list and nested bean null.
     */
    public ArticleItemBean() {
    }

    /**
     * Assigns only the listed fields; rectaginfo, guessinfo, topicinfo, the nested article lists,
     * groupId, groupType, reward, debuginfo, seeBefore and pushId keep their declared defaults.
     * Lists are stored by reference, so later changes to a caller's list show through this bean.
     */
    public ArticleItemBean(Long id, String newsId, double score, int template, int commentNum, int isTop, int isRec,
            String mediaId, String mediaName, String mediaFlagIcon, String mediaUrl, String title, String articleUrl,
            String hrefUrl, String keyword, long createTime, long addTime, boolean isSee, boolean isCollect,
            long collectTime, int playCount, int contentType, String abs, long virtualTime, int recpool, int recreason,
            boolean isLastSeeMark, boolean isInsertArticle, String dislike, String like, boolean isLeft,
            int webviewHeight, OperationItemFlag flag, List<FilterWordBean> filterWords, List<PicBean> pics,
            List<VideoSumBean> videos, int picNum, int recommendEvent, String exts, int subtype, int share,
            List<SpecialBean> specials, int offset, String linkDesc, String linkAction, String no_cache) {
        this.id = id;
        this.newsId = newsId;
        this.score = score;
        this.template = template;
        this.commentNum = commentNum;
        this.isTop = isTop;
        this.isRec = isRec;
        this.mediaId = mediaId;
        this.mediaName = mediaName;
        this.mediaFlagIcon = mediaFlagIcon;
        this.mediaUrl = mediaUrl;
        this.title = title;
        this.articleUrl = articleUrl;
        this.hrefUrl = hrefUrl;
        this.keyword = keyword;
        this.createTime = createTime;
        this.addTime = addTime;
        this.isSee = isSee;
        this.isCollect = isCollect;
        this.collectTime = collectTime;
        this.playCount = playCount;
        this.contentType = contentType;
        this.abs = abs;
        this.virtualTime = virtualTime;
        this.recpool = recpool;
        this.recreason = recreason;
        this.isLastSeeMark = isLastSeeMark;
        this.isInsertArticle = isInsertArticle;
        this.dislike = dislike;
        this.like = like;
        this.isLeft = isLeft;
        this.webviewHeight = webviewHeight;
        this.flag = flag;
        this.filterWords = filterWords;
        this.pics = pics;
        this.videos = videos;
        this.picNum = picNum;
        this.recommendEvent = recommendEvent;
        this.exts = exts;
        this.subtype = subtype;
        this.share = share;
        this.specials = specials;
        this.offset = offset;
        this.linkDesc = linkDesc;
        this.linkAction = linkAction;
        this.no_cache = no_cache;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; if a value is added to one side
     * only, every later read is shifted, for example a new String written after title would land
     * in articleUrl.
     */
    protected ArticleItemBean(Parcel in) {
        newsId = in.readString();
        score = in.readDouble();
        template = in.readInt();
        commentNum = in.readInt();
        isTop = in.readInt();
        isRec = in.readInt();
        mediaId = in.readString();
        mediaName = in.readString();
        mediaFlagIcon = in.readString();
        mediaUrl = in.readString();
        title = in.readString();
        articleUrl = in.readString();
        hrefUrl = in.readString();
        keyword = in.readString();
        createTime = in.readLong();
        addTime = in.readLong();
        // Booleans travel as one byte, 1 or 0, so any nonzero byte reads back as true.
        isSee = in.readByte() != 0;
        isCollect = in.readByte() != 0;
        collectTime = in.readLong();
        playCount = in.readInt();
        // Each list is allocated here and then filled in place by readList, so after unparceling
        // filterWords, pics and videos are never null, even when the sender's were.
        filterWords = new ArrayList<>();
        in.readList(filterWords, FilterWordBean.class.getClassLoader());
        pics = new ArrayList<>();
        in.readList(pics, PicBean.class.getClassLoader());
        videos = new ArrayList<>();
        in.readList(videos, VideoSumBean.class.getClassLoader());
        contentType = in.readInt();
        abs = in.readString();
        virtualTime = in.readLong();
        // recreason comes before recpool here and in writeToParcel, unlike the field declaration
        // order; only agreement between the two sides matters.
        recreason = in.readInt();
        recpool = in.readInt();

        dislike = in.readString();
        like = in.readString();
        isLastSeeMark = in.readByte() != 0;
        isInsertArticle = in.readByte() != 0;

        // readParcelable yields null when null was written, so these four nested beans may still
        // be null after unparceling.
        rectaginfo = in.readParcelable(RecTagBean.class.getClassLoader());
        guessinfo = in.readParcelable(GuessArticleBean.class.getClassLoader());
        topicinfo = in.readParcelable(GuessArticleBean.class.getClassLoader());
        flag = in.readParcelable(OperationItemFlag.class.getClassLoader());
        focusnewsinfo = new ArrayList<>();
        in.readList(focusnewsinfo, ArticleItemBean.class.getClassLoader());

        // hotSpecialNews and smallVideoNews get LinkedList instances to match their declared
        // types; their elements are rebuilt through this class's CREATOR.
        hotSpecialNews = new LinkedList<>();
        in.readList(hotSpecialNews, ArticleItemBean.class.getClassLoader());

        smallVideoNews = new LinkedList<>();
        in.readList(smallVideoNews, ArticleItemBean.class.getClassLoader());


        groupId = in.readString();
        // groupType, declared near CREATOR, is read right after groupId, matching the write order.
        groupType = in.readInt();

        isLeft = in.readByte() != 0;
        webviewHeight = in.readInt();
        reward = in.readInt();
        debuginfo = in.readString();

        seeBefore = in.readByte() != 0;

        picNum = in.readInt();
        recommendEvent = in.readInt();
        pushId = in.readString();
        exts = in.readString();
        subtype = in.readInt();
        share = in.readInt();
        linkDesc = in.readString();
        linkAction = in.readString();
        specials = new ArrayList<>();
        in.readList(specials, SpecialBean.class.getClassLoader());

        // Last value in the format; any new field must be appended after it on both sides to keep
        // older positions stable.
        no_cache = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances, including the nested
     * ArticleItemBean elements read by readList and by ArticlePageItem.
     */
    public static final Creator<ArticleItemBean> CREATOR = new Creator<ArticleItemBean>() {
        @Override
        public ArticleItemBean createFromParcel(Parcel in) {
            return new ArticleItemBean(in);
        }

        @Override
        public ArticleItemBean[] newArray(int size) {
            return new ArticleItemBean[size];
        }
    };

    /**
     * Has no accessor and is set by neither public constructor; only the Parcel constructor or
     * direct field access changes it from 0.
     */
    public int groupType;

    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors in the parcelled form.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newsId);
        dest.writeDouble(score);
        dest.writeInt(template);
        dest.writeInt(commentNum);
        dest.writeInt(isTop);
        dest.writeInt(isRec);
        dest.writeString(mediaId);
        dest.writeString(mediaName);
        dest.writeString(mediaFlagIcon);
        dest.writeString(mediaUrl);
        dest.writeString(title);
        dest.writeString(articleUrl);
        dest.writeString(hrefUrl);
        dest.writeString(keyword);
        dest.writeLong(createTime);
        dest.writeLong(addTime);
        // Writes 1 for true and 0 for false, which the reader turns back into a boolean with a
        // nonzero test.
        dest.writeByte((byte) (isSee ? 1 : 0));
        dest.writeByte((byte) (isCollect ? 1 : 0));
        dest.writeLong(collectTime);
        dest.writeInt(playCount);
        // writeList writes each element through Parcel.writeValue, so every element must be of a
        // type Parcel can marshal, such as a Parcelable, or writing fails with a runtime
        // exception.
        dest.writeList(filterWords);
        dest.writeList(pics);
        dest.writeList(videos);
        dest.writeInt(contentType);
        dest.writeString(abs);
        dest.writeLong(virtualTime);
        dest.writeInt(recreason);
        dest.writeInt(recpool);

        dest.writeString(dislike);
        dest.writeString(like);
        dest.writeByte((byte) (isLastSeeMark ? 1 : 0));
        dest.writeByte((byte) (isInsertArticle ? 1 : 0));

        // A null nested bean is written as a null marker, which readParcelable turns back into
        // null.
        dest.writeParcelable(rectaginfo, flags);
        dest.writeParcelable(guessinfo, flags);
        dest.writeParcelable(topicinfo, flags);
        dest.writeParcelable(flag, flags);
        dest.writeList(focusnewsinfo);
        dest.writeList(hotSpecialNews);
        dest.writeList(smallVideoNews);
        dest.writeString(groupId);
        dest.writeInt(groupType);
        dest.writeByte((byte) (isLeft ? 1 : 0));

        dest.writeInt(webviewHeight);

        dest.writeInt(reward);
        dest.writeString(debuginfo);
        dest.writeByte((byte)(seeBefore?1:0));

        dest.writeInt(picNum);

        dest.writeInt(recommendEvent);
        dest.writeString(pushId);
        dest.writeString(exts);
        dest.writeInt(subtype);
        dest.writeInt(share);
        dest.writeString(linkDesc);
        dest.writeString(linkAction);
        dest.writeList(specials);

        // Must stay last to match the final readString in the Parcel constructor.
        dest.writeString(no_cache);
    }


}
