/*
 * Holds extra data made of a list of local banners and makes it Parcelable. The outer list is
 * written with writeTypedList and read back with createTypedArrayList through LocalBanner.CREATOR,
 * so each banner is flattened by its own writeToParcel. A banner's image getter adds an "http:"
 * scheme when the stored value has none.
 */
package com.sohu.commonLib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExtBean implements Parcelable{

    public ExtBean() {
    }

    /**
     * Rebuilds the list through LocalBanner.CREATOR. A null list written by writeTypedList comes
     * back as null, not as an empty list.
     */
    protected ExtBean(Parcel in) {
        localBanners = in.createTypedArrayList( LocalBanner.CREATOR);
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

    private List<LocalBanner> localBanners;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay paired with createTypedArrayList in the Parcel constructor so the list reads
        // back as it was written.
        dest.writeTypedList( localBanners );
    }

    public List<LocalBanner> getLocalBanners() {
        return localBanners;
    }

    public void setLocalBanners(List<LocalBanner> localBanners) {
        this.localBanners = localBanners;
    }

    /**
     * One banner with name, url, image and range, all strings, flattened in the order name, url,
     * img, range.
     */
    public static class LocalBanner implements Parcelable{

        private String name;
        private String url;
        private String img;
        private String range;

        public LocalBanner() {
        }

        /**
         * Same order as writeToParcel below; a change to one order must be made to the other.
         */
        protected LocalBanner(Parcel in) {
            name = in.readString();
            url = in.readString();
            img = in.readString();
            range = in.readString();
        }

        public static final Creator<LocalBanner> CREATOR = new Creator<LocalBanner>() {
            @Override
            public LocalBanner createFromParcel(Parcel in) {
                return new LocalBanner(in);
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(url);
            dest.writeString(img);
            dest.writeString(range);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImg() {
            if (img == null || img.startsWith("http")){
                return img;
            } else {
                return "http:"+img;
            }
        }

        /**
         * Stores the value as given; the scheme is only added when reading through getImg.
         */
        public void setImg(String img) {
            this.img = img;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }
    }

}
