/*
 * Holds one feed channel as a Room row in the ChannelBean table and as a Parcelable, keyed by its
 * default spm. getSpm picks between the two spm strings on each call, based on the
 * personalized-recommendation preference, so its result can change between calls without any
 * setter running. Equality and hashing use both spm strings and the name but ignore type and
 * range, so two channels that differ only there are equal. The Parcel code writes and reads the
 * five fields in one fixed order.
 */
package com.sohu.businesslibrary.commonLib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.sohu.commonLib.utils.prefs.BasicPrefs;

import java.util.Objects;

@Entity(tableName = "ChannelBean")
public class ChannelBean implements Parcelable {

    /**
     * Room primary key, so two rows with the same default spm collide.
     */
    @PrimaryKey
    @NonNull
    private String defSpm;//默认频道的spm
    @NonNull
    private String recSpm;//推荐频道的spm
    private String name;
    private int type;
    private int range;

    public static final String CHANNEL_RECOMMEND = "smzx.home.fd-tjtd";//推荐频道的spm
    public static final String CHANNEL_FOLLOW = "smzx.home.fd-gz";//关注频道的spm

    /**
     * getValue returns the fixed code given to each constant, e.g. MYTOP gives 2 and MORETOP gives
     * 3.
     */
    public enum BelongChannel {
        MY(0),
        MORE(1),
        MYTOP(2),
        MORETOP(3);

        private int code;

        private BelongChannel(int _code) {
            code = _code;
        }

        public int getValue() {
            return code;
        }
    }

    public ChannelBean() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChannelBean that = (ChannelBean) o;
        return defSpm.equals(that.defSpm) &&
                recSpm.equals(that.recSpm) &&
                name.equals(that.name);
    }

    public String getDefSpm() {
        return defSpm;
    }

    public String getName() {
        return name;
    }

    public int getRange() {
        return range;
    }

    public String getRecSpm() {
        return recSpm;
    }

    /**
     * Reads the preference on every call: when personalized recommendation is enabled it returns
     * recSpm, otherwise defSpm.
     */
    public String getSpm() {
        return BasicPrefs.isPersonalizedRecommendEnabled() ? recSpm : defSpm;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {

        // Only the fields compared in equals are hashed here.
        return Objects.hash(defSpm, recSpm, name);
    }

    public void setDefSpm(String defSpm) {
        this.defSpm = defSpm;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setRecSpm(String recSpm) {
        this.recSpm = recSpm;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor exactly: three strings (defSpm, recSpm,
     * name), then two ints (type, range). A new field has to be added at the same spot on both
     * sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.defSpm);
        dest.writeString(this.recSpm);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeInt(this.range);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; one mismatch shifts every later
     * value.
     */
    protected ChannelBean(Parcel in) {
        this.defSpm = in.readString();
        this.recSpm = in.readString();
        this.name = in.readString();
        this.type = in.readInt();
        this.range = in.readInt();
    }

    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel source) {
            return new ChannelBean(source);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };
}
