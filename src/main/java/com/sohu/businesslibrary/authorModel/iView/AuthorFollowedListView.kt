package com.sohu.businesslibrary.authorModel.iView

import com.sohu.commonLib.bean.AuthorInfoBean
import com.sohu.commonLib.base.mvp.BaseView

/**
 * Callbacks the presenter drives. refreshList replaces the list with the first page, appendList
 * adds a later page, and notifyItemChanged receives the adapter position passed to toggleFollow.
 */
interface AuthorFollowedListView:BaseView {

    /**
     *刷新列表
     */
    fun refreshList(authorInfoList:List<AuthorInfoBean>)

    /**
     *加载更多
     */
    fun appendList(authorInfoList:List<AuthorInfoBean>)

    /**
     *提示用户网络异常
     */
    fun showNetworkError()

    /**
     *无更多数据
     */
    fun showNoMore()

    /**
     * 加载更多异常
     */
    fun loadMoreFail()

    /**
     * 通知item刷新
     */
    fun notifyItemChanged(adapterPosition: Int)

    /**
     *刷新失败
     */
    fun refreshFail()
    /**
     *空页面
     */
    fun showEmpty()

    /**
     * show loading progressDialog
     */
    public fun showProgressDialog(msg:String)

    /**
     * show net error message
     */
    fun showToastMsg(msg: String)

    /**
     * show net error message
     */
    fun showToastMsg(resId:Int)
}
