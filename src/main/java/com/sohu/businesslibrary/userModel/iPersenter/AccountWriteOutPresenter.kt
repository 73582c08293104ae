/*
 * Presenter for the account write-out screen that only wires in an AccountWriteOutInteractor built
 * from the supplied controller and ignores events; submitting goes through the interactor's
 * submitWriteOut.
 */
package com.sohu.businesslibrary.userModel.iPersenter

import com.sohu.businesslibrary.userModel.iInteractor.AccountWriteOutInteractor
import com.sohu.businesslibrary.userModel.iView.AccountWriteOutView
import com.sohu.commonLib.base.mvp.BasePresenter
import com.sohu.commonLib.event.BaseEvent
import com.sohu.commonLib.net.RXCallController

class AccountWriteOutPresenter(mView: AccountWriteOutView)
    : BasePresenter<AccountWriteOutView, AccountWriteOutInteractor>(mView) {

    override fun eventCallBack(event: BaseEvent<*>?) {

    }

    override fun createInteractor(controller: RXCallController?): AccountWriteOutInteractor {
        return AccountWriteOutInteractor(controller)
    }


}
