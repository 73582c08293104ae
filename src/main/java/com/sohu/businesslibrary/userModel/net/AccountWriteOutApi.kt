/*
 * Retrofit declaration of the single write-out call: it POSTs the request bean as the body and
 * yields a BaseResponseY. The path has no leading slash, so Retrofit appends it to the base URL's
 * path.
 */
package com.sohu.businesslibrary.userModel.net

import com.sohu.login.usermodel.bean.AccountWriteOutRequestBean
import com.sohu.commonLib.bean.base.BaseResponseY
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface AccountWriteOutApi {
    @POST("annul/user")
    fun annulUser(@Body requestBean: AccountWriteOutRequestBean): Observable<BaseResponseY<Any>>
}
