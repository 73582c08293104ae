/*
 * Holds configuration values with built-in defaults and carries them between Android components as
 * a Parcel. writeToParcel() and the Parcel constructor handle the same eleven int fields in the
 * same order, which differs from declaration order.
 */
package com.sohu.commonLib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.commonLib.utils.ConfigurationUtil;

/**
 * 功能描述：获取配置文件接口返回的Response实体类
 */
public class ConfigurationResponseBean implements Parcelable {

    /**
     * 广告悬浮球显示间隔，毫秒
     */
    public int showHoverInterval = 720000;

    /**
     * 任务中心权限配置
     */
    public int policySwitchSystemInviteSMS = 0;
    public int policySwitchTask = 0;
    public int policySwitchActivityEntry = 0;
    public int policySwitchCashAndCoin = 0;
    public int policySwitchReadAndInvite = 0;

    /**
     * wpk sdk是否需要初始化
     */
    public int isWpkSdkNeedInit = 1;

    /**
     * Defaults to the ON value of ConfigurationUtil.Switch, unlike allGray and yunqing, which
     * default to OFF.
     */
    public int adSwitch = ConfigurationUtil.Switch.ON.getValue();

    /**
     * 混合测试的开关
     */
    public int allGray = ConfigurationUtil.Switch.OFF.getValue();

    /**
     * 云擎SDK开关
     */
    public int yunqing = ConfigurationUtil.Switch.OFF.getValue();

    /**
     * 默认选中的tab位置
     * 默认0
     */
    public int selectedTabIndex = 0;


    @Override
    public String toString() {
        return "ConfigurationResponseBean{" +
                ", showHoverInterval=" + showHoverInterval +
                ", policySwitchReadAndInvite=" + policySwitchReadAndInvite +
                ", policySwitchCashAndCoin=" + policySwitchCashAndCoin +
                ", policySwitchActivityEntry=" + policySwitchActivityEntry +
                ", policySwitchTask=" + policySwitchTask +
                ", policySwitchSystemInviteSMS=" + policySwitchSystemInviteSMS +
                ", isWpkSdkNeedInit=" + isWpkSdkNeedInit +
                ", adSwitch=" + adSwitch +
                ", allGray=" + allGray +
                ", yunqing=" + yunqing +
                ", selectedTabIndex=" + selectedTabIndex +
                '}';
    }

    /**
     * Returns 0 because none of the fields are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field as an int in a fixed order that the Parcel constructor reads back one to
     * one; a new field must go at the same position in both, or later values shift into the wrong
     * fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.showHoverInterval);
        dest.writeInt(this.policySwitchReadAndInvite);
        dest.writeInt(this.policySwitchCashAndCoin);
        dest.writeInt(this.policySwitchActivityEntry);
        dest.writeInt(this.policySwitchTask);
        dest.writeInt(this.policySwitchSystemInviteSMS);
        dest.writeInt(this.isWpkSdkNeedInit);
        dest.writeInt(this.adSwitch);
        dest.writeInt(this.allGray);
        dest.writeInt(this.yunqing);
        dest.writeInt(this.selectedTabIndex);
    }

    /**
     * Keeps the field initializers, so a bean built this way reports the defaults, e.g. a hover
     * interval of 720000 ms, which is 12 minutes.
     */
    public ConfigurationResponseBean() {
    }

    /**
     * Reads the eleven ints back in writeToParcel() order, overwriting the initializer defaults.
     */
    protected ConfigurationResponseBean(Parcel in) {
        this.showHoverInterval = in.readInt();
        this.policySwitchReadAndInvite = in.readInt();
        this.policySwitchCashAndCoin = in.readInt();
        this.policySwitchActivityEntry = in.readInt();
        this.policySwitchTask = in.readInt();
        this.policySwitchSystemInviteSMS = in.readInt();
        this.isWpkSdkNeedInit = in.readInt();
        this.adSwitch = in.readInt();
        this.allGray = in.readInt();
        this.yunqing = in.readInt();
        this.selectedTabIndex = in.readInt();
    }

    /**
     * Parcelable requires this public static CREATOR; it rebuilds instances through the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ConfigurationResponseBean> CREATOR = new Parcelable.Creator<ConfigurationResponseBean>() {
        @Override
        public ConfigurationResponseBean createFromParcel(Parcel source) {
            return new ConfigurationResponseBean(source);
        }

        @Override
        public ConfigurationResponseBean[] newArray(int size) {
            return new ConfigurationResponseBean[size];
        }
    };
}
