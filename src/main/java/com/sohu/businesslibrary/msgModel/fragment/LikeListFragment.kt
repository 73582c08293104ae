package com.sohu.businesslibrary.msgModel.fragment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.commonLib.widget.MyLinearLayoutManager
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView
import com.sohu.businesslibrary.databinding.FragmentLikeListBinding
import com.sohu.businesslibrary.msgModel.activity.MsgActivity
import com.sohu.businesslibrary.msgModel.adapter.LikeListAdapter
import com.sohu.businesslibrary.msgModel.bean.ReplyAndLikeContentBean
import com.sohu.businesslibrary.msgModel.iPresenter.LikeAndReplyListPresenter
import com.sohu.businesslibrary.msgModel.iView.LikeAndReplyListView
import com.sohu.commonLib.base.BaseFragment
import com.sohu.commonLib.utils.NetUtil
import com.sohu.uilib.util.DebouncedOnClickListener

class LikeListFragment : BaseFragment<LikeAndReplyListPresenter>(), LikeAndReplyListView {

    private lateinit var ui: FragmentLikeListBinding
    private lateinit var myAdapter: LikeListAdapter
    /**
     * Set as soon as the first refresh starts, so resume triggers at most one automatic load, even
     * if that load fails.
     */
    private var hasLoaded = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_like_list
    }

    /**
     * Channel 1 must match the value passed to loadReplies in refresh and loadMore. The cast
     * throws unless the fragment is hosted by MsgActivity.
     */
    private fun openLikeTab() {
        presenter.clearUnreadMessages(1)
        (activity as MsgActivity).markChannelRead(1)
    }

    /**
     * Shows the pull-to-refresh indicator, requests the first page, then clears the unread state
     * for channel 1.
     */
    fun refresh() {
        hasLoaded = true
        ui.likeRecyclerView.startRefresh()
        presenter.loadReplies(true, 1)
        openLikeTab()
    }

    override fun initListeners() {
        myAdapter = LikeListAdapter(mContext)
        ui.likeRecyclerView.setAdapter(myAdapter)
    }

    override fun useDataBinding(): Boolean {
        return true
    }

    override fun initArguments() {
        // ui is lateinit, so this must run before initListeners and loadData read it.
        ui = binding as FragmentLikeListBinding
        ui.likeRecyclerView.layoutManager = MyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        ui.likeRecyclerView.setShowPlaceholder(true)
    }

    override fun dispatchFragmentResume(show: Boolean) {
        super.dispatchFragmentResume(show)
        // Only the first resume loads; later resumes keep the current list.
        if (!hasLoaded) {
            refresh()
        }
    }

    override fun loadData() {
        ui.likeRecyclerView.setLoadingListener(object : SohuRecyclerView.LoadingListener {
            override fun onLoadMore() {
                // Without a network no request is made, and the footer shows the no-network state
                // instead.
                if (NetUtil.isNetworkConnected()) {
                    loadMore()
                } else {
                    ui.likeRecyclerView.setNoNetWork()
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
    }

    fun loadMore() {
        presenter.loadReplies(false, 1)
    }

    override fun showToastMsg(i: Int) {
        showToast(i)
    }

    /**
     * Ignored here; only the reply list updates a row from this callback.
     */
    override fun showTip(i: Int) { }

    override fun showRefreshList(dataList: List<ReplyAndLikeContentBean>) {
        ui.likeRecyclerView.refreshComplete()
        ui.blankPage.visibility = View.GONE
        myAdapter.replaceData(dataList)
    }

    override fun showLoadMoreList(dataList: List<ReplyAndLikeContentBean>) {
        ui.likeRecyclerView.loadMoreComplete()
        myAdapter.appendData(dataList)
    }

    override fun loadMoreFail() {
        ui.likeRecyclerView.loadMoreComplete()
    }

    override fun refreshFail() {
        ui.likeRecyclerView.refreshComplete()
    }

    override fun showToastMsg(msgStr: String) {
        super.showToast(msgStr)
    }

    override fun showLoading() {
        ui.likeRecyclerView.refreshComplete()
        ui.blankPage.visibility = View.VISIBLE
        ui.blankPage.setState(2)
    }

    override fun hideLoading() {
        ui.likeRecyclerView.loadMoreComplete()
        // Marks the list as having no further pages.
        ui.likeRecyclerView.setNoMore(true)
    }

    override fun showEmpty() {
        ui.likeRecyclerView.refreshComplete()
        ui.blankPage.visibility = View.VISIBLE
        ui.blankPage.setTipsText(mContext.getString(R.string.like_list_empty_tips))
        ui.blankPage.setState(3)
    }

    override fun createPresenter(): LikeAndReplyListPresenter {
        return LikeAndReplyListPresenter(this)
    }
}
