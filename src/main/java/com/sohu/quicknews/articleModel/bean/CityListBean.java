/*
 * Groups the cities under one letter and parcels them as a list followed by the letter string; the
 * list is written with writeList and restored into a new ArrayList.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName: CityListBean
 *
 */
public class CityListBean implements Parcelable {

    public List<CitiesBean> cities;

    public String letter;

    public CityListBean() {
    }

    protected CityListBean(Parcel in) {
        // readList appends to an existing list, so a fresh one is created first; a null list
        // written by writeList comes back empty rather than null.
        cities = new ArrayList<>();
        in.readList(cities, CitiesBean.class.getClassLoader());
        letter = in.readString();
    }

     public static final Creator<CityListBean> CREATOR = new Creator<CityListBean>() {
        @Override
        public CityListBean createFromParcel(Parcel in) {
            return new CityListBean(in);
        }

        @Override
        public CityListBean[] newArray(int size) {
            return new CityListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element goes through Parcel.writeValue, which handles CitiesBean as a Parcelable;
        // the letter must follow, because the constructor reads it after the list.
        dest.writeList(cities);
        dest.writeString(letter);
    }
}
