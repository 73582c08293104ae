/*
 * Holds one day's sign-in entry, with four public int fields that callers read and write directly.
 * It goes through Parcel by writing and reading the four ints in the same fixed order. Its flags
 * are ints, even where the notes describe true/false.
 */
package com.sohu.businesslibrary.commonLib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewSignInfo implements Parcelable {
	public NewSignInfo(){}
	public int earnCoin;//金币数量
	/**
	 * This flag, hasTreasure and isToday are ints, so callers test them numerically. Nothing here
	 * limits them to 0 or 1.
	 */
	public int thatDaySigned;//true表示补上了没签的1，false表示这一天没签
	public int hasTreasure;//true表示宝物
	public int isToday;//true表示今天true

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order earnCoin, thatDaySigned, hasTreasure, isToday must match the reads in
		// the Parcel constructor. Swapping either side silently mixes up the values.
		dest.writeInt(this.earnCoin);
		dest.writeInt(this.thatDaySigned);
		dest.writeInt(this.hasTreasure);
		dest.writeInt(this.isToday);
	}

	protected NewSignInfo(Parcel in) {
		this.earnCoin = in.readInt();
		this.thatDaySigned = in.readInt();
		this.hasTreasure = in.readInt();
		this.isToday = in.readInt();
	}

	public static final Parcelable.Creator<NewSignInfo> CREATOR = new Parcelable.Creator<NewSignInfo>() {
		@Override
		public NewSignInfo createFromParcel(Parcel source) {
			return new NewSignInfo(source);
		}

		@Override
		public NewSignInfo[] newArray(int size) {
			return new NewSignInfo[size];
		}
	};
}
