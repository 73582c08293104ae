/*
 * A FlutterBoost fragment that paints its root view and the Flutter view found inside it opaque
 * white, after super has created that view.
 */
package com.telvira.common.mptc_common

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.idlefish.flutterboost.FlutterBoostUtils
import com.idlefish.flutterboost.containers.FlutterBoostFragment

open class AndroidEndFragment : FlutterBoostFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(Color.parseColor("#FFFFFF"))
        FlutterBoostUtils.findFlutterView(view).setBackgroundColor(Color.parseColor("#FFFFFF"))
    }
}
