/*
 * Holds one news channel as fastjson fills it from a response, and carries it between Android
 * components as a Parcelable. Only id, name, sort, type, h5Url, belongChannel, new_channel and the
 * nested hot-list info are written and read back, in one fixed order, by writeToParcel and the
 * Parcel constructor; every other field comes back at its default on the far side. Equality and
 * hashing are keyed on id and name, and equals also checks needMark, regionSwitch and the hot-list
 * word list. isSupportChannel filters by the four type constants, and formatName shortens long
 * names in place.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ChannelBean implements Parcelable {
    /**
     * Single-constant enum that pairs a display name with the numeric id 1; both values are fixed
     * at construction and exposed only through getters.
     */
    public enum Channel {
        RECOMMEND("推荐", 1);

        private String name;
        private int id;

        Channel(String name, int id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * These four values are the only type codes isSupportChannel accepts; any other value in type
     * makes a channel unsupported.
     */
    public static final int NORMAL = 1;
    public static final int VIDEO = 2;//小视频频道

    public static final int BEAUTYPIC = 3;//图片频道
    public static final int H5URL = 4;

    /**
     * Boxed, so it can be null until assigned; it is not part of the parcel, so a parcelled copy
     * always has keyId null.
     */
    public Long keyId;
    public int id;
    public String name;
    public int sort;
    public int type;
    public String h5Url;
    public int belongChannel;//属于我频道还是更多频道
    public int belong;
    /**
     * Local state only: it is neither parcelled nor compared in equals, so it does not survive a
     * parcel round trip.
     */
    public boolean isSelect;//记录是否为编辑状态,本地属性
    public boolean new_channel;
    public boolean needMark;
    public int regionSwitch;//地域化开关
    public String icon;
    public int iconWidth;//频道素材宽度
    public int iconHeight;//频道素材高度
    public String topBgIcon;//顶部背景图Url
    public int fontColor;//字体颜色
    public String fontColorValue;
    /**
     * fastjson reads and writes this field under the JSON key "hotInfo" instead of the Java field
     * name.
     */
    @JSONField(name = "hotInfo")
    public RealTimeHotListInfo realTimeHotListInfo;

    /**
     * Sets every server-side field except sort, belong, new_channel and needMark, which stay 0 or
     * false, as does isSelect.
     */
    public ChannelBean(Long keyId, int id, String name, int type, String h5Url, int belongChannel, int regionSwitch,
            String icon, int iconWidth, int iconHeight, String topBgIcon, int fontColor, String fontColorValue,
            RealTimeHotListInfo realTimeHotListInfo) {
        this.keyId = keyId;
        this.id = id;
        this.name = name;
        this.type = type;
        this.h5Url = h5Url;
        this.belongChannel = belongChannel;
        this.regionSwitch = regionSwitch;
        this.icon = icon;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.topBgIcon = topBgIcon;
        this.fontColor = fontColor;
        this.fontColorValue = fontColorValue;
        this.realTimeHotListInfo = realTimeHotListInfo;
    }

    public ChannelBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: int, string, int, int, string, int,
     * byte, parcelable. Swapping any two reads shifts every later value, so the two methods have
     * to change together.
     */
    protected ChannelBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        sort = in.readInt();
        type = in.readInt();
        h5Url = in.readString();
        belongChannel = in.readInt();
        // The boolean travels as a byte; any non-zero byte reads back as true, matching the 1 or 0
        // written on the other side.
        new_channel = in.readByte() != 0;
        // Uses the nested class's own loader so its CREATOR can be found; a null written on the
        // other side reads back as null.
        realTimeHotListInfo = in.readParcelable(RealTimeHotListInfo.class.getClassLoader());
    }

    /**
     * 己方频道
     */
    public enum BelongChannel {
        MY(1),//下方推荐我的频道
        MORE(2),//下方更多频道
        MYTOP(3),//顶部推荐我的频道
        MORETOP(4);//顶部更多频道
        private int code;

        public int getValue() {
            return code;
        }

        BelongChannel(int code) {
            this.code = code;
        }
    }


    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild a bean, and newArray to
     * size arrays of them.
     */
    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel in) {
            return new ChannelBean(in);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(sort);
        dest.writeInt(type);
        dest.writeString(h5Url);
        dest.writeInt(belongChannel);
        dest.writeByte((byte) (new_channel ? 1 : 0));
        dest.writeParcelable(realTimeHotListInfo, flags);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBelongChannel() {
        return belongChannel;
    }

    public void setBelongChannel(int belongChannel) {
        this.belongChannel = belongChannel;
    }

    public boolean getNew_channel() {
        return this.new_channel;
    }

    public void setNew_channel(boolean new_channel) {
        this.new_channel = new_channel;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBelong() {
        return belong;
    }

    public void setBelong(int belong) {
        this.belong = belong;
    }

    public Long getKeyId() {
        return this.keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    @Override
    public int hashCode() {
        // name must be non-null or this throws. The sum may overflow and wrap, which is harmless;
        // equal beans share id and name, so they always hash alike.
        return id + name.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // True only for another ChannelBean with the same id, name, needMark and regionSwitch.
        // When this bean's hot info is null the other's is not checked; otherwise the check goes
        // to RealTimeHotListInfo.equals, which compares only the infos lists. name must be
        // non-null.
        return obj instanceof ChannelBean && (id == ((ChannelBean) obj).id) && name.equals(((ChannelBean) obj).name) && needMark == ((ChannelBean) obj).needMark && regionSwitch == (((ChannelBean) obj).regionSwitch) && (realTimeHotListInfo == null || realTimeHotListInfo.equals(((ChannelBean) obj).realTimeHotListInfo));
    }

    /**
     * Shortens names longer than six characters in place: "ABCDEFGH" (8 chars) becomes "ABCDE...",
     * while a six-character name is left as it is. Length counts UTF-16 units, so each Chinese
     * character counts as one.
     */
    public void formatName() {
        if (name.length() > 6) {
            name = new StringBuffer(name).substring(0, 5) + "...";
        }
    }

    /**
     * 判断频道是否是支持的频道类型。
     */
    public static boolean isSupportChannel(ChannelBean channel) {
        // channel must be non-null; the result is true only for type 1, 2, 3 or 4, so a type of 0
        // or 5 returns false.
        int type = channel.type;
        if (type == NORMAL || type == VIDEO || type == BEAUTYPIC || type == H5URL) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Lists every field, including the ones the parcel drops, and then appends
        // Object.toString's class name and hash after the closing brace.
        return "ChannelBean{" +
                "keyId=" + keyId +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", sort=" + sort +
                ", type=" + type +
                ", h5Url='" + h5Url + '\'' +
                ", belongChannel=" + belongChannel +
                ", belong=" + belong +
                ", isSelect=" + isSelect +
                ", new_channel=" + new_channel +
                ", needMark=" + needMark +
                ", regionSwitch=" + regionSwitch +
                ", icon='" + icon + '\'' +
                ", iconWidth=" + iconWidth +
                ", iconHeight=" + iconHeight +
                ", topBgIcon='" + topBgIcon + '\'' +
                ", fontColor=" + fontColor +
                ", fontColorValue='" + fontColorValue + '\'' +
                ", realTimeHotListInfo=" + realTimeHotListInfo +
                '}' + super.toString();
    }

    public int getRegionSwitch() {
        return regionSwitch;
    }

    public void setRegionSwitch(int regionSwitch) {
        this.regionSwitch = regionSwitch;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIconWidth() {
        return this.iconWidth;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public int getIconHeight() {
        return this.iconHeight;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getTopBgIcon() {
        return this.topBgIcon;
    }

    public void setTopBgIcon(String topBgIcon) {
        this.topBgIcon = topBgIcon;
    }

    public int getFontColor() {
        return this.fontColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public String getFontColorValue() {
        return this.fontColorValue;
    }

    public void setFontColorValue(String fontColorValue) {
        this.fontColorValue = fontColorValue;
    }

    public RealTimeHotListInfo getRealTimeHotListInfo() {
        return realTimeHotListInfo;
    }

    public void setRealTimeHotListInfo(RealTimeHotListInfo realTimeHotListInfo) {
        this.realTimeHotListInfo = realTimeHotListInfo;
    }

    /**
     * Hot-list block nested in a channel: a channel id, title, url and a list of strings,
     * parcelled in that order and compared only by the string list.
     */
    public static class RealTimeHotListInfo implements Parcelable {
        private int channelId;
        private String title;
        private String url;
        private List<String> infos;

        protected RealTimeHotListInfo(Parcel in) {
            channelId = in.readInt();
            title = in.readString();
            url = in.readString();
            // Reads back the list written by writeStringList; a null list written there returns
            // null here.
            infos = in.createStringArrayList();
        }

        public static final Creator<RealTimeHotListInfo> CREATOR = new Creator<RealTimeHotListInfo>() {
            @Override
            public RealTimeHotListInfo createFromParcel(Parcel in) {
                return new RealTimeHotListInfo(in);
            }

            @Override
            public RealTimeHotListInfo[] newArray(int size) {
                return new RealTimeHotListInfo[size];
            }
        };

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<String> getInfos() {
            return infos;
        }

        public void setInfos(List<String> infos) {
            this.infos = infos;
        }

        @Override
        public boolean equals(Object obj) {
            // Returns true only when this infos list is non-null and equal element by element to
            // the other's; channelId, title and url are ignored.
            if (obj instanceof RealTimeHotListInfo && infos != null) {
                return this.infos.equals(((RealTimeHotListInfo) obj).infos);
            }
            return false;
        }

        public RealTimeHotListInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match the Parcel constructor: int, string, string, then the string list.
            dest.writeInt(channelId);
            dest.writeString(title);
            dest.writeString(url);
            dest.writeStringList(infos);
        }
    }
}
