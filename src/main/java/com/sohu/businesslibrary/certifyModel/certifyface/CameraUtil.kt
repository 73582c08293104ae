/*
 * Probes the default camera by opening it and writing its own parameters back. Any exception means
 * it is unavailable, and an opened camera is released either way.
 */
package com.sohu.businesslibrary.certifyModel.certifyface

import android.hardware.Camera

object CameraUtil {
    /**
     * 检测当前摄像头是否可用
     *
     * @return 当前摄像头是否可用(true/false)
     */
    @JvmStatic
    fun isCameraAvailable(): Boolean {
        var camera: Camera? = null
        var isAvailable: Boolean
        try {
            camera = Camera.open()
            val mParameters = camera.parameters
            camera.parameters = mParameters
            isAvailable = true
        } catch (e: Exception) {
            isAvailable = false
        }
        if (camera != null) {
            camera.release()
        }
        return isAvailable
    }
}
