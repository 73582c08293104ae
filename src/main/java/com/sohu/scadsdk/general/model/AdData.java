package com.sohu.scadsdk.general.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.scadsdk.utils.UnConfusion;

import org.json.JSONObject;

/**
 * 自有广告的附加数据：包名、敏感标记、悬浮图按钮与按钮点击动作
 */
public class AdData implements Parcelable, UnConfusion {

    private String pkg;
    //敏感标记，"0" 为正常
    private String flagSensitive;
    private ButtonInfo leftButton;
    private ButtonInfo rightButton;
    private ActionCall actionCall;

    AdData() {
    }

    /**
     * Keys: pkg, flag_sensitive, left_button {text}, right_button {text}, action_call
     * {click_action, click_trackings}.
     */
    static AdData parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        AdData data = new AdData();
        data.pkg = json.optString("pkg");
        data.flagSensitive = json.optString("flag_sensitive", "0");
        data.leftButton = parseButton(json.optJSONObject("left_button"));
        data.rightButton = parseButton(json.optJSONObject("right_button"));
        JSONObject action = json.optJSONObject("action_call");
        if (action != null) {
            data.actionCall = new ActionCall(AD.parseClickAction(action.optJSONObject("click_action")),
                    AD.parseTrackings(action.optJSONArray("click_trackings")));
        }
        return data;
    }

    private static ButtonInfo parseButton(JSONObject json) {
        if (json == null) {
            return null;
        }
        ButtonInfo info = new ButtonInfo();
        info.setText(json.optString("text"));
        return info;
    }

    public String getPkg() {
        return pkg;
    }

    public String getFlagSensitive() {
        return flagSensitive;
    }

    public ButtonInfo getLeftButton() {
        return leftButton;
    }

    public ButtonInfo getRightButton() {
        return rightButton;
    }

    public ActionCall getActionCall() {
        return actionCall;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkg);
        dest.writeString(flagSensitive);
        dest.writeParcelable(leftButton, flags);
        dest.writeParcelable(rightButton, flags);
        dest.writeParcelable(actionCall, flags);
    }

    protected AdData(Parcel in) {
        pkg = in.readString();
        flagSensitive = in.readString();
        leftButton = in.readParcelable(ButtonInfo.class.getClassLoader());
        rightButton = in.readParcelable(ButtonInfo.class.getClassLoader());
        actionCall = in.readParcelable(ActionCall.class.getClassLoader());
    }

    public static final Creator<AdData> CREATOR = new Creator<AdData>() {
        @Override
        public AdData createFromParcel(Parcel source) {
            return new AdData(source);
        }

        @Override
        public AdData[] newArray(int size) {
            return new AdData[size];
        }
    };
}
