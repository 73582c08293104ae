/*
 * Carries a list of banner entries between Android components through Parcel. ExtBean writes the
 * list with writeTypedList, and its Parcel constructor rebuilds it with LocalBanner.CREATOR, so
 * the list format and element type must stay paired. Each LocalBanner writes its four strings in a
 * fixed order and reads them back in that same order. LocalBanner.getImg adds a scheme to image
 * values that lack one.
 */
package com.sohu.businesslibrary.commonLib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExtBean implements Parcelable {

    public ExtBean() {
    }

    private List<LocalBanner> localBanners;

    public List<LocalBanner> getLocalBanners() {
        return localBanners;
    }

    public void setLocalBanners(List<LocalBanner> localBanners) {
        this.localBanners = localBanners;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a negative length, and createTypedArrayList then gives null
        // back, so a null list survives the round trip as null rather than as an empty list.
        dest.writeTypedList(localBanners);
    }

    protected ExtBean(Parcel in) {
        // Must read exactly what writeToParcel wrote. Changing the element type or the write call
        // here without changing the other side misreads the Parcel.
        localBanners = in.createTypedArrayList(LocalBanner.CREATOR);
    }

    public static final Creator<ExtBean> CREATOR = new Creator<ExtBean>() {
        @Override
        public ExtBean createFromParcel(Parcel in) {
            return new ExtBean(in);
        }

        @Override
        public ExtBean[] newArray(int size) {
            return new ExtBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One banner entry with four string fields. Only getImg changes a value on the way out; every
     * other getter returns the field as stored.
     */
    public static class LocalBanner implements Parcelable {
        private String name;
        private String url;
        private String img;
        private String range;

        public LocalBanner() {
        }

        public String getImg() {
            // Null and values that already start with "http", which covers "https" too, are
            // returned as they are. For example, a value starting with two slashes comes back with
            // "http:" in front of it, and an empty string becomes just "http:".
            if (img == null || img.startsWith("http")) {
                return img;
            }else{
                return "http:" + img;
            }
        }

        public String getName() {
            return name;
        }

        public String getRange() {
            return range;
        }

        public String getUrl() {
            return url;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the raw img field, not getImg(), so the scheme prefix is never stored and is
            // added again on each read. The order name, url, img, range must match the constructor
            // below.
            dest.writeString(this.name);
            dest.writeString(this.url);
            dest.writeString(this.img);
            dest.writeString(this.range);
        }

        protected LocalBanner(Parcel in) {
            this.name = in.readString();
            this.url = in.readString();
            this.img = in.readString();
            this.range = in.readString();
        }

        public static final Creator<LocalBanner> CREATOR = new Creator<LocalBanner>() {
            @Override
            public LocalBanner createFromParcel(Parcel source) {
                return new LocalBanner(source);
            }

            @Override
            public LocalBanner[] newArray(int size) {
                return new LocalBanner[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }


}
