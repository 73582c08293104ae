/*
 * Holds server configuration switches and settings, mostly 1/0 flags, with field initializers
 * supplying the values kept when nothing overwrites them. It is Parcelable. writeToParcel emits
 * the fields in a fixed order that differs from declaration order, and the Parcel constructor must
 * read them back in exactly that order, since a parcel holds no field names. The last field is
 * read only when bytes remain, so a shorter parcel still loads and that field keeps its default.
 */
package com.sohu.quicknews.userModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;

public class ConfigurationResponseBean implements Parcelable {
    /**
     * 推送开关，1开启 / 0关闭
     */
    public int pushType;

    /**
     * 广告开关，1开启     0关闭;
     */
    public int adSwitch = ConfigurationUtil.Switch.ON.getValue();

    /**
     * 全灰测试开关，1开启     0关闭;
     */
    public int allGray = ConfigurationUtil.Switch.OFF.getValue();

    /**
     * 是否集成云鼎盾
     */
    public int yunqing = ConfigurationUtil.Switch.ON.getValue();

    /**
     * Defaults to ON, like adSwitch and yunqing.
     */
    public int tencentCloudFace = ConfigurationUtil.Switch.ON.getValue();

    /**
     * 关闭的广告位列表，逗号分隔，字符串内不带空格
     */
    public String closedAdPositionIds;

    /**
     * 闪烁奖励时间间隔,默认720000=720秒
     */
    public int showHoverInterval = 720000;

    /**
     * 阅读页开关    1:开启   0:关闭
     */
    public int policySwitchReadAndInvite;
    /**
     * 赚钱页-现金提现模块开关    1:开启   0:关闭
     */
    public int policySwitchCashAndCoin;
    /**
     * 活动页入口开关    1:开启   0:关闭
     */
    public int policySwitchActivityEntry;
    /**
     * 赚钱页-任务列表开关    1:开启   0:关闭
     */
    public int policySwitchTask;
    /**
     * 系统邀请短信开关    1:开启   0:关闭
     */
    public int policySwitchSystemInviteSMS = 0;
    /**
     * 激励广告奖励金额
     */
    public int toutiaoVideoAdRewardAmount;
    /**
     * 激励广告奖励名称
     */
    public String toutiaoVideoAdRewardName;
    /**
     * 是否显示新闻页下载条
     */
    public int isShowDownloadBar;
    /**
     * 百度黑盒SDK是否初始化
     */
    public int isBaiduHeiHeSdkNeedInit;
    /**
     * 阿里云盾SDK是否初始化
     */
    public int isWpkSdkNeedInit = 1;
    /**
     * 高德定位SDK是否初始化
     */
    public int isAmapSdkNeedInit = 1;
    /**
     * 文章页底部广告请求超时(毫秒)，默认与广告SDK的加载超时相同
     */
    public int articleEndAdTimeout = 4000;
    /**
     * 阅读红包出现在首页时的提示文案，为空时用内置文案
     */
    public String redPackOccurTips;
    /**
     * 热点专题大图样式  1:样式A  2:样式B  其他:默认样式
     */
    public int hotTopicStyle;

    /**
     * Leaves every field at its initializer. For example, showHoverInterval is 720000 ms (12
     * minutes), articleEndAdTimeout is 4000 ms, isWpkSdkNeedInit and isAmapSdkNeedInit are 1,
     * adSwitch and yunqing are on, and allGray is off.
     */
    public ConfigurationResponseBean() {
    }

