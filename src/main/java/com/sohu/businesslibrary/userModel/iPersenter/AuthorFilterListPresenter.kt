/*
 * Drives the blocked-authors screen. loadAuthorFilterList fetches the list and seeds the count and
 * maxCount pair, shown as text like "3/30". toggleBlockStatus flips one author between blocked
 * ("1") and unblocked ("2"), writes the new status into the bean and moves count by one. Both
 * methods register their subscription via addDisposable and report only through the view, and a
 * successful unblock also posts event type 1002 on RxBus.
 */
package com.sohu.businesslibrary.userModel.iPersenter

import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean
import com.sohu.businesslibrary.userModel.bean.AuthorFilterListData
import com.sohu.businesslibrary.userModel.bean.AuthorFilterRequest
import com.sohu.businesslibrary.userModel.iInteractor.AuthorFilterListInteractor
import com.sohu.businesslibrary.userModel.iView.AuthorFilterListView
import com.sohu.commonLib.base.mvp.BasePresenter
import com.sohu.commonLib.bean.request.CommonRequest
import com.sohu.commonLib.event.BaseEvent
import com.sohu.commonLib.event.RxBus
import com.sohu.commonLib.net.RXCallController
import com.sohu.commonLib.net.base.BaseResponseSubscriberX
import com.sohu.commonLib.utils.LogUtil

import io.reactivex.disposables.Disposable

class AuthorFilterListPresenter(mView: AuthorFilterListView)
    : BasePresenter<AuthorFilterListView, AuthorFilterListInteractor>(mView) {
    /**
     * Shared by both methods: a load overwrites count and maxCount from the server, and each
     * toggle changes count by one locally; before any load they are 0 and 30.
     */
    private var count = 0 //当前集合中的数量
    private var maxCount = 30 //限制的数量

    override fun createInteractor(controller: RXCallController?): AuthorFilterListInteractor {
        return AuthorFilterListInteractor(controller)
    }

    /**
     * 更新屏蔽状态
     */
    fun toggleBlockStatus(position: Int, bean: AuthorInfoBean?) {
        val optType: String
        // A null bean or any status other than "1" yields a block request (optType "1"); only "1"
        // yields an unblock request (optType "2").
        if (bean?.blockStatus.equals("1")) {
            optType = "2"
        } else {
            optType = "1"
        }
        val id = bean?.id

        var requestBean = AuthorFilterRequest()
        requestBean.accountId = id
        requestBean.optType = optType

        interactor.updateBlockStatus(requestBean)
            .subscribe(object : BaseResponseSubscriberX<Any>() {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                // On failure the bean and count stay unchanged, and a null or blank message falls
                // back to a generic string.
                override fun onFailed(code: Int, message: String?, e: Throwable?) {
                    view.hideProgress()
                    if (message.isNullOrBlank()) {
                        view.showMessage(R.string.server_no_error_msg)
                    } else {
                        view.showMessage(message)
                    }
                }

                override fun onSuccess(data: Any?) {
                    view.hideProgress()
                    // Branches on the requested optType, not on the bean's current status.
                    // Example: with count 3 and maxCount 30, a block shows "4/30" and a later
                    // unblock shows "3/30".
                    if (optType == "1"){
                        bean?.blockStatus = "1"
                        view.showMessage(R.string.have_block)
                        count++
                        view.showErrorMessage("$count/$maxCount")
                    }else if (optType=="2"){
                        bean?.blockStatus = "2"
                        view.showMessage(R.string.have_unblock)
                        count--
                        view.showErrorMessage("$count/$maxCount")
                        val value = BaseEvent()
                        value.eventType= 1002
                        RxBus.getInstance().post(value)

                    }
                    // Reached after either branch, reporting the toggled position back to the
                    // view.
                    view.showErrorCode(position)
                }


            })
    }

    /**
     * Sends an empty CommonRequest. refresh only changes failure handling: when true it shows
     * content and a message, and when false it just hides the progress dialog.
     */
    fun loadAuthorFilterList(refresh: Boolean) {
        var requestBean = CommonRequest()

        interactor.fetchAuthorFilterList(requestBean)
            .subscribe(object : BaseResponseSubscriberX<AuthorFilterListData>() {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onFailed(code: Int, message: String?, e: Throwable?) {
                    LogUtil.logThrowable(e)
                    if (refresh) {
                        view.showContent()
                        if (message.isNullOrBlank()) {
                            view.showMessage(R.string.server_no_error_msg)
                        } else {
                            view.showMessage(message)
                        }
                    } else view.hideProgressDialog()
                }

                override fun onSuccess(data: AuthorFilterListData?) {
                    // A missing body or an empty list shows the empty state and leaves count and
                    // maxCount at their previous values.
                    if (data == null || data.list.isNullOrEmpty()) {
                        view.showEmpty()
                    } else {
                        count = data.count
                        maxCount = data.maxCount
                        view.showAuthorList("$count/$maxCount", data.list!!)

                    }
                }
            })
    }

    override fun onEvent(event: BaseEvent?) {

    }
}
