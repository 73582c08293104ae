/*
 * Gives a FlutterBoost container activity slide-in and slide-out transitions, a white window
 * background, and a finish that runs 300 ms after it is requested.
 */
package com.telvira.common.mptc_common

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.idlefish.flutterboost.containers.FlutterBoostActivity

open class AndroidEndActivity : FlutterBoostActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(
            R.anim.slide_in_right, R.anim.slide_out_left
        )
        super.onCreate(savedInstanceState)
        window.decorView.rootView.setBackgroundColor(Color.parseColor("#FFFFFF")) //背景设为白色

    }

    /**
     * Returns at once and schedules the real finish on the main looper; the reverse slide
     * transition is requested immediately rather than after the delay.
     */
    override fun finish() {
        val handler = Handler(Looper.getMainLooper())
        // 延时 300ms 后再真正关闭
        handler.postDelayed({
            super@AndroidEndActivity.finish()
        }, 300)

        overridePendingTransition(
            R.anim.slide_in_left, R.anim.slide_out_right
        )
    }

}
