/*
 * Retrofit declarations for submitting an account filter and fetching the filter list; both POST
 * their request as the body and return an Observable of BaseResponse.
 */
package com.sohu.businesslibrary.userModel.net

import com.sohu.businesslibrary.userModel.bean.AuthorFilterListData
import com.sohu.businesslibrary.userModel.bean.AuthorFilterRequest
import com.sohu.commonLib.bean.base.BaseResponse
import com.sohu.commonLib.bean.request.CommonRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthorFilterListApi {

    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path in
     * the base URL.
     */
    @POST("/api/feedback/account/filter")
    fun filterAccount(@Body requestBean: AuthorFilterRequest): Observable<BaseResponse<Any>>

    @POST("/api/feedback/account/filter/list")
    fun fetchFilterList(@Body requestBean: CommonRequest): Observable<BaseResponse<AuthorFilterListData>>

}
