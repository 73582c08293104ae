/*
 * Holds the display data for one card and carries it across Parcel boundaries. That data includes
 * its texts, images, a progress value, a left and a right button with their actions, and a nested
 * list of items. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order with the same types, and CREATOR is how Android rebuilds an instance from a parcel.
 * toString gives a bracketed, line-per-field dump for logging.
 */
package com.sohu.quicknews.taskCenterModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CardDataBean implements Parcelable {
    public int cardId;
    public String picUrl;
    public String icon;
    public String title;
    public String content;
    public float progress;
    public String progressText;
    public String extraReward;
    public String subTitle;
    public String subContent;
    public String buttonText;
    public String buttonAction;
    public String leftButtonText;
    public String leftButtonAction;
    public int rightButtonStype;
    /**
     * This list may be null. toString then leaves out the whole cardItems section, and the parcel
     * methods carry the null through as null.
     */
    public List<CardItemBean> cardItems;

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append("[");
        str.append("cardId = ");
        // Prefixing with "" turns each field into text, so a null string field prints as "null"
        // instead of throwing.
        str.append("" + cardId);
        str.append("\n");
        str.append("picUrl = ");
        str.append("" + picUrl);
        str.append("\n");
        str.append("icon = ");
        str.append("" + icon);
        str.append("\n");
        str.append("title = ");
        str.append("" + title);
        str.append("\n");
        str.append("content = ");
        str.append("" + content);
        str.append("\n");
        str.append("progress = ");
        str.append("" + progress);
        str.append("\n");
        str.append("progressText = ");
        str.append("" + progressText);
        str.append("\n");
        str.append("extraReward = ");
        str.append("" + extraReward);
        str.append("\n");
        str.append("subTitle = ");
        str.append("" + subTitle);
        str.append("\n");
        str.append("subContent = ");
        str.append("" + subContent);
        str.append("\n");
        str.append("buttonText = ");
        str.append("" + buttonText);
        str.append("\n");
        str.append("buttonAction = ");
        str.append("" + buttonAction);
        str.append("\n");
        str.append("leftButtonText = ");
        str.append("" + leftButtonText);
        str.append("\n");
        str.append("leftButtonAction = ");
        str.append("" + leftButtonAction);
        str.append("\n");
        str.append("rightButtonStype = ");
        str.append("" + rightButtonStype);
        str.append("\n");

        if (cardItems != null) {
            str.append("cardItems = [");
            // Items are appended back to back with no separator, and each one adds its own
            // brackets from CardItemBean.toString.
            for (CardItemBean item : cardItems) {
                str.append(item.toString());
            }
            str.append("]");
        }

        return str.append("]").toString();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: cardId, nine strings, progress, three more strings (ten before progress
        // counting picUrl... see fields), rightButtonStype, then cardItems. Any new field needs
        // the same slot here and in the Parcel constructor.
        dest.writeInt(this.cardId);
        dest.writeString(this.picUrl);
        dest.writeString(this.icon);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeFloat(this.progress);
        dest.writeString(this.progressText);
        dest.writeString(this.extraReward);
        dest.writeString(this.subTitle);
        dest.writeString(this.subContent);
        dest.writeString(this.buttonText);
        dest.writeString(this.buttonAction);
        dest.writeString(this.leftButtonText);
        dest.writeString(this.leftButtonAction);
        dest.writeInt(this.rightButtonStype);
        // writeTypedList writes a size and then each item through its own writeToParcel, or a null
        // marker when the list is null.
        dest.writeTypedList(this.cardItems);
    }

    public CardDataBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly; one read out of order shifts every later field and
     * corrupts the result.
     */
    protected CardDataBean(Parcel in) {
        this.cardId = in.readInt();
        this.picUrl = in.readString();
        this.icon = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.progress = in.readFloat();
        this.progressText = in.readString();
        this.extraReward = in.readString();
        this.subTitle = in.readString();
        this.subContent = in.readString();
        this.buttonText = in.readString();
        this.buttonAction = in.readString();
        this.leftButtonText = in.readString();
        this.leftButtonAction = in.readString();
        this.rightButtonStype = in.readInt();
        // Each item is rebuilt through CardItemBean.CREATOR, and a null marker written for a null
        // list gives back null here.
        this.cardItems = in.createTypedArrayList(CardItemBean.CREATOR);
    }

    /**
     * Android looks up this public static CREATOR field by name to unparcel the class, so it
     * cannot be renamed.
     */
    public static final Creator<CardDataBean> CREATOR = new Creator<CardDataBean>() {
        @Override
        public CardDataBean createFromParcel(Parcel source) {
            return new CardDataBean(source);
        }

        @Override
        public CardDataBean[] newArray(int size) {
            return new CardDataBean[size];
        }
    };
}
