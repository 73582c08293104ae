/*
 * Parcelable record for one weather entry: date, live temperature, condition text, pm25, quality,
 * high and low temperatures, background and icon. Its nine fields are written and read in one
 * fixed order.
 */
package com.sohu.businesslibrary.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WeatherDetailBean implements Parcelable {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints alternate in this sequence. The Parcel constructor must read the same
        // types in the same order, or every later field is misread.
        dest.writeString(this.date);
        dest.writeInt(this.liveTemperature);
        dest.writeString(this.weather);
        dest.writeInt(this.pm25);
        dest.writeString(this.quality);
        dest.writeInt(this.tempHigh);
        dest.writeInt(this.tempLow);
        dest.writeString(this.background);
        dest.writeString(this.weatherIoc);
    }

    /**
     * Mirrors writeToParcel one for one. A field added on one side must be added at the same
     * position on the other.
     */
    protected WeatherDetailBean(Parcel in) {
        this.date = in.readString();
        this.liveTemperature = in.readInt();
        this.weather = in.readString();
        this.pm25 = in.readInt();
        this.quality = in.readString();
        this.tempHigh = in.readInt();
        this.tempLow = in.readInt();
        this.background = in.readString();
        this.weatherIoc = in.readString();
    }

    public static final Parcelable.Creator<WeatherDetailBean> CREATOR = new Parcelable.Creator<WeatherDetailBean>() {
        @Override
        public WeatherDetailBean createFromParcel(Parcel source) {
            return new WeatherDetailBean(source);
        }

        @Override
        public WeatherDetailBean[] newArray(int size) {
            return new WeatherDetailBean[size];
        }
    };
}
