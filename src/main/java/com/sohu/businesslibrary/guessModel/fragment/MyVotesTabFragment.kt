/*
 * Shows the signed-in user's list of guesses as a paged, pull-to-refresh list, with a blank page
 * for the logged-out, offline and empty cases. The base fragment calls initArguments to bind the
 * layout, initListeners to create the adapter and loadData to attach listeners. The presenter then
 * reports back through the view callbacks. refresh checks login and network before asking the
 * presenter for the first page, and the first resume runs refresh if no load has started.
 */
package com.sohu.businesslibrary.guessModel.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

import com.sohu.action_core.Actions
import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.commonLib.widget.MyLinearLayoutManager
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView
import com.sohu.businesslibrary.databinding.FragmentMypointsTabBinding
import com.sohu.businesslibrary.guessModel.adapter.MyVotesTabAdapter
import com.sohu.businesslibrary.guessModel.bean.VoteBean
import com.sohu.businesslibrary.guessModel.iPersenter.MyVotesTabPresenter
import com.sohu.businesslibrary.guessModel.iView.MyVotesTabView
import com.sohu.commonLib.base.BaseFragment
import com.sohu.commonLib.manager.UserInfoManager
import com.sohu.commonLib.utils.NetUtil
import com.sohu.uilib.util.DebouncedOnClickListener

/**
 * 我的竞猜列表页  Fragment
 */
class MyVotesTabFragment : BaseFragment<MyVotesTabPresenter> (), MyVotesTabView {
    /**
     * Created in initListeners; refresh and every list callback use it, so they must not run
     * before that.
     */
    private lateinit var myAdapter: MyVotesTabAdapter

    /**
     * Assigned in initArguments; every view method reads it, so that step must come first.
     */
    private lateinit var ui: FragmentMypointsTabBinding
    /**
     * Set only by the logged-in branch of refresh and by onRefresh; a logged-out refresh leaves it
     * false, so each resume tries again.
     */
    private var dataLoaded: Boolean = false                 // 是否已触发过数据加载
    /**
     * 展示数据列表
     */
    override fun showVoteList(dataList: List<VoteBean>) {
        // Ends the pull-to-refresh spinner before the adapter replaces all rows with the first
        // page.
        ui.mypointsRecyclerView.refreshComplete()
        myAdapter.replaceData(dataList)
    }

    override fun appendVoteList(dataList: List<VoteBean>) {
        ui.mypointsRecyclerView.loadMoreComplete()
        myAdapter.appendData(dataList)
    }

    override fun showNetworkError() {
        ui.mypointsRecyclerView.refreshComplete()
        ui.mypointsRecyclerView.visibility = View.GONE
        ui.blankPage.visibility = View.VISIBLE
        // Uses the same state value as the offline branch of refresh.
        ui.blankPage.setState(2)
    }

    override fun showNoMoreData() {
        ui.mypointsRecyclerView.loadMoreComplete()
        ui.mypointsRecyclerView.setNoMore(true)
    }

    private fun onLoginClick(fragment: MyVotesTabFragment, view: View) {
        // Opens the login route with this fragment's context and does not wait for a result.
        Actions.build("infonews://sohu.com/native/login").withContext(fragment.mContext).navigationWithoutResult()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mypoints_tab
    }

    override fun isDataBinding(): Boolean {
        return true
    }

    /**
     * 初始化页面UI
     */
    override  fun initArguments() {
        // The cast matches the fragment_mypoints_tab layout returned by getLayoutId.
        ui = binding as FragmentMypointsTabBinding
        val manager = MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        ui.mypointsRecyclerView.layoutManager = manager
        ui.mypointsRecyclerView.setShowPlaceholder(true)
    }

    /**
     * 初始化 Presenter
     */
    override fun createPresenter(): MyVotesTabPresenter {
        return MyVotesTabPresenter(this)
    }

