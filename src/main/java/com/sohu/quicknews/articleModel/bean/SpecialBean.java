/*
 * Holds a special channel entry (id, name, icon, icon list, sort value and action url) and is
 * declared Parcelable, with a CREATOR that builds instances through the Parcel constructor.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SpecialBean implements Parcelable {

    public int id;
    public String name;
    public String icon;
    public List<SpecialIconsBean> icons;
    public int sort;
    public String action_url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public SpecialBean() {
    }

    protected SpecialBean(Parcel in) {
    }

    public static final Parcelable.Creator<SpecialBean> CREATOR = new Parcelable.Creator<SpecialBean>() {
        @Override
        public SpecialBean createFromParcel(Parcel source) {
            return new SpecialBean(source);
        }

        @Override
        public SpecialBean[] newArray(int size) {
            return new SpecialBean[size];
        }
    };
}
