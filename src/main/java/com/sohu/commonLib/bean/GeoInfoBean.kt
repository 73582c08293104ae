/*
 * Parcelable, mutable holder for location data: accuracy, latitude and longitude as strings, a ts
 * value, and aoi, ba and city fields. Every field defaults to null, 0 or false.
 */
package com.sohu.commonLib.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GeoInfoBean(
    var accuracy: String? = null, var latitude: String? = null, var longitude: String? = null,
    var ts: Long = 0,
    var aoiCenterPoint: String? = null,
    var aoiCode: String? = null,
    var aoiId: String? = null,
    var aoiName: String? = null,
    var baCenterPoint: String? = null,
    var baName: String? = null,
    var city: String? = null,
    var cityCode: String? = null,
    var adCode: String? = null,
    var hasInited: Boolean = false,//为true时表示已获取过地址信息
): Parcelable
