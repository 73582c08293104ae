/*
 * Shows a paged list of replies and the empty, loading and retry states around it, with a
 * presenter doing the fetching and calling back into the view methods here. On the first resume,
 * and on pull-to-refresh or the blank page retry, refresh asks for page one of channel 2 and
 * clears that channel's unread count in both the presenter and the host MsgActivity. Scrolling to
 * the end asks for the next page. Pages come back through showRefreshList or showLoadMoreList,
 * while failures and empty results only stop the spinners or switch the blank page. loadData uses
 * the myAdapter made in initListeners, and both use the ui bound in initArguments.
 */
package com.sohu.businesslibrary.msgModel.fragment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.commonLib.widget.MyLinearLayoutManager
import com.sohu.businesslibrary.commonLib.widget.commentX.InputCommentDialog
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView
import com.sohu.businesslibrary.databinding.FragmentReplyListBinding
import com.sohu.businesslibrary.msgModel.activity.MsgActivity
import com.sohu.businesslibrary.msgModel.adapter.LikeAndReplyListViewHolder
import com.sohu.businesslibrary.msgModel.adapter.ReplyListAdapter
import com.sohu.businesslibrary.msgModel.bean.ReplyAndLikeContentBean
import com.sohu.businesslibrary.msgModel.iPresenter.LikeAndReplyListPresenter
import com.sohu.businesslibrary.msgModel.iView.LikeAndReplyListView
import com.sohu.commonLib.base.BaseFragment
import com.sohu.commonLib.utils.NetUtil
import com.sohu.uilib.util.DebouncedOnClickListener

class ReplyListFragment : BaseFragment<LikeAndReplyListPresenter>(), LikeAndReplyListView {

    private lateinit var ui: FragmentReplyListBinding
    private lateinit var myAdapter: ReplyListAdapter
    /**
     * Set only when a first page is shown, so every resume refreshes again until one has been
     * shown; an empty or failed result leaves it false.
     */
    private var hasLoaded = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_reply_list
    }

    /**
     * The cast to MsgActivity throws if the fragment is detached or hosted by another activity.
     */
    private fun openReplyTab() {
        presenter.clearUnreadMessages(2)
        (activity as MsgActivity).markChannelRead(2)
    }

    /**
     * The spinner starts before the request, so the refreshComplete calls in the result callbacks
     * always have one to stop.
     */
    fun refresh() {
        ui.replyRecyclerView.startRefresh()
        presenter.loadReplies(true, 2)
        openReplyTab()
    }

    override fun initListeners() {
        myAdapter = ReplyListAdapter(mContext)
        ui.replyRecyclerView.setAdapter(myAdapter)
    }

    override fun useDataBinding(): Boolean {
        return true
    }

    override fun initArguments() {
        ui = binding as FragmentReplyListBinding
        val mLayoutManager = MyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        ui.replyRecyclerView.layoutManager = mLayoutManager
        ui.replyRecyclerView.setShowPlaceholder(true)
    }

    override fun dispatchFragmentResume(show: Boolean) {
        super.dispatchFragmentResume(show)
        // The show flag is ignored; only hasLoaded decides whether to refresh.
        if (!hasLoaded) {
            refresh()
        }
    }

    override fun loadData() {
        ui.replyRecyclerView.setLoadingListener(object : SohuRecyclerView.LoadingListener {
            override fun onLoadMore() {
                // Offline, no request is sent and the list shows its no-network footer instead.
                if (NetUtil.isNetworkConnected()) {
                    loadMore()
                } else {
                    ui.replyRecyclerView.setNoNetWork()
                }
            }

            override fun onRefresh() {
                refresh()
            }
        })
        ui.blankPage.setOnRetryClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                ui.blankPage.setState(4)
                refresh()
            }
        })
        myAdapter.setItemClickListener(object : LikeAndReplyListViewHolder.OnItemBtnClick {
            override fun onLikeClick(position: Int, replyContentBean: ReplyAndLikeContentBean) {
                // The tracking event is sent only when the comment is not yet liked, so only likes
                // are counted. toggleLike still runs when comment is null.
                replyContentBean.comment?.let {
                    if (!it.isLiked) {
                        val jsonObj = JsonObject()
                        jsonObj.addProperty("remark_id", replyContentBean.comment?.id)
                        (activity as MsgActivity).trackClick("9492", jsonObj.toString())
                    }
                }
                presenter.toggleLike(position, replyContentBean)
            }

            override fun onReplyClick(position: Int, replyContentBean: ReplyAndLikeContentBean) {
                showReplyDialog(position, replyContentBean)
            }
        })
    }

    override fun showTip(position: Int) {
        // Adapter positions count header rows, so data position 3 with 2 headers becomes item 5.
        // The "like" payload lets the holder rebind only part of the row.
        myAdapter.notifyItemChanged(position + ui.replyRecyclerView.headersCount, "like")
    }

    fun loadMore() {
        presenter.loadReplies(false, 2)
    }

    override fun showToastMsg(i: Int) {
        showToast(i)
    }

    /**
     * A successful first page marks the list as loaded and hides the blank page before the data
     * replaces the old rows.
     */
    override fun showRefreshList(dataList: List<ReplyAndLikeContentBean>) {
        hasLoaded = true
        ui.replyRecyclerView.refreshComplete()
        ui.blankPage.visibility = View.GONE
        myAdapter.replaceData(dataList)
    }

    override fun showLoadMoreList(dataList: List<ReplyAndLikeContentBean>) {
        ui.replyRecyclerView.loadMoreComplete()
        myAdapter.appendData(dataList)
    }

    override fun loadMoreFail() {
        ui.replyRecyclerView.loadMoreComplete()
    }

    override fun refreshFail() {
        ui.replyRecyclerView.refreshComplete()
    }

    override fun showToastMsg(msgStr: String) {
        super.showToast(msgStr)
    }

    override fun showLoading() {
        // Stops any refresh spinner and covers the list with the blank page in state 2.
        ui.replyRecyclerView.refreshComplete()
        ui.blankPage.visibility = View.VISIBLE
        ui.blankPage.setState(2)
    }

    override fun hideLoading() {
        // Marks the list as having no more pages, so load-more does not fire again until the next
        // refresh.
        ui.replyRecyclerView.loadMoreComplete()
        ui.replyRecyclerView.setNoMore(true)
    }

    /**
     * hasLoaded stays false here, so an empty list is fetched again on the next resume.
     */
    override fun showEmpty() {
        ui.replyRecyclerView.refreshComplete()
        ui.blankPage.visibility = View.VISIBLE
        ui.blankPage.setTipsText(mContext.getString(R.string.reply_list_empty_tips))
        ui.blankPage.setImageRes(R.drawable.img_blank_comment)
        ui.blankPage.setState(3)
    }

    override fun createPresenter(): LikeAndReplyListPresenter {
        return LikeAndReplyListPresenter(this)
    }

    /**
     * 显示跟帖对话框
     */
    fun showReplyDialog(position: Int, replyContentBean: ReplyAndLikeContentBean) {
        val dialog = InputCommentDialog(mContext)
        // The typed text is sent with the bean being answered and the dialog itself.
        dialog.setOnSendClickListener { inputContent ->
            presenter.publishComment(inputContent, replyContentBean, dialog)
        }
        dialog.show()
    }
}
