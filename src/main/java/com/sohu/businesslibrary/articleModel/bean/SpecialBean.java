/*
 * Plain bean for a special entry with an id, icon, name, action URL, sort order and a list of
 * SpecialIconsBean icons. It implements Parcelable, but its parcel methods touch no fields. An
 * instance rebuilt through CREATOR therefore has every field at its default: 0 for ints and null
 * for the rest.
 */
package com.sohu.businesslibrary.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SpecialBean implements Parcelable {

    public int    id;
    public String icon;
    public String name;
    public String action_url;
    public int    sort;
    public List<SpecialIconsBean> icons;

    public SpecialBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    // Nothing is parcelled for this bean
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected SpecialBean(Parcel in) {
    }

    public static final Creator<SpecialBean> CREATOR = new Creator<SpecialBean>() {
        @Override
        public SpecialBean createFromParcel(Parcel in) {
            return new SpecialBean(in);

        }

        @Override
        public SpecialBean[] newArray(int size) {
            return new SpecialBean[size];
        }
    };
}
