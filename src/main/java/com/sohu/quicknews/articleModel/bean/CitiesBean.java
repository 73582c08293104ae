/*
 * Describes one city with its name, letter, city code, area code and province, plus a local
 * shouldRetry flag. All six fields travel through a Parcel in declaration order, with the boolean
 * packed into a byte.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * FileName: CitiesBean
 *
 */
public class CitiesBean implements Parcelable {
    /**
     * 城市名称
     */
    public String cityName;
    /**
     * 城市首字母
     */
    public String letter;
    /**
     * 所属城市
     */
    public String cityCode;
    /**
     * 城市区域code
     */
    public String adCode;
    /**
     * 所属省份
     */
    public String provinceName;

    /**
     * Not taken by the five-argument constructor, so it stays false unless it is set directly or
     * restored from a parcel.
     */
    public boolean shouldRetry = false;

    public CitiesBean() {
    }

    /**
     * Reads the five strings and then the flag byte in the same order writeToParcel writes them;
     * reordering either method alone corrupts every later field.
     */
    protected CitiesBean(Parcel in) {
        cityName = in.readString();
        letter = in.readString();
        cityCode = in.readString();
        adCode = in.readString();
        provinceName = in.readString();
        // Any non-zero byte restores true; writeToParcel only ever writes 1 or 0.
        shouldRetry = in.readByte() != 0;
    }

    /**
     * Fills the five descriptive fields only; shouldRetry keeps its false initializer.
     */
    public CitiesBean(String cityName, String letter, String cityCode, String adCode, String provinceName) {
        this.cityName = cityName;
        this.letter = letter;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.provinceName = provinceName;
    }

    /**
     * Lets Android rebuild CitiesBean instances and arrays from a parcel; used when the bean is
     * read with readParcelable or inside parcelled lists.
     */
    public static final Creator<CitiesBean> CREATOR = new Creator<CitiesBean>() {
        @Override
        public CitiesBean createFromParcel(Parcel in) {
            return new CitiesBean(in);
        }

        @Override
        public CitiesBean[] newArray(int size) {
            return new CitiesBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityName);
        dest.writeString(letter);
        dest.writeString(cityCode);
        dest.writeString(adCode);
        dest.writeString(provinceName);
        // Booleans are sent as a byte, 1 for true and 0 for false.
        dest.writeByte((byte) (shouldRetry ? 1 : 0));
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
