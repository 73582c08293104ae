/*
 * Carries a city's weather data through Android Parcels, with its WeatherDetailBean entries
 * written and read as one nested list.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WeatherBean implements Parcelable {

    /**
     * city : 北京
     * cityUpdate : true
     */

    public String city;
    public boolean cityUpdate;
    public String link;
    public List<WeatherDetailBean> weather;

    public WeatherBean() {

    }

    /**
     * Reads the fields in the same order writeToParcel writes them. cityUpdate comes back true for
     * any nonzero byte, and weather is always a new non-null list.
     */
    protected WeatherBean(Parcel in) {
        city = in.readString();
        cityUpdate = in.readByte() != 0;
        link = in.readString();
        weather = new ArrayList<>();
        in.readList(weather, WeatherDetailBean.class.getClassLoader());
    }

    public static final Creator<WeatherBean> CREATOR = new Creator<WeatherBean>() {
        @Override
        public WeatherBean createFromParcel(Parcel in) {
            return new WeatherBean(in);
        }

        @Override
        public WeatherBean[] newArray(int size) {
            return new WeatherBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(city);
        // A boolean is packed into one byte, as 1 or 0.
        parcel.writeByte((byte) (cityUpdate ? 1 : 0));
        parcel.writeString(link);
        // Each entry goes through WeatherDetailBean's own Parcelable code, which the reader
        // matches using that class's loader.
        parcel.writeList(weather);
    }
}
