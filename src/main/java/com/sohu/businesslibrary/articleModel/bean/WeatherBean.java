/*
 * Parcelable weather payload: a city, a city-updated flag, a link and a list of WeatherDetailBean
 * entries. It travels through a Parcel using the same field order on write and read.
 */
package com.sohu.businesslibrary.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WeatherBean implements Parcelable {
    public String city;
    public boolean cityUpdate;
    public String link;
    public List<WeatherDetailBean> weather;

    public WeatherBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city);
        // The boolean is written as a single byte, 1 or 0, and read back with != 0.
        dest.writeByte(this.cityUpdate ? (byte) 1 : (byte) 0);
        dest.writeString(this.link);
        dest.writeList(this.weather);
    }

    protected WeatherBean(Parcel in) {
        this.city = in.readString();
        this.cityUpdate = in.readByte() != 0;
        this.link = in.readString();
        // A fresh list is created before readList fills it. A null weather list on the writing
        // side therefore comes back as an empty list, not null.
        this.weather = new ArrayList<WeatherDetailBean>();
        in.readList(this.weather, WeatherDetailBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<WeatherBean> CREATOR = new Parcelable.Creator<WeatherBean>() {
        @Override
        public WeatherBean createFromParcel(Parcel source) {
            return new WeatherBean(source);
        }

        @Override
        public WeatherBean[] newArray(int size) {
            return new WeatherBean[size];
        }
    };
}
