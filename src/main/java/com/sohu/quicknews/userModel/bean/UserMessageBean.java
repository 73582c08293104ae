/*
 * Parcelable holder of a notice list and a notice count, so it can be passed between Android
 * components. writeToParcel writes the list and then the count, and the Parcel constructor reads
 * them back in that same order; changing one order without the other would misread the data.
 */
package com.sohu.quicknews.userModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UserMessageBean implements Parcelable {
    public List<MsgBean> noticeList;
    public int noticeCount;

    public UserMessageBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element by its type, so MsgBean entries must themselves be
        // writable to a Parcel.
        dest.writeList(noticeList);
        dest.writeInt(noticeCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected UserMessageBean(Parcel in) {
        // The list is created before reading, so a restored bean always has a non-null noticeList;
        // MsgBean's class loader lets the elements be rebuilt.
        noticeList = new ArrayList<>();
        in.readList(noticeList, MsgBean.class.getClassLoader());
        noticeCount = in.readInt();
    }

    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild a bean and newArray to
     * make typed arrays.
     */
    public static final Creator<UserMessageBean> CREATOR = new Creator<UserMessageBean>() {
        @Override
        public UserMessageBean createFromParcel(Parcel in) {
            return new UserMessageBean(in);
        }

        @Override
        public UserMessageBean[] newArray(int size) {
            return new UserMessageBean[size];
        }
    };
}
