/*
 * Describes one content resource as a Room entity stored in table ResourceBean, where a row is
 * identified by the pair code and spm, and each of the two also has its own index. It also
 * implements Parcelable so whole beans can be passed between Android components. Fields marked
 * @Ignore (from, isHideDislikeType, contentData, articleBean, the tag list) are not saved as table
 * columns but still go through the Parcel. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, so a field added or moved must be changed in both methods the
 * same way.
 */
package com.sohu.businesslibrary.commonLib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;

import com.sohu.businesslibrary.articleModel.bean.TagVoBean;
import com.sohu.commonLib.utils.TimeUtil;

import java.util.List;

/**
 * 资源Bean，以code和spm为主键存入数据库
 */
@Entity(primaryKeys = {"code", "spm"},
        tableName = "ResourceBean",
        indices = {@Index(value = "code"),
        @Index(value = "spm")}
)
public class ResourceBean implements Parcelable {

    // Half of the composite primary key, so it is @NonNull and starts as an empty string rather
    // than null.
    @NonNull
    private String code = "";
    // Not a table column, so it is not saved with the row; its starting value 1 applies until a
    // setter or the Parcel constructor replaces it.
    @Ignore
    private int from = 1;//跳转类型
    private int resourceType; //三级类型
    private String businessType = ""; //三级业务类型
    private int contentType; //频道
    private int openType = 0; //卡片类型
    private int displayType;        //内容展示样式
    private int displayAction;        //行为
    private String scm = "";
    private String pcm = "";
    // Other half of the primary key: two beans with the same code and the same spm address the
    // same row.
    @NonNull
    private String spm = "";
    private boolean haveRead = false;//是否已经阅读过
    private boolean isLastSee;
    // Defaults to the moment the object is created; the Parcel constructor and setStoreTime
    // overwrite it with a carried value.
    private long storeTime = TimeUtil.now();//添加的时间
    private boolean isReport;
    // Has no initial value, so it stays null until set; writeString and readString carry null
    // through the Parcel.
    private String requestId;
    @Ignore
    private boolean isHideDislikeType;
    // Excluded from the table but sent through the Parcel as a nested Parcelable, so a bean loaded
    // from the database has this field null.
    @Ignore
    private ContentDataBean contentData; //频道列表数据
    @Ignore
    private ArticleBean articleBean; //文章数据
    // Excluded from the table; it is parcelled with writeTypedList and rebuilt with
    // TagVoBean.CREATOR, and a null list comes back as null.
    @Ignore
    private List<TagVoBean> mTagVoList;

    // Plain constructor for beans built in code; the field initializers supply the defaults, such
    // as empty code and spm, from = 1 and storeTime = now.
    public ResourceBean() {}

