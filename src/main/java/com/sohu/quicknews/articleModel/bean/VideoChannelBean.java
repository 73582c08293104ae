/*
 * Parcelable channel record whose identity is the pair of id and name, which both equals and
 * hashCode use. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order. CREATOR hands that constructor to the Android framework.
 * formatName shortens a long name in place.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoChannelBean implements Parcelable {

    public Long keyId;
    public int id;
    public String name;
    public int type;
    public String h5Url;

    @Override
    public int hashCode() {
        // Throws NullPointerException when name is null. Objects that are equal share id and name,
        // so their hash codes agree.
        return id + name.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VideoChannelBean){
            return this.id == ((VideoChannelBean)obj).id && this.name.equals(((VideoChannelBean)obj).name);
        }else {
            return false;
        }
    }

    /**
     * A name of seven or more characters keeps its first five plus "...", so "abcdefg" becomes
     * "abcde..."; a name of six or fewer is left as is. This changes name and therefore hashCode,
     * so call it before putting the object into a hash collection.
     */
    public void formatName() {
        if (name.length()>6){
            StringBuffer buffer = new StringBuffer(name);
            name = buffer.substring(0,5);
            name = name +"...";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue lets a null keyId survive the round trip. The Parcel constructor must read in
        // exactly this order.
        dest.writeValue(this.keyId);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeString(this.h5Url);
    }

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public VideoChannelBean() {
    }

    protected VideoChannelBean(Parcel in) {
        this.keyId = (Long) in.readValue(Long.class.getClassLoader());
        this.id = in.readInt();
        this.name = in.readString();
        this.type = in.readInt();
        this.h5Url = in.readString();
    }

    public VideoChannelBean(Long keyId, int id, String name, int type, String h5Url) {
        this.keyId = keyId;
        this.id = id;
        this.name = name;
        this.type = type;
        this.h5Url = h5Url;
    }

    public static final Parcelable.Creator<VideoChannelBean> CREATOR = new Parcelable.Creator<VideoChannelBean>() {
        @Override
        public VideoChannelBean createFromParcel(Parcel source) {
            return new VideoChannelBean(source);
        }

        @Override
        public VideoChannelBean[] newArray(int size) {
            return new VideoChannelBean[size];
        }
    };
}
