/*
 * Screen callbacks for account write-out: a success signal, messages by resource id or text, and a
 * progress dialog.
 */
package com.sohu.businesslibrary.userModel.iView

import com.sohu.commonLib.base.mvp.BaseView

interface AccountWriteOutView : BaseView {

    fun showWriteOutSuccess()

    fun showMessage(resId: Int)

    fun showMessage(msg: String?)

    fun showProgressDialog(msg: String?)

    fun hideProgressDialog()

}
