/*
 * Parcelable holder for user setting flags; reading the push flag also checks the system
 * notification permission.
 */
package com.sohu.businesslibrary.userModel.bean

import com.sohu.commonLib.init.CommonLibrary
import com.sohu.commonLib.utils.SystemUtil

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

@Parcelize
data class SettingInfoEntity(
    var bugSetMark: Boolean = false,
    var imageOutWiFiIsShow: Boolean = true,
    private var pushInfo: Boolean = true

): Parcelable {

    /**
     *
     * 推送通知 设置的状态 与系统设置的状态做与运算
     */
    fun getPushInfo(): Boolean =
        pushInfo && SystemUtil.areNotificationsEnabled2(CommonLibrary.getInstance().application)

    /**
     * Stores only the user's choice, so the getter can still return false while notifications are
     * off system-wide.
     */
    fun setPushInfo(pushInfo: Boolean) {
        this.pushInfo = pushInfo
    }
}
