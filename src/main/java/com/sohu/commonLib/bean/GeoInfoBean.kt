package com.sohu.commonLib.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so GeoInfoBean() is valid. hasInited stays false until address info
 * is obtained.
 */
@Parcelize
data class GeoInfoBean(
    @JvmField var accuracy: String? = null, @JvmField var latitude: String? = null, @JvmField var longitude: String? = null,
    @JvmField var ts: Long = 0,
    @JvmField var aoiCenterPoint: String? = null,
    @JvmField var aoiCode: String? = null,
    @JvmField var aoiId: String? = null,
    @JvmField var aoiName: String? = null,
    @JvmField var baCenterPoint: String? = null,
    @JvmField var baName: String? = null,
    @JvmField var city: String? = null,
    @JvmField var cityCode: String? = null,
    @JvmField var adCode: String? = null,
    @JvmField var hasInited: Boolean = false,//为true时表示已获取过地址信息
): Parcelable
