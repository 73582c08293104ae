/*
 * Exposes the author block list calls of AuthorFilterListManager to the presenter: one changes a
 * single account's block state, the other loads the blocked list. Each returns the manager's
 * Observable with the same scheduling, doing its work on the IO scheduler and delivering results
 * on the Android main thread.
 */
package com.sohu.businesslibrary.userModel.iInteractor

import com.sohu.businesslibrary.userModel.bean.AuthorFilterListData
import com.sohu.businesslibrary.userModel.bean.AuthorFilterRequest
import com.sohu.businesslibrary.userModel.manager.AuthorFilterListManager
import com.sohu.commonLib.base.mvp.BaseInteractor
import com.sohu.commonLib.bean.base.BaseResponse
import com.sohu.commonLib.bean.request.CommonRequest
import com.sohu.commonLib.net.RXCallController

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AuthorFilterListInteractor(mController: RXCallController?) :
    BaseInteractor(mController) {

    /**
     * 更新屏蔽状态
     */
    fun updateBlockStatus(requestBean: AuthorFilterRequest)
            : Observable<BaseResponse<Any>> {

        // The request's optType picks block ("1") or unblock ("2"), and the presenter ignores the
        // response data.
        return AuthorFilterListManager.filterAccount(requestBean
        )
            //线程控制
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    /**
     * 加载屏蔽列表
     */
    fun fetchAuthorFilterList(requestBean: CommonRequest)
            : Observable<BaseResponse<AuthorFilterListData>> {

        // The returned data carries the list, count and maxCount that the presenter reads.
        return AuthorFilterListManager.fetchFilterList(requestBean
        )
            //线程控制
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


}
