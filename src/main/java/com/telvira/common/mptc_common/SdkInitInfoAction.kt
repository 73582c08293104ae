/*
 * Serves an action request by copying the init info map into Intent extras and returning that
 * Intent with result code 0.
 */
package com.telvira.common.mptc_common

import android.content.Context
import android.content.Intent
import com.sohu.action_annotation.Action
import com.sohu.action_core.Actions
import com.sohu.action_core.service.AbsService

@Action(path = "sohu://com.telvira.common/init_info")
class SdkInitInfoAction: AbsService() {
    override fun serve(context: Context?) {
        val data = Intent()
        // A null map adds no extras, and the empty Intent is still returned.
        FlutterModule.getInitInfo()?.forEach { (key, value) ->
            data.putExtra(key, value)
        }
        Actions.setResult(this, 0, data)
    }


}
