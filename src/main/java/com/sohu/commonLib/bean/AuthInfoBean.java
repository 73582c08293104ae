package com.sohu.commonLib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 作者的认证信息: 认证等级和认证说明
 */
public class AuthInfoBean implements Parcelable {

    private int level;
    private String info;

    public AuthInfoBean() {
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    protected AuthInfoBean(Parcel in) {
        level = in.readInt();
        info = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
        dest.writeString(info);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthInfoBean> CREATOR = new Creator<AuthInfoBean>() {
        @Override
        public AuthInfoBean createFromParcel(Parcel in) {
            return new AuthInfoBean(in);
        }

        @Override
        public AuthInfoBean[] newArray(int size) {
            return new AuthInfoBean[size];
        }
    };
}
