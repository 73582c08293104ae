/*
 * Drives the account write-out screen. It opens a progress dialog, asks the interactor for a
 * captcha or a write-out, and turns each response into view callbacks. Every subscription is
 * handed to addDisposable from BasePresenter.
 */
package com.sohu.quicknews.userModel.iPersenter

import com.sohu.commonLib.base.mvp.BasePresenter
import com.sohu.commonLib.event.BaseEvent
import com.sohu.commonLib.net.RXCallController
import com.sohu.commonLib.net.base.BaseResponseSubscriberY
import com.sohu.commonLib.utils.StringUtil
import com.sohu.login.R
import com.sohu.login.usermodel.bean.AccountWriteOutRequestBean
import com.sohu.quicknews.userModel.iInteractor.AccountWriteOutAuthenticationInteractor
import com.sohu.quicknews.userModel.iView.AccountWriteOutAuthenticationView
import io.reactivex.disposables.Disposable

class AccountWriteOutAuthenticationPresenter(mView: AccountWriteOutAuthenticationView) : BasePresenter<AccountWriteOutAuthenticationView, AccountWriteOutAuthenticationInteractor>(mView){
    override fun onEvent(event: BaseEvent?) {

    }

    override fun createInteractor(controller: RXCallController?): AccountWriteOutAuthenticationInteractor {
        return AccountWriteOutAuthenticationInteractor(controller)
    }

    /**
     * Builds the request from the given phone, captcha and annulType without checking them, so
     * null phone or captcha values reach the request bean as they are.
     */
    fun writeOutAccount(phone:String?, captcha:String?, annulType:Int){
        view.showProgressDialog("正在注销")
        var accountWriteOutRequestBean = AccountWriteOutRequestBean().apply {
            setPhone(phone)
            setCaptcha(captcha)
            setAnnulType(annulType)
        }
        interactor.writeOutAccount(accountWriteOutRequestBean).subscribe(object : BaseResponseSubscriberY<Any>(){
            override fun onSuccess(value: Any?) {
                view.onWriteOutSuccess()
                view.hideProgress()
            }

            override fun onFailed(code: Int, errorMessage: String?, e: Throwable?) {
                // Code 200006 gets the retry prompt in place of a message. Any other code shows
                // the server message, or a fallback string resource when that message is null or
                // blank.
                if (code == 200006){
                    view.showRetryPrompt()
                }else{
                    if (errorMessage.isNullOrBlank()){
                        view.showMessage(R.string.server_no_error_msg)
                    }else{
                        view.showMessage(errorMessage)
                    }
                }
                // This runs for every failure code, so the dialog opened at the start is closed on
                // each error path, whether or not a message was shown.
                view.hideProgress()
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }
        })

    }

    fun sendCaptcha(){
        view.showProgressDialog(StringUtil.getStringRes(R.string.sending_message))
        interactor.requestWriteOutCaptcha().subscribe(object : BaseResponseSubscriberY<String>(){
            // Success does not hide the progress dialog here; it is hidden in onComplete or
            // onFailed.
            override fun onSuccess(value: String?) {
                view.showMessage(R.string.send_message_success)
                view.onCaptchaSent()
            }

            override fun onFailed(code: Int, errorMessage: String, e: Throwable?) {
                view.showMessage(errorMessage)
                view.hideProgress()
            }

            override fun onComplete() {
                view.hideProgress()
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }
        })
    }
}
