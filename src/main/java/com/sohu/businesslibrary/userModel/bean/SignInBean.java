/*
 * Carries sign-in reward figures as five ints: today's reward, tomorrow's reward, a treasure
 * reward, a treasure flag and the sign-in count. The values are passed as a Parcelable through
 * writeToParcel, the Parcel constructor and CREATOR.
 */
package com.sohu.businesslibrary.userModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SignInBean implements Parcelable{
    /*“todayReward”:100,//今天金币
     * “tomorrowReward”:110,//明天金币
     * “treasureReward”:200,//台历奖励
     * “signCount”:3//x天签到*/

    public int todayReward;
    public int tomorrowReward;
    public int treasureReward;
    public int hasTreasure;
    public int signCount;

    public SignInBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.todayReward);
        dest.writeInt(this.tomorrowReward);
        dest.writeInt(this.treasureReward);
        dest.writeInt(this.hasTreasure);
        dest.writeInt(this.signCount);
    }

    /**
     * Reads the five ints in the order writeToParcel writes them. Since all of them are ints,
     * swapping two reads would silently exchange values, for example today's and tomorrow's
     * reward.
     */
    protected SignInBean(Parcel in) {
        this.todayReward = in.readInt();
        this.tomorrowReward = in.readInt();
        this.treasureReward = in.readInt();
        this.hasTreasure = in.readInt();
        this.signCount = in.readInt();
    }

    /**
     * CREATOR is the static field Android uses to rebuild a SignInBean from a Parcel.
     */
    public static final Parcelable.Creator<SignInBean> CREATOR = new Parcelable.Creator<SignInBean>() {
        @Override
        public SignInBean createFromParcel(Parcel source) {
            return new SignInBean(source);
        }

        @Override
        public SignInBean[] newArray(int size) {
            return new SignInBean[size];
        }
    };
}
