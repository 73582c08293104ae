/*
 * Parcelable tag record holding a code, display and recommend texts, a selected flag and an int
 * type. It is filled through setters or rebuilt from a Parcel via CREATOR. writeToParcel and the
 * Parcel constructor must stay in step field by field.
 */
package com.sohu.businesslibrary.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TagVoBean implements Parcelable {
    /**
     * The framework calls createFromParcel to rebuild an instance from a Parcel written by
     * writeToParcel.
     */
    public static final Creator<TagVoBean> CREATOR = new Creator<TagVoBean>() {
        @Override
        public TagVoBean createFromParcel(Parcel in) {
            return new TagVoBean(in);
        }

        @Override
        public TagVoBean[] newArray(int size) {
            return new TagVoBean[size];
        }
    };
    private String code;
    private String displayContent;
    private String recommendContent;
    private boolean isSelect = false;

    private int type = 0;

    public TagVoBean() {
    }

    public String getCode() {
        return code;
    }


    public String getDisplayContent() {
        return displayContent;
    }


    public String getRecommendContent() {
        return recommendContent;
    }


    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }

    public void setRecommendContent(String recommendContent) {
        this.recommendContent = recommendContent;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is code, recommendContent, displayContent. This is not declaration
        // order, and the Parcel constructor reads in exactly this sequence. Reordering either side
        // swaps the two texts.
        dest.writeString(code);
        dest.writeString(recommendContent);
        dest.writeString(displayContent);
        // The boolean goes out as one byte, 1 or 0, which the reader turns back with != 0.
        dest.writeByte((byte)(isSelect ? 1 : 0));
        dest.writeInt(type);
    }

    protected TagVoBean(Parcel in) {
        code = in.readString();
        recommendContent = in.readString();
        displayContent = in.readString();
        isSelect = in.readByte() != 0;
        type = in.readInt();
    }


}
