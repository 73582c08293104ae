/*
 * Page descriptor that extends PageItem. It says which page to show, SIGN 1 or LIMITED_TASK 2, and
 * carries optional sign-in data. It is parcelable so it can pass between components. The subclass
 * fields are written after super.writeToParcel and read after super(in), so the parent's parcel
 * layout comes first in both.
 */
package com.sohu.businesslibrary.taskCenterModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.businesslibrary.commonLib.widget.fragmentPager.bean.PageItem;
import com.sohu.businesslibrary.userModel.bean.SignInBean;

public class TaskPageItem extends PageItem {
    public static final int SIGN = 1;
    public static final int LIMITED_TASK = 2;


    public int whichPage;

    public SignInBean signInBean;

    public TaskPageItem(){
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.whichPage);
        // signInBean may be null. writeParcelable records null, and readParcelable returns null
        // for it.
        dest.writeParcelable(this.signInBean, flags);
    }

    protected TaskPageItem(Parcel in) {
        super(in);
        this.whichPage = in.readInt();
        // readParcelable needs SignInBean's class loader to find and create the stored class.
        this.signInBean = in.readParcelable(SignInBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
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
