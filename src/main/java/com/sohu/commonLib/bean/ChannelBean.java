/*
 * Describes one channel: a name, a type, a range and two spm strings, one for personalized
 * recommendation and one default. getSpm picks between them from the user preference each time it
 * is called. The bean is Parcelable, so it can travel in an Intent or Bundle. Equality and hashing
 * use only the two spm strings and the name.
 */
package com.sohu.commonLib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.commonLib.utils.prefs.UserPrefs;

import java.util.Objects;

public class ChannelBean implements Parcelable {
    /**
     * Spm of the recommend channel, kept as a constant so code can compare against it.
     */
    public static final String CHANNEL_RECOMMEND = "smzx.home.fd-tjtd";    //推荐频道

    private String defSpm;
    private String recSpm;
    private String name;
    private int type;
    private int range;

    /**
     * Groups a channel can belong to, each with a fixed int code from 0 to 3.
     */
    public enum BelongChannel {
        MY(0), MORE(1), MYTOP(2), MORETOP(3);
        private int code;

        public int getValue() {
            return code;
        }

        BelongChannel(int code) {
            this.code = code;
        }
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads UserPrefs on every call, so the returned spm changes as soon as the personalized
     * recommendation setting changes. When it is on, the result is recSpm; when it is off, it is
     * defSpm.
     */
    public String getSpm() {
        return UserPrefs.getInstance().isPersonalizedRecommendEnable() ? recSpm : defSpm;
    }

    public String getDefSpm() {
        return defSpm;
    }

    public void setDefSpm(String defSpm) {
        this.defSpm = defSpm;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecSpm() {
        return recSpm;
    }

    public void setRecSpm(String recSpm) {
        this.recSpm = recSpm;
    }

    public ChannelBean() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them: defSpm, recSpm, name, type, range.
     * Changing one order without the other mixes up the fields.
     */
    protected ChannelBean(Parcel in) {
        defSpm = in.readString();
        recSpm = in.readString();
        name = in.readString();
        type = in.readInt();
        range = in.readInt();
    }

    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel in) {
            return new ChannelBean(in);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(defSpm);
        dest.writeString(recSpm);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeInt(range);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and ints, with no file descriptors.
        return 0;
    }

    /**
     * Only defSpm, recSpm and name are compared. Two beans that differ only in type or range are
     * equal, and hashCode uses the same three fields, so the two methods stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ChannelBean that = (ChannelBean) o;
        return Objects.equals( defSpm, that.defSpm )
                && Objects.equals( recSpm, that.recSpm )
                && Objects.equals( name, that.name );
    }

    @Override
    public int hashCode() {
        return Objects.hash( defSpm, recSpm, name );
    }
}
