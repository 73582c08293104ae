/*
 * Wraps the account write-out and write-out captcha calls from LoginNetManager. Each request runs
 * on the IO scheduler, delivers its result on the Android main thread, and is unsubscribed on IO.
 */
package com.sohu.quicknews.userModel.iInteractor

import com.sohu.commonLib.base.mvp.BaseInteractor
import com.sohu.commonLib.bean.base.BaseResponseY
import com.sohu.commonLib.net.RXCallController
import com.sohu.login.usermodel.bean.AccountWriteOutRequestBean
import com.sohu.login.usermodel.net.LoginNetManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccountWriteOutAuthenticationInteractor (controller: RXCallController?):BaseInteractor(controller) {
    fun writeOutAccount(requestBean:AccountWriteOutRequestBean):Observable<BaseResponseY<Any>>{
        return LoginNetManager.toWriteOutAccount(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
    }

    fun requestWriteOutCaptcha():Observable<BaseResponseY<String>>{
        // observeOn is placed before subscribeOn here, unlike the method above, but subscribeOn
        // affects the upstream source wherever it sits in the chain, so both methods use the same
        // threads.
        return LoginNetManager.writeOutCaptcha()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
    }
}
