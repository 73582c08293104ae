/*
 * Submits an account write-out request through AccountWriteOutManager.annulUser and returns it as
 * an Observable set up to do its work on the IO scheduler and deliver results on the Android main
 * thread.
 */
package com.sohu.businesslibrary.userModel.iInteractor

import com.sohu.login.usermodel.bean.AccountWriteOutRequestBean
import com.sohu.businesslibrary.userModel.manager.AccountWriteOutManager
import com.sohu.commonLib.base.mvp.BaseInteractor
import com.sohu.commonLib.bean.base.BaseResponseY
import com.sohu.commonLib.net.RXCallController

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccountWriteOutInteractor(mController: RXCallController?) :
    BaseInteractor(mController) {

    fun submitWriteOut(requestBean: AccountWriteOutRequestBean)
            : Observable<BaseResponseY<Any>> {
        // observeOn main lets subscribers update views directly, and unsubscribeOn io keeps
        // disposal work off the main thread.
        return AccountWriteOutManager.annulUser(requestBean
        )
            //线程控制
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }
}
