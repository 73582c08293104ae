/*
 * Wraps AuthorFilterListApi against ServerHost.apiUrl. One call submits an account filter request,
 * another fetches the filter list with a CommonRequest body, and a nullable variant of the submit
 * call chains three further operators, built with AndroidSchedulers and Schedulers, onto the same
 * Observable.
 */
package com.sohu.businesslibrary.userModel.manager

import com.sohu.businesslibrary.userModel.bean.AuthorFilterListData
import com.sohu.businesslibrary.userModel.bean.AuthorFilterRequest
import com.sohu.businesslibrary.userModel.net.AuthorFilterListApi
import com.sohu.commonLib.bean.base.BaseResponse
import com.sohu.commonLib.bean.request.CommonRequest
import com.sohu.commonLib.net.RetrofitClientX
import com.sohu.commonLib.utils.ServerHost
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object AuthorFilterListManager {

    /**
     * A getter, so the Retrofit chain is evaluated again on every access rather than cached.
     */
    private val api: AuthorFilterListApi
        get() = RetrofitClientX.getInstance().getHttpsRetrofit(ServerHost.apiUrl)
            .g(AuthorFilterListApi::class.java)

    fun filterAccount(requestBean: AuthorFilterRequest): Observable<BaseResponse<Any>> {
        return api.filterAccount(requestBean)
    }

    /**
     * A null request returns null and sends nothing; otherwise it builds on filterAccount, so body
     * and endpoint match the plain call.
     */
    fun filterAccountAsync(request: AuthorFilterRequest?): Observable<BaseResponse<Any>>? {
        return request?.run {
            filterAccount(this)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d())
        }
    }

    fun fetchFilterList(requestBean: CommonRequest): Observable<BaseResponse<AuthorFilterListData>> {
        return api.fetchFilterList(requestBean)
    }

}
