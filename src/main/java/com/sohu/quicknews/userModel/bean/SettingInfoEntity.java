/*
 * Serializable holder for three user settings with plain getters and setters; image display
 * outside WiFi and push default to on, and the bug mark defaults to off.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.utils.KeyboardUtils;
import com.sohu.quicknews.commonLib.MApplication;

import java.io.Serializable;

public class SettingInfoEntity implements Serializable {

    private boolean imageOutWiFiIsShow = true;
    private boolean bugSetMark = false;
    private boolean pushinfo = true;

    public boolean getImageOutWiFiIsShow() {
        return imageOutWiFiIsShow;
    }

    public void setImageOutWiFiIsShow(boolean imageOutWiFiIsShow) {
        this.imageOutWiFiIsShow = imageOutWiFiIsShow;
    }

    public boolean getBugSetMark() {
        return bugSetMark;
    }

    public void setBugSetMark(boolean bugSetMark) {
        this.bugSetMark = bugSetMark;
    }

    public boolean getPushinfo() {
        // Push counts as on only if the stored flag is true and the system reports notifications
        // enabled for the app context. For example, stored true with system notifications off
        // returns false, while the field itself stays true.
        return pushinfo && KeyboardUtils.isNotificationEnabled(MApplication.mContext);
    }

    public void setPushinfo(boolean pushinfo) {
        this.pushinfo = pushinfo;
    }
}
