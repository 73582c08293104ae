/*
 * Holds the data for one task card: image, texts, progress, button labels and actions, and a list
 * of sub-items. The card moves between components through an Android Parcel. writeToParcel and the
 * Parcel constructor must write and read the fields in the same order and with the same types,
 * ending with the typed list of CardItemBean. toString dumps every field on its own line for
 * logging.
 */
package com.sohu.businesslibrary.taskCenterModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CardDataBean  implements Parcelable{
    public int cardId;
    public String picUrl;
    public String icon;
    public String title;
    public String content;
    /**
     * A float, written with writeFloat and read with readFloat. The two calls must stay paired.
     */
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
     * May be null. toString then omits it, and the parcel round-trip keeps it null.
     */
    public List<CardItemBean> cardItems;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append("cardId = ");
        // Concatenating with "" turns each value into text, and null strings appear as "null".
        builder.append(cardId + "");
        builder.append("\n");
        builder.append("picUrl = ");
        builder.append(picUrl + "");
        builder.append("\n");
        builder.append("icon = ");
        builder.append(icon + "");
        builder.append("\n");
        builder.append("title = ");
        builder.append(title + "");
        builder.append("\n");
        builder.append("content = ");
        builder.append(content + "");
        builder.append("\n");
        builder.append("progress = ");
        builder.append(progress + "");
        builder.append("\n");
        builder.append("progressText = ");
        builder.append(progressText + "");
        builder.append("\n");
        builder.append("extraReward = ");
        builder.append(extraReward + "");
        builder.append("\n");
        builder.append("subTitle = ");
        builder.append(subTitle + "");
        builder.append("\n");
        builder.append("subContent = ");
        builder.append(subContent + "");
        builder.append("\n");
        builder.append("buttonText = ");
        builder.append(buttonText + "");
        builder.append("\n");
        builder.append("buttonAction = ");
        builder.append(buttonAction + "");
        builder.append("\n");
        builder.append("leftButtonText = ");
        builder.append(leftButtonText + "");
        builder.append("\n");
        builder.append("leftButtonAction = ");
        builder.append(leftButtonAction + "");
        builder.append("\n");
        builder.append("rightButtonStype = ");
        builder.append(rightButtonStype + "");
        builder.append("\n");
        // A null list adds nothing. Items are appended one after another with no separator, each
        // in its own brackets.
        if(cardItems != null) {
            builder.append("cardItems = [");
            for (CardItemBean itemBean : cardItems) {
                builder.append(itemBean.toString());
            }
            builder.append("]");
        }
        builder.append("]");
        return builder.toString();
    }

    public CardDataBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the card holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in CardDataBean(Parcel) mirrors this sequence exactly. Adding a field
        // means inserting it at the same spot in both places.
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
        // writeTypedList writes a length (-1 for null) followed by each item's own writeToParcel
        // output.
        dest.writeTypedList(this.cardItems);
    }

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
        // Rebuilds each item through CardItemBean.CREATOR. A length of -1 returns null.
        this.cardItems = in.createTypedArrayList(CardItemBean.CREATOR);
    }

    /**
     * Parcel readers look up this static CREATOR to rebuild cards and arrays of cards.
     */
    public static final Parcelable.Creator<CardDataBean> CREATOR = new Parcelable.Creator<CardDataBean>() {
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
