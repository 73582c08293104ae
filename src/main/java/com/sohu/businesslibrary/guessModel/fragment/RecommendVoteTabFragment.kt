/*
 * Shows one category of vote cards in a pull-to-refresh list and handles what the user does with
 * them. List pages come from VotesTabPresenter, which answers through the VotesTabView callbacks
 * here: showVoteList replaces the rows, appendVoteList adds rows, and the empty and error
 * callbacks show the no-data layout. Tapping a card opens its detail or community web page and
 * records it as the pending vote. On a later resume, if the user is logged in, that vote's detail
 * is reloaded and updateVoteItem merges the result into the existing row. Voting itself first
 * passes a login interceptor, and most actions also send an analytics event.
 */
package com.sohu.businesslibrary.guessModel.fragment

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity
import com.sohu.businesslibrary.commonLib.widget.MyLinearLayoutManager
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseItemListener
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView
import com.sohu.businesslibrary.databinding.FragmentMypointsTabBinding
import com.sohu.businesslibrary.guessModel.adapter.VoteItemAdapter
import com.sohu.businesslibrary.guessModel.bean.VoteBean
import com.sohu.businesslibrary.guessModel.bean.VoteRequestBean
import com.sohu.businesslibrary.guessModel.iPersenter.VotesTabPresenter
import com.sohu.businesslibrary.guessModel.iView.VotesTabView
import com.sohu.commonLib.base.BaseFragment
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil
import com.sohu.commonLib.manager.UserInfoManager
import com.sohu.commonLib.skin.InfoNewsSkinManager
import com.sohu.commonLib.utils.DisplayUtil
import com.sohu.commonLib.utils.NetUtil
import com.sohu.commonLib.utils.actionutils.ActionTarget
import com.sohu.commonLib.utils.actionutils.InterceptorUtils
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor
import com.sohu.shdataanalysis.pub.bean.PageInfoBean
import com.sohu.uilib.util.DebouncedOnClickListener

class RecommendVoteTabFragment : BaseFragment<VotesTabPresenter>, VotesTabView {

    /**
     * Passed to the presenter on every list load, to the adapter, and to the analytics "from"
     * value; the no-argument constructor leaves it as the recommend category.
     */
    private var category: Int = VoteRequestBean.CATEGORY_RECOMMEND

    constructor() : super()
    constructor(category: Int) : this() {
        this.category = category
    }

    /**
     * Created in initListeners; any callback that reaches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myAdapter: VoteItemAdapter

    /**
     * Here this reloads the pending vote's detail rather than showing a spinner, then clears the
     * pending pair so the same vote is not reloaded on the next resume.
     */
    override fun showLoading() {
        pendingVoteBean?.let {
            presenter.loadVoteDetail(it, pendingPosition)
            pendingVoteBean = null
            pendingPosition = -1
        }
    }

    override fun showVoteFailed() {
        showToastMsg("投票失败")
    }

    /**
     * Copies the server's counts, options and the user's vote onto the bean the adapter already
     * holds, so the row at position redraws with the new state without replacing the list.
     */
    override fun updateVoteItem(
        oldBean: VoteBean,
        netBean: VoteBean,
        position: Int
    ) {
        oldBean.voteCount = netBean.voteCount
        oldBean.options = netBean.options
        oldBean.userVoteInfo = netBean.userVoteInfo
        myAdapter.notifyItemChanged(position)
    }


    override fun refreshFail() {
        ui.mPullToRefreshRecyclerView.refreshComplete()
    }

    override fun loadMoreFail() {
        ui.mPullToRefreshRecyclerView.loadMoreComplete()
    }

    override fun showVoteList(dataList: List<VoteBean>) {
        ui.mPullToRefreshRecyclerView.refreshComplete()
        myAdapter.replaceData(dataList)
    }

    override fun appendVoteList(dataList: List<VoteBean>) {
        ui.mPullToRefreshRecyclerView.loadMoreComplete()
        myAdapter.appendData(dataList)
    }

    /**
     * Ends the refresh animation and shows the no-data layout in its network-error state.
     */
    override fun showNetworkError() {
        ui.mPullToRefreshRecyclerView.refreshComplete()
        ui.layoutNodata.visibility = View.VISIBLE
        ui.layoutNodata.setState(2)
    }

    /**
     * Besides ending the load-more animation, marks the list as having no more pages so it stops
     * asking for them.
     */
    override fun showNoMoreData() {
        ui.mPullToRefreshRecyclerView.loadMoreComplete()
        ui.mPullToRefreshRecyclerView.setNoMore(true)
    }

    /**
     * Shows the no-data layout with the empty-list text.
     */
    override fun showEmpty() {
        ui.mPullToRefreshRecyclerView.refreshComplete()
        ui.layoutNodata.visibility = View.VISIBLE
        ui.layoutNodata.setBlankText(mContext.getString(R.string.point_list_empty_tips))
        ui.layoutNodata.setState(3)
    }