    /**
     * 刷新页面数据
     */
    override fun refresh(){
        // When logged out, hides the list. If offline, it returns before changing the adapter;
        // otherwise it shows the login prompt and clears loaded rows.
        val isLogin = UserInfoManager.isLoggedIn()
        if (!isLogin) {
            ui.mypointsRecyclerView.visibility = View.GONE
            ui.blankPage.visibility = View.VISIBLE
            if (!NetUtil.isConnected()) {
                ui.blankPage.setState(2)
                return
            }
            ui.blankPage.setBlankImg(R.drawable.img_blank_login)
            ui.blankPage.setGifText(resources.getString(R.string.guess_login_empty_tip))
            ui.blankPage.setDefaultBtnText(resources.getString(R.string.guess_login_empty_des))
            ui.blankPage.setRetryBtnText(resources.getString(R.string.login_btn_text))
            ui.blankPage.setState(5)
            // Drops rows from an earlier session so none stay in the adapter while logged out.
            myAdapter.clearData()
            myAdapter.notifyDataSetChanged()
            return
        }
        ui.mypointsRecyclerView.visibility = View.VISIBLE
        ui.blankPage.setState(4)
        dataLoaded = true
        ui.mypointsRecyclerView.startRefresh()
        // true asks for the first page; loadNextPage passes false for the following ones.
        presenter.loadMyVotes(true)
    }

    /**
     * 初始化 Adapter
     */
    override fun initListeners() {
        // Construct the data source
        myAdapter = MyVotesTabAdapter(mContext, pvId, currentBuryBean)
        ui.mypointsRecyclerView.adapter = myAdapter
    }

    /**
     * Fragment 绑定数据加载监听
     */
    override fun loadData() {
        // onRefresh repeats the logged-in steps of refresh but skips the login and network checks.
        ui.mypointsRecyclerView.setLoadingListener(object : SohuRecyclerView.LoadingListener {
            override fun onRefresh() { //下拉刷新事件回调
                ui.blankPage.setState(4)
                ui.mypointsRecyclerView.visibility = View.VISIBLE
                dataLoaded = true
                ui.mypointsRecyclerView.startRefresh()
                presenter.loadMyVotes(true)
            }

            override fun onLoadMore() { //滑动到底部时加载更多的回调
                // When offline, shows the list's no-network footer and makes no presenter call.
                if (!NetUtil.isConnected()) {
                    ui.mypointsRecyclerView.setNoNetWork()
                    return
                }
                loadNextPage()
            }
        })
        ui.blankPage.setDefaultOnclickListener(View.OnClickListener {
            onLoginClick(this, it)
        })
        // Retry re-runs refresh, which checks login and network again.
        ui.blankPage.setRetryLoadListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(view: View?) {
                ui.blankPage.setState(4)
                refresh()
            }
        })
    }

    /**
     * Fragment 加载下一页数据
     */
    fun loadNextPage() {
        // Page tracking is left to the presenter; this only passes false.
        presenter.loadMyVotes(false)
    }

    override fun showEmpty() {
        ui.mypointsRecyclerView.refreshComplete()
        ui.mypointsRecyclerView.visibility = View.GONE
        ui.blankPage.visibility = View.VISIBLE
        ui.blankPage.setGifText(resources.getString(R.string.point_list_empty_tips))
        ui.blankPage.setBlankImg(R.drawable.img_blank_bet)
        ui.blankPage.setDefaultBtnText("")
        ui.blankPage.setRetryBtnText("")
        ui.blankPage.setState(3)
    }

    override fun loadMoreFail() {
        ui.mypointsRecyclerView.loadMoreComplete()
    }

    /**
     * Only stops the spinner; the list and blank page stay as they were.
     */
    override fun refreshFail() {
        ui.mypointsRecyclerView.refreshComplete()
    }

    override fun showToastMsg(id: Int) {
        showToast(id)
    }

    override fun showToastMsg(msgStr: String) {
        showToast(msgStr)
    }

    /**
     * 尚未触发过数据加载时刷新页面
     */
    override fun dispatchFragmentResume(animationFinish: Boolean) {
        super.dispatchFragmentResume(animationFinish)
        // Once a load has started, later resumes do not reload the list.
        if (!dataLoaded) {
            refresh()
        }
    }
}
