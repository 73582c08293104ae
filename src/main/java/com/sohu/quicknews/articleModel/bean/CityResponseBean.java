/*
 * Wraps the list of letter groups in a city response and parcels it as a single list; reading
 * creates a new ArrayList and fills it with readList.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CityResponseBean implements Parcelable {
    public CityResponseBean() {
    }

    protected CityResponseBean(Parcel in) {
        cityList = new ArrayList<>();
        // Element types come from the class names stored in the parcel; a null list written on the
        // other side reads back as an empty list.
        in.readList(cityList, CitiesBean.class.getClassLoader());
    }

    public static final Creator<CityResponseBean> CREATOR = new Creator<CityResponseBean>() {
        @Override
        public CityResponseBean createFromParcel(Parcel in) {
            return new CityResponseBean(in);
        }

        @Override
        public CityResponseBean[] newArray(int size) {
            return new CityResponseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(cityList);
    }

    public List<CityListBean> cityList;
}