    override fun openDetailPage(url: String) {
        CommonWebViewActivity.start(mContext, url)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mypoints_tab
    }

    /**
     * Assigns ui from the binding, so it has to run before any other method touches ui. The 16dp
     * horizontal padding set here is why the item decoration leaves left and right at zero.
     */
    override fun initArguments() {
        ui = binding as FragmentMypointsTabBinding
        val linearLayoutManager = MyLinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false)
        ui.mPullToRefreshRecyclerView.setLayoutManager(linearLayoutManager)
        ui.mPullToRefreshRecyclerView.setShowPlaceholder(true)
        (ui.mPullToRefreshRecyclerView as ViewGroup).setBackgroundColor(
            InfoNewsSkinManager.getSkinColor(
                R.color.cl_bg_separate
            )
        )
        ui.mPullToRefreshRecyclerView.setPadding(
            DisplayUtil.dpToPx(16f),
            0,
            DisplayUtil.dpToPx(16f),
            0
        )
        ui.mPullToRefreshRecyclerView.addItemDecoration(SpaceItemDecoration(space = DisplayUtil.dpToPx(16f)))
        ui.mPullToRefreshRecyclerView.setHeaderAndFooterColor(R.color.cl_bg_separate)
    }

    /**
     * Puts a gap above every item except adapter position 0. With a 16dp space, the first card
     * sits flush at the top and every later card gets 16dp above it.
     */
    private class SpaceItemDecoration(private val space: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = 0
            outRect.right = 0
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = space
            }
        }
    }

    /**
     * 防抖标志位，仅用于处理内部列表在重新显示的时候不去刷新数据
     */
    private var loaded: Boolean = false


    /**
     * The first resume starts a refresh and sets loaded, so later resumes keep the current rows. A
     * vote opened from this list is refreshed only on a real resume with a logged-in user.
     */
    override fun dispatchFragmentResume(isResume: Boolean) {
        super.dispatchFragmentResume(isResume)

        if (!loaded) {
            refresh()
        }
        if (isResume && pendingPosition != -1 && pendingVoteBean != null && UserInfoManager.isLoggedIn()
        ) {
            showLoading()
        }
    }

    /**
     * Sets loaded before loading so a resume during the request does not start a second refresh.
     * Every refresh also reports a list-show event.
     */
    override fun refresh() {
        loaded = true
        ui.mPullToRefreshRecyclerView.startRefresh()
        reportListShow()
        presenter.loadVoteList(true, category)
    }

    /**
     * 手动主动加载更多
     */
    fun loadMore() {
        // Requests the next page of the same category; the presenter answers with appendVoteList,
        // showNoMoreData or loadMoreFail.
        presenter.loadVoteList(false, category)
    }

    /**
     * The vote and adapter position last opened in a web page. A position of -1 together with null
     * means nothing is pending.
     */
    private var pendingVoteBean: VoteBean? = null
    private var pendingPosition: Int = -1
    override fun initListeners() {
        myAdapter = VoteItemAdapter(
            mContext,
            pvId,
            currentBuryBean,
            category
        )
        // The clicked view's id decides the action. The position counts list header views, so
        // headersCount is subtracted to get the data index: with one header, position 3 is
        // dataList[2]. Positions past the end are ignored.
        myAdapter.setElementClickListener({ v, position ->
            when (v?.id) {
                R.id.cl_left_vote, R.id.cl_right_vote, R.id.cl_more_vote -> {


                    val listData = myAdapter.dataList

                    if (listData.isNullOrEmpty() || (position - ui.mPullToRefreshRecyclerView.headersCount) >= listData.size) {
                        return@setElementClickListener
                    }
                    val voteBean = listData[position - ui.mPullToRefreshRecyclerView.headersCount]
                    if (voteBean == null) {
                        return@setElementClickListener
                    }
                    //投票
                    val tag = v.tag as Int
                    // A vote that already has the user's vote is not voted again; the card opens
                    // its detail page instead.
                    if (voteBean!!.userVoteInfo != null) {
                        //已经投过票了，跳入详情页
                        openVoteDetail(position, "9591")
                        return@setElementClickListener
                    }
                    reportVoteClick(voteBean, "9592") //进入登录弹窗
                    // submitVote runs from execute only after the login interceptor lets the
                    // action through, so a user who is not logged in sees the login flow first.
                    InterceptorUtils.startSingle(LoginInterceptor(), object :
                        ActionTarget(mContext, 0) {
                        override fun execute() {
                            //登录成功
                            presenter.submitVote(
                                voteBean,
                                tag,
                                position
                            )
                        }

                    })

                }
                R.id.tv_more, R.id.rl_no_vote -> {
                //跳全部投票
                openVoteDetail(position, "9593")
                }
                R.id.ll_group -> {
                //跳群组详情风格
                openCommunityPage(position, "9822")
                }
            }
        }, R.id.cl_left_vote, R.id.cl_right_vote, R.id.cl_more_vote, R.id.tv_more, R.id.rl_no_vote, R.id.ll_group)

        // A tap anywhere else on a card opens the vote's detail page.
        myAdapter.setItemClickListener(object : MBaseItemListener {
            override fun onItemClick(v: View?, position: Int) {
                openVoteDetail(position, "9591")
            }
        })
        ui.mPullToRefreshRecyclerView.setAdapter(myAdapter)
    }

    /**
     * 跳转群组页
     * @param position    点击位置
     */
    private fun openCommunityPage(position: Int, code: String) {
        // Uses the same header offset and bounds check as the click handler. It also records the
        // pending vote, so returning from the community page reloads the vote's detail.
        val listData = myAdapter.dataList
        if (listData.isNullOrEmpty() || (position - ui.mPullToRefreshRecyclerView.headersCount) >= listData.size) {
            return
        }
        val voteBean = listData.get(position - ui.mPullToRefreshRecyclerView.headersCount)
        pendingPosition = position
        pendingVoteBean = voteBean

        // The event extra carries the vote id and community id, with "from" fixed to 1.
        val jsonObject = JsonObject()
        jsonObject.addProperty("from", 1)
        jsonObject.addProperty("vote_id", voteBean.voteId.toString())
        jsonObject.addProperty("community_id", voteBean.community.id)

        val pageInfoBean = PageInfoBean()
        DataAnalysisUtil.sendEventWithExt(code,
            buryPoint, pageInfoBean, jsonObject.toString())

        CommonWebViewActivity.start(mContext, voteBean.community.pageUrl)
    }

    /**
     * 跳转投票详情页
     * @param position    点击位置
     */
    private fun openVoteDetail(position: Int, code: String) {
        // Records the pending vote before opening detailUrl, so coming back refreshes that card
        // through showLoading and updateVoteItem.
        val listData = myAdapter.dataList
        if (listData.isNullOrEmpty() || (position - ui.mPullToRefreshRecyclerView.headersCount) >= listData.size) {
            return
        }
        val voteBean = listData.get(position - ui.mPullToRefreshRecyclerView.headersCount)
        pendingPosition = position
        pendingVoteBean = voteBean

        reportVoteClick(voteBean, code)

        CommonWebViewActivity.start(mContext, voteBean.detailUrl)
    }

    /**
     * 上报投票列表卡片展示
     */
    private fun reportListShow() {
        // "from" is 1 for the hot category and 2 for every other category, including recommend.
        val jsonObject = JsonObject()
        if (category == VoteRequestBean.CATEGORY_HOT) {
            //热门投票页
            jsonObject.addProperty("from", 1)
        } else {
            //推荐投票页
            jsonObject.addProperty("from", 2)
        }

        DataAnalysisUtil.sendEventExt("9594", buryPoint, jsonObject.toString())
    }

    /**
     * 上报投票点击
     * @param voteBean      投票对象
     * @param code          点击事件code
     */
    private fun reportVoteClick(voteBean: VoteBean, code: String) {
        val jsonObject = JsonObject()
        if (category == VoteRequestBean.CATEGORY_HOT) {
            //热门投票页
            jsonObject.addProperty("from", 1)
        } else {
            //推荐投票页
            jsonObject.addProperty("from", 2)
        }

        // Attaches the vote id and option type as the content id and type of the click event.
        val pageInfoBean = PageInfoBean()
        pageInfoBean.content_id = voteBean.voteId.toString()
        pageInfoBean.content_type = voteBean.optionType.toString()
        DataAnalysisUtil.sendEventWithExt(code, buryPoint, pageInfoBean, jsonObject.toString())
    }

    override fun loadData() {
        // Pull-down runs refresh. Load-more checks the network first and, when offline, only
        // switches the list footer to its no-network state without asking the presenter.
        ui.mPullToRefreshRecyclerView.setLoadingListener(object :
            SohuRecyclerView.LoadingListener {

            override fun onRefresh() {
                refresh()
            }

            override fun onLoadMore() {
                if (NetUtil.isNetworkAvailable()) {
                    loadMore()
                } else {
                    ui.mPullToRefreshRecyclerView.setNoNetWork()
                }
            }
        })
        ui.layoutNodata.setRetryListener(object : DebouncedOnClickListener() {
            // Moves the no-data layout to another state before refreshing again.
            override fun onDebouncedClick(v: View?) {
                ui.layoutNodata.setState(4)
                refresh()
            }
        })
    }

    override fun showToastMsg(msgStr: String) {
        showToast(msgStr)
    }

    override fun showToastMsg(msgInt: Int) {
        showToast(msgInt)
    }

    override fun createPresenter(): VotesTabPresenter {
        // The presenter gets this fragment as its view and pvId as its page id; the adapter
        // receives the same pvId.
        return VotesTabPresenter(this, pvId)
    }

    /**
     * Set in initArguments by casting the fragment's data binding.
     */
    private lateinit var ui: FragmentMypointsTabBinding


    override fun useDataBinding(): Boolean {

        return true
    }
}
