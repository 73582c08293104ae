/*
 * Serves a routed action that reports the current user's session token, user id, avatar and
 * nickname back to the caller. `serve` first injects the `forceLogin` extra. A logged-in user is
 * answered at once from `UserInfoManager`. A logged-out user with `forceLogin` set is sent to the
 * login page and answered only when that page posts back. Otherwise the caller gets -1 with no
 * data. `setResultInfo` packs the four fields into a HashMap carried as the "userInfo" extra of
 * the result Intent.
 */
package com.sohu.businesslibrary.routeModel.mobile_action

import android.content.Context
import android.content.Intent
import com.sohu.action_annotation.Action
import com.sohu.action_annotation.Extra
import com.sohu.action_core.Actions
import com.sohu.action_core.service.AbsService
import com.sohu.commonLib.bean.UserEntity
import com.sohu.commonLib.manager.UserInfoManager
import com.sohu.commonLib.utils.LogUtil
import kotlin.jvm.JvmField

@Action(
    path = "sohu://com.sohu.mobile/user/userInfo"
)
class GetUserInfoActionUtil : AbsService() {

    /**
     * Filled from the caller's extras by `Actions.inject` in `serve`; when true, a logged-out user
     * is routed to login instead of getting an immediate -1.
     */
    @Extra
    @JvmField
    var forceLogin:Boolean = false

    /**
     * 设置UserInfo
     * @param defaultResult 0/-1
     * @param userInfo
     */
    private fun setResultInfo(defaultResult: Int, userInfo: UserEntity?) {
        // A null user produces a result with no Intent at all, so callers must check the code
        // before reading extras; the calls here pair 0 only with a non-null user.
        if (userInfo != null) {
            val resultMap = HashMap<String, String>()
            resultMap["access_token"] = userInfo.appSessionToken
            resultMap["userId"] = userInfo.userId
            resultMap["avatar"] = userInfo.avatar
            resultMap["nickname"] = userInfo.nick
            val result = Intent()
            result.putExtra("userInfo", resultMap)
            Actions.setResult(this, defaultResult, result)
        } else {
            Actions.setResult(this, defaultResult, null)
        }
    }

    /**
     * 获取用户信息
     * @param context 来源页面
     */
    override fun serve(context: Context?) {
        // Must run before anything else so `forceLogin` holds the caller's value when it is logged
        // and tested.
        Actions.inject(this)
        LogUtil.logInfoWithTag("GetUserInfoActionUtil", "forceLogin = $forceLogin")
        if (UserInfoManager.isLoggedIn()){
            val userInfo: UserEntity = UserInfoManager.getUserInfo()
            setResultInfo(0, userInfo)
        }else{
            if(forceLogin) {
                // The answer is sent asynchronously, only after the login page posts back; a
                // missing "result" extra counts as failure and yields -1.
                Actions.build("infonews://sohu.com/native/login")
                    .withContext(context)
                    .navigationWithRx()
                    .subscribe { postResult ->
                        val result = postResult.extras["result"] as UserEntity?
                        setResultInfo(if (result != null) 0 else -1, result)
                    }
            } else {
                setResultInfo(-1, null)
            }
        }
    }

}
