/*
 * Holds one two-option guessing item: the option texts and indexes, status, result, coin totals
 * for each side, participant count, and the current user's bet and payout, plus winner and bet
 * flags. It implements Parcelable so an item can travel between Android components. writeToParcel
 * flattens the fields in a fixed order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Apart from parcelling, every member is a plain
 * accessor with no validation.
 */
package com.sohu.commonLib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GuessItemBean implements Parcelable {

    private int id;
    private String title;
    private String option1;
    private String option2;
    /**
     * These indexes are kept apart from the option text, and nothing in this class compares them
     * with resultIndex, so any match check happens outside it.
     */
    private int option1Index;
    private int option2Index;
    private int status;
    private String statusName;
    private int resultIndex;
    private String result;

    /**
     * Coin amounts are long while counts are int, and the parcel methods use writeLong and
     * writeInt to match, so changing a field's type means changing both the write and the read.
     */
    private long option1Coins; // 选项1的金币总数
    private long option2Coins; // 选项2的金币总数
    private int participantsCount; // 参与竞猜人次
    private long personalBetCoins; // 个人投注金币数
    private long personalResultCoins; // 猜中选项返回给个人的最终金币数

    private int type;

    /**
     * These booleans go into the parcel as single bytes, because Parcel has no plain boolean write
     * used here; the constructor turns the byte back with != 0.
     */
    private boolean isWinner;
    private boolean isOption1Betted;           // 押选项1
    private boolean isOption2Betted;          // 押选项2

    /**
     * Android looks up this static field named CREATOR to rebuild items from a Parcel; newArray
     * only allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<GuessItemBean> CREATOR = new Parcelable.Creator<GuessItemBean>() {
        @Override
        public GuessItemBean createFromParcel(Parcel in) {
            return new GuessItemBean(in);
        }

        @Override
        public GuessItemBean[] newArray(int size) {
            return new GuessItemBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public int getOption1Index() {
        return option1Index;
    }

    public void setOption1Index(int option1Index) {
        this.option1Index = option1Index;
    }

    public int getOption2Index() {
        return option2Index;
    }

    public void setOption2Index(int option2Index) {
        this.option2Index = option2Index;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getResultIndex() {
        return resultIndex;
    }

    public void setResultIndex(int resultIndex) {
        this.resultIndex = resultIndex;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public long getOption1Coins() {
        return option1Coins;
    }

    public void setOption1Coins(long option1Coins) {
        this.option1Coins = option1Coins;
    }

    public long getOption2Coins() {
        return option2Coins;
    }

    public void setOption2Coins(long option2Coins) {
        this.option2Coins = option2Coins;
    }

    public int getParticipantsCount() {
        return participantsCount;
    }

    public void setParticipantsCount(int participantsCount) {
        this.participantsCount = participantsCount;
    }

    public long getPersonalBetCoins() {
        return personalBetCoins;
    }

    public void setPersonalBetCoins(long personalBetCoins) {
        this.personalBetCoins = personalBetCoins;
    }

    public long getPersonalResultCoins() {
        return personalResultCoins;
    }

    public void setPersonalResultCoins(long personalResultCoins) {
        this.personalResultCoins = personalResultCoins;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isWinner() {
        return isWinner;
    }

    public void setWinner(boolean winner) {
        isWinner = winner;
    }

    public boolean isOption1Betted() {
        return isOption1Betted;
    }

    public void setOption1Betted(boolean option1Betted) {
        isOption1Betted = option1Betted;
    }

    public boolean isOption2Betted() {
        return isOption2Betted;
    }

    public void setOption2Betted(boolean option2Betted) {
        isOption2Betted = option2Betted;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only case Android's
     * content-description flag marks.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in one fixed sequence; the Parcel stores no field names, so the
     * constructor must read the same types in the same order. For example, swapping the
     * option1Coins and option2Coins lines here alone would make an unparcelled item show each
     * side's total on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // writeString accepts null, so unset text fields come back as null after the round trip.
        dest.writeString(this.title);
        dest.writeString(this.option1);
        dest.writeString(this.option2);
        dest.writeInt(this.option1Index);
        dest.writeInt(this.option2Index);
        dest.writeInt(this.status);
        dest.writeString(this.statusName);
        dest.writeInt(this.resultIndex);
        dest.writeString(this.result);
        dest.writeLong(this.option1Coins);
        dest.writeLong(this.option2Coins);
        dest.writeInt(this.participantsCount);
        dest.writeLong(this.personalBetCoins);
        dest.writeLong(this.personalResultCoins);
        dest.writeInt(this.type);
        // Each flag takes one byte: 1 for true, 0 for false.
        dest.writeByte(this.isWinner ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOption1Betted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOption2Betted ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves numbers at 0, strings null and flags false until the setters run.
     */
    public GuessItemBean() {
    }

    /**
     * Reads back in the exact write order; one missing or extra read shifts every later value into
     * the wrong field.
     */
    protected GuessItemBean(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.option1 = in.readString();
        this.option2 = in.readString();
        this.option1Index = in.readInt();
        this.option2Index = in.readInt();
        this.status = in.readInt();
        this.statusName = in.readString();
        this.resultIndex = in.readInt();
        this.result = in.readString();
        this.option1Coins = in.readLong();
        this.option2Coins = in.readLong();
        this.participantsCount = in.readInt();
        this.personalBetCoins = in.readLong();
        this.personalResultCoins = in.readLong();
        this.type = in.readInt();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.isWinner = in.readByte() != 0;
        this.isOption1Betted = in.readByte() != 0;
        this.isOption2Betted= in.readByte() != 0;
    }
}
