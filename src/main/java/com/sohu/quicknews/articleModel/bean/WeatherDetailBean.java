/*
 * Carries one day's weather reading as a Parcelable. The write method and the Parcel constructor
 * handle the same nine fields in the same order, mixing strings and ints. CREATOR rebuilds
 * instances through that constructor.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WeatherDetailBean implements Parcelable {

    /**
     * date : 20190624
     * liveTemperature : -99
     * weather : 多云
     * pm25 : 0
     * quality : 暂无
     * tempHigh : 28
     * tempLow : 23
     */

    public String date;
    public int liveTemperature;
    public String weather;
    public int pm25;
    public String quality;
    public int tempHigh;
    public int tempLow;
    public String background;
    public String weatherIoc;

    public WeatherDetailBean() {

    }

    /**
     * This order must match writeToParcel exactly, because a Parcel has no field names. A field
     * added on one side only makes every later read take the wrong slot.
     */
    protected WeatherDetailBean(Parcel in) {
        date = in.readString();
        liveTemperature = in.readInt();
        weather = in.readString();
        pm25 = in.readInt();
        quality = in.readString();
        tempHigh = in.readInt();
        tempLow = in.readInt();
        background = in.readString();
        weatherIoc = in.readString();
    }

    public static final Creator<WeatherDetailBean> CREATOR = new Creator<WeatherDetailBean>() {
        @Override
        public WeatherDetailBean createFromParcel(Parcel in) {
            return new WeatherDetailBean(in);
        }

        @Override
        public WeatherDetailBean[] newArray(int size) {
            return new WeatherDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be appended here and at the same point in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(date);
        parcel.writeInt(liveTemperature);
        parcel.writeString(weather);
        parcel.writeInt(pm25);
        parcel.writeString(quality);
        parcel.writeInt(tempHigh);
        parcel.writeInt(tempLow);
        parcel.writeString(background);
        parcel.writeString(weatherIoc);
    }
}
