/*
 * Declares the screen callbacks for the account write-out flow: a progress dialog, text or
 * resource messages, a retry prompt, and notices that the captcha was sent or the write-out
 * succeeded.
 */
package com.sohu.quicknews.userModel.iView

import com.sohu.commonLib.base.mvp.BaseView

interface AccountWriteOutAuthenticationView : BaseView {
    /**
     * 显示对应文字
     *
     * @param tipsId
     */
    fun showTip(tipsId: String?)

    /**
     * 注销成功
     *
     */
    fun onWriteOutSuccess()
    /**
     * 验证码发送成功
     */
    fun onCaptchaSent()

    /**
     * 显示具体错误信息
     */
    fun showRetryPrompt()

    /**
     * 显示提示信息
     */
    fun showMessage(msg: Int)

    /**
     * 显示提示信息
     */
    fun showMessage(msg: String?)

    /**
     * 显示提示信息
     *
     */
    fun showProgressDialog(msg: String?)

}
