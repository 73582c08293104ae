/*
 * Screen callbacks for the filtered-account list: empty, error and content states, messages by
 * resource id or text, a progress dialog, and delivery of a list of AuthorInfoBean items with a
 * next value.
 */
package com.sohu.businesslibrary.userModel.iView

import com.sohu.commonLib.bean.AuthorInfoBean
import com.sohu.commonLib.base.mvp.BaseView

/**
 * 账号过滤列表View
 */
interface AuthorFilterListView : BaseView {

    fun showEmpty()

    fun showErrorMessage(error: String)

    fun showErrorCode(code: Int)

    fun showContent()

    fun showMessage(resId: Int)

    fun showMessage(msg: String?)

    fun showProgressDialog(msg: String)

    fun hideProgressDialog()

    fun showAuthorList(next : String, list: List<AuthorInfoBean>)

}
