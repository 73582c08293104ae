/*
 * Callbacks for a vote publishing screen: the community list result, picture upload results keyed
 * by slot position, toasts, and the publish outcome with an optional URL.
 */
package com.sohu.businesslibrary.guessModel.iView

import com.sohu.businesslibrary.guessModel.bean.CommunityListResponseBody
import com.sohu.commonLib.base.mvp.BaseView

interface VotePublishView : BaseView {

    fun getCommunityListSuccess(body: CommunityListResponseBody)
    fun getCommunityListFailed()
    fun uploadPicSuccess(position: Int, url: String?)
    fun uploadPicFailed(position: Int)
    fun showToastMsg(string: String)
    fun showToastMsg(id: Int)

    fun publishSuccess(url: String?)
    fun publishFailed()
}
