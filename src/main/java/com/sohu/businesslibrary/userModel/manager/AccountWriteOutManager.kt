/*
 * Sends the account write-out request to the annul/user call on ServerHost.ucUrl and returns the
 * Observable without subscribing, so the caller chooses threads and handles the response.
 */
package com.sohu.businesslibrary.userModel.manager

import com.sohu.login.usermodel.bean.AccountWriteOutRequestBean
import com.sohu.businesslibrary.userModel.net.AccountWriteOutApi
import com.sohu.commonLib.bean.base.BaseResponseY
import com.sohu.commonLib.net.RetrofitClientX
import com.sohu.commonLib.utils.ServerHost
import io.reactivex.Observable

object AccountWriteOutManager {

    /**
     * A getter, not a stored value: every access calls newRetrofit and create again.
     */
    private val api: AccountWriteOutApi
        get() = RetrofitClientX.getInstance().newRetrofit(ServerHost.ucUrl)
            .create(AccountWriteOutApi::class.java)

    fun annulUser(requestBean: AccountWriteOutRequestBean): Observable<BaseResponseY<Any>> {
        return api.annulUser(requestBean)
    }

}
