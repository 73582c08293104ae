/*
 * Parcelable filter word with a type and a name, both held as strings. writeToParcel writes type
 * then name, and the Parcel constructor reads them in that order. CREATOR rebuilds instances
 * through that constructor.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterWordBean implements Parcelable {
    //    "type": 1,
    //            "name": "一个敏感词"
    public String type;
    public String name;

    public FilterWordBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.name);
    }

    protected FilterWordBean(Parcel in) {
        this.type = in.readString();
        this.name = in.readString();
    }

    public static final Creator<FilterWordBean> CREATOR = new Creator<FilterWordBean>() {
        @Override
        public FilterWordBean createFromParcel(Parcel source) {
            return new FilterWordBean(source);
        }

        @Override
        public FilterWordBean[] newArray(int size) {
            return new FilterWordBean[size];
        }
    };
}
