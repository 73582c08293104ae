/*
 * Parcelable model for one picture entry: its position, a URL string, a local Uri, and the isAdd
 * and isUploadError flags. writeToParcel and the Parcel constructor must handle the five fields in
 * the same order, and CREATOR links that constructor to Android's unparceling. The public no-arg
 * constructor and setters build instances directly.
 */
package com.sohu.businesslibrary.guessModel.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PublishPicBean implements Parcelable {

    private int position;
    private String imgUrl;
    private Uri imgUri;
    private boolean isAdd = false;
    private boolean isUploadError = false;

    /**
     * Android looks up this static field by name when unparceling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<PublishPicBean> CREATOR = new Creator<PublishPicBean>() {
        @Override
        public PublishPicBean createFromParcel(Parcel in) {
            return new PublishPicBean(in);
        }

        @Override
        public PublishPicBean[] newArray(int size) {
            return new PublishPicBean[size];
        }
    };

    public Uri getImgUri() {
        return imgUri;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getPosition() {
        return position;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isUploadError() {
        return isUploadError;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setImgUri(Uri imgUri) {
        this.imgUri = imgUri;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUploadError(boolean uploadError) {
        isUploadError = uploadError;
    }


    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the format: position, imgUrl, imgUri, isAdd, isUploadError. The
        // Parcel constructor reads in exactly this order, so adding or moving a field means
        // changing both methods.
        dest.writeInt(this.position);
        dest.writeString(this.imgUrl);
        // A null imgUri is written as a null marker and reads back as null.
        dest.writeParcelable(this.imgUri, flags);
        // Each boolean takes one byte, 1 for true and 0 for false.
        dest.writeByte(this.isAdd ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUploadError ? (byte) 1 : (byte) 0);
    }

    /**
     * A fresh bean has position 0, null imgUrl and imgUri, and both flags false.
     */
    public PublishPicBean() {
    }

    protected PublishPicBean(Parcel in) {
        this.position = in.readInt();
        this.imgUrl = in.readString();
        // The Uri class loader lets readParcelable find the Uri creator.
        this.imgUri = in.readParcelable(Uri.class.getClassLoader());
        // Any non-zero byte reads back as true, matching the 1/0 written above.
        this.isAdd = in.readByte() != 0;
        this.isUploadError = in.readByte() != 0;
    }
}