    /**
     * Field initializers run before this body, so any value not read here keeps its default.
     */
    protected ConfigurationResponseBean(Parcel in) {
        // Reads each value in the order writeToParcel wrote it. Reading in any other order
        // misreads every later field.
        this.pushType = in.readInt();
        this.closedAdPositionIds = in.readString();
        this.showHoverInterval = in.readInt();
        this.policySwitchReadAndInvite = in.readInt();
        this.policySwitchCashAndCoin = in.readInt();
        this.policySwitchActivityEntry = in.readInt();
        this.policySwitchTask = in.readInt();
        this.policySwitchSystemInviteSMS = in.readInt();
        this.toutiaoVideoAdRewardAmount = in.readInt();
        this.toutiaoVideoAdRewardName = in.readString();
        this.isShowDownloadBar = in.readInt();
        this.isBaiduHeiHeSdkNeedInit = in.readInt();
        this.isWpkSdkNeedInit = in.readInt();
        // These three come next, matching their place in writeToParcel rather than
        // their declaration order.
        this.adSwitch = in.readInt();
        this.allGray = in.readInt();
        this.yunqing = in.readInt();
        this.articleEndAdTimeout = in.readInt();
        this.redPackOccurTips = in.readString();
        this.hotTopicStyle = in.readInt();
        // A copy stored before this field was written ends here and keeps the default.
        if (in.dataAvail() > 0) {
            this.isAmapSdkNeedInit = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order defines the parcel layout. A new field kept compatible with shorter parcels goes
     * after isAmapSdkNeedInit, and the constructor reads it last behind its own dataAvail check.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pushType);
        // writeString accepts null, so closedAdPositionIds, toutiaoVideoAdRewardName and
        // redPackOccurTips may be null here and read back as null.
        dest.writeString(this.closedAdPositionIds);
        dest.writeInt(this.showHoverInterval);
        dest.writeInt(this.policySwitchReadAndInvite);
        dest.writeInt(this.policySwitchCashAndCoin);
        dest.writeInt(this.policySwitchActivityEntry);
        dest.writeInt(this.policySwitchTask);
        dest.writeInt(this.policySwitchSystemInviteSMS);
        dest.writeInt(this.toutiaoVideoAdRewardAmount);
        dest.writeString(this.toutiaoVideoAdRewardName);
        dest.writeInt(this.isShowDownloadBar);
        dest.writeInt(this.isBaiduHeiHeSdkNeedInit);
        dest.writeInt(this.isWpkSdkNeedInit);
        dest.writeInt(this.adSwitch);
        dest.writeInt(this.allGray);
        dest.writeInt(this.yunqing);
        dest.writeInt(this.articleEndAdTimeout);
        dest.writeString(this.redPackOccurTips);
        dest.writeInt(this.hotTopicStyle);
        dest.writeInt(this.isAmapSdkNeedInit);
    }

    /**
     * Rebuilds instances through the Parcel constructor, which keeps the read order in one place.
     */
    public static final Creator<ConfigurationResponseBean> CREATOR = new Creator<ConfigurationResponseBean>() {
        @Override
        public ConfigurationResponseBean createFromParcel(Parcel source) {
            return new ConfigurationResponseBean(source);
        }

        @Override
        public ConfigurationResponseBean[] newArray(int size) {
            return new ConfigurationResponseBean[size];
        }
    };

    @Override
    public String toString() {
        return "ConfigurationResponseBean{" +
                "pushType=" + pushType +
                ", closedAdPositionIds='" + closedAdPositionIds + '\'' +
                ", showHoverInterval=" + showHoverInterval +
                ", policySwitchReadAndInvite=" + policySwitchReadAndInvite +
                ", policySwitchCashAndCoin=" + policySwitchCashAndCoin +
                ", policySwitchActivityEntry=" + policySwitchActivityEntry +
                ", policySwitchTask=" + policySwitchTask +
                ", policySwitchSystemInviteSMS=" + policySwitchSystemInviteSMS +
                ", toutiaoVideoAdRewardAmount=" + toutiaoVideoAdRewardAmount +
                ", toutiaoVideoAdRewardName='" + toutiaoVideoAdRewardName + '\'' +
                ", isShowDownloadBar=" + isShowDownloadBar +
                ", isBaiduHeiHeSdkNeedInit=" + isBaiduHeiHeSdkNeedInit +
                ", isWpkSdkNeedInit=" + isWpkSdkNeedInit +
                ", adSwitch=" + adSwitch +
                ", allGray=" + allGray +
                ", yunqing=" + yunqing +
                '}';
    }
}