    public ArticleBean getArticleBean() {
        return articleBean;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCode() {
        return code;
    }

    public ContentDataBean getContentData() {
        return contentData;
    }

    public int getContentType() {
        return contentType;
    }

    public int getDisplayAction() {
        return displayAction;
    }

    public int getDisplayType() {
        return displayType;
    }

    public int getFrom() {
        return from;
    }

    public int getOpenType() {
        return openType;
    }

    public String getPcm() {
        return pcm;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getScm() {
        return scm;
    }

    public String getSpm() {
        return spm;
    }

    public long getStoreTime() {
        return storeTime;
    }

    public List<TagVoBean> getmTagVoList() {
        return mTagVoList;
    }

    public boolean isHaveRead() {
        return haveRead;
    }

    public boolean isHideDislikeType() {
        return isHideDislikeType;
    }

    public boolean isLastSee() {
        return isLastSee;
    }

    public boolean isReport() {
        return isReport;
    }

    // Reads the public shouldShowDivider field declared below the setters, which can also be
    // written directly without this setter.
    public boolean isShouldShowDivider() {
        return shouldShowDivider;
    }

    public void setArticleBean(ArticleBean articleBean) {
        this.articleBean = articleBean;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContentData(ContentDataBean contentData) {
        this.contentData = contentData;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setDisplayAction(int displayAction) {
        this.displayAction = displayAction;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setHaveRead(boolean haveRead) {
        this.haveRead = haveRead;
    }

    public void setHideDislikeType(boolean hideDislikeType) {
        isHideDislikeType = hideDislikeType;
    }

    public void setLastSee(boolean lastSee) {
        isLastSee = lastSee;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setPcm(String pcm) {
        this.pcm = pcm;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }

    public void setShouldShowDivider(boolean shouldShowDivider) {
        this.shouldShowDivider = shouldShowDivider;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

    public void setStoreTime(long storeTime) {
        this.storeTime = storeTime;
    }

    public void setmTagVoList(List<TagVoBean> mTagVoList) {
        this.mTagVoList = mTagVoList;
    }


    //是否在展示item尾部绘制分隔线
    public boolean shouldShowDivider;

    // Used by Android to rebuild beans: createFromParcel hands the Parcel to the protected
    // constructor, and newArray only allocates an array of nulls of the given size.
    public static final Creator<ResourceBean> CREATOR = new Creator<ResourceBean>() {
        @Override
        public ResourceBean createFromParcel(Parcel in) {
            return new ResourceBean(in);
        }

        @Override
        public ResourceBean[] newArray(int size) {
            return new ResourceBean[size];
        }
    };

    // Must read in the same order writeToParcel writes; if one read is out of place, every later
    // field gets the wrong bytes.
    protected ResourceBean(Parcel in) {
        code = in.readString();
        from = in.readInt();
        resourceType = in.readInt();
        businessType = in.readString();
        contentType = in.readInt();
        openType = in.readInt();
        displayType = in.readInt();
        displayAction = in.readInt();
        // Each nested bean is read with its own class's loader, so its CREATOR can be found during
        // unmarshalling.
        contentData = in.readParcelable(ContentDataBean.class.getClassLoader());
        articleBean = in.readParcelable(ArticleBean.class.getClassLoader());
        scm = in.readString();
        pcm = in.readString();
        spm = in.readString();
        // Each boolean was written as one byte of 1 or 0, so any nonzero byte is read back as
        // true.
        haveRead = in.readByte() != 0;
        isLastSee = in.readByte() != 0;
        // shouldShowDivider sits between isLastSee and storeTime here, matching its place on the
        // write side.
        shouldShowDivider = in.readByte() != 0;
        storeTime = in.readLong();
        isReport = in.readByte() != 0;
        requestId = in.readString();
        isHideDislikeType = in.readByte() != 0;
        mTagVoList = in.createTypedArrayList(TagVoBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The write order here sets the layout that the Parcel constructor reads back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeInt(from);
        dest.writeInt(resourceType);
        dest.writeString(businessType);
        dest.writeInt(contentType);
        dest.writeInt(openType);
        dest.writeInt(displayType);
        dest.writeInt(displayAction);
        // Nested Parcelables are written with the caller's flags passed on; a null value is
        // written as a null marker.
        dest.writeParcelable(contentData, flags);
        dest.writeParcelable(articleBean, flags);
        dest.writeString(scm);
        dest.writeString(pcm);
        dest.writeString(spm);
        dest.writeByte((byte) (haveRead ? 1 : 0));
        dest.writeByte((byte) (isLastSee ? 1 : 0));
        dest.writeByte((byte) (shouldShowDivider ? 1 : 0));
        dest.writeLong(storeTime);
        dest.writeByte((byte) (isReport ? 1 : 0));
        dest.writeString(requestId);
        dest.writeByte((byte) (isHideDislikeType ? 1 : 0));
        // The tag list goes last, matching createTypedArrayList, which is the last read in the
        // constructor.
        dest.writeTypedList(mTagVoList);
    }


    // Holds one content string and is parcelled as a single writeString and readString pair.
    public static class ContentDataBean implements Parcelable {

        private String content;

        public static final Creator<ContentDataBean> CREATOR = new Creator<ContentDataBean>() {
            public ContentDataBean createFromParcel(Parcel source) {
                return new ContentDataBean(source);
            }

            public ContentDataBean[] newArray(int size) {
                return new ContentDataBean[size];
            }
        };

        public ContentDataBean() {
        }

        public String getContent() {
            return this.content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
        }

        protected ContentDataBean(Parcel in) {
            this.content = in.readString();
        }
    }
}
