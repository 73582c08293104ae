/*
 * A pager item that adds a page kind and an optional sign-in bean to PageItem's parcelable fields.
 * writeToParcel writes the parent's fields first and then whichPage and signInBean, and the Parcel
 * constructor reads them back in that same order.
 */
package com.sohu.quicknews.taskCenterModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.quicknews.commonLib.widget.fragmentPager.bean.PageItem;
import com.sohu.quicknews.userModel.bean.SignInBean;

public class TaskPageItem extends PageItem {
    /**
     * Named page kind values, SIGN as 1 and LIMITED_TASK as 2.
     */
    public static final int SIGN = 1;
    public static final int LIMITED_TASK = 2;

    public SignInBean signInBean;

    public int whichPage;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first so that super(in) in the Parcel constructor consumes
        // exactly them before this class reads its own.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.whichPage);
        dest.writeParcelable(this.signInBean, flags);
    }

    public TaskPageItem() {
    }

    /**
     * The order here must match writeToParcel: parent fields, then whichPage, then signInBean.
     */
    protected TaskPageItem(Parcel in) {
        super(in);
        this.whichPage = in.readInt();
        // SignInBean's class loader is passed so the nested parcelable can be resolved; a null
        // bean written earlier reads back as null.
        this.signInBean = in.readParcelable(SignInBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<TaskPageItem> CREATOR = new Parcelable.Creator<TaskPageItem>() {
        @Override
        public TaskPageItem createFromParcel(Parcel source) {
            return new TaskPageItem(source);
        }

        @Override
        public TaskPageItem[] newArray(int size) {
            return new TaskPageItem[size];
        }
    };
}
