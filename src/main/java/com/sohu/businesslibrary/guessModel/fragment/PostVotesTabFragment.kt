/*
 * Shows the signed-in user's posted votes in a paged, pull-to-refresh list, with a bottom-sheet
 * menu per item to hide, make public, edit or delete it. refresh() checks login and then asks the
 * presenter for the first page. The presenter answers through showVoteList, appendVoteList,
 * showEmpty, showNetworkError and showNoMoreData. Menu actions go to the presenter through
 * applyVoteAction, and the presenter echoes them back into updateVoteItem, which changes the
 * bean's status in place and notifies the adapter. Both ui and myAdapter are lateinit, so
 * initArguments and initListeners must run before refresh or any presenter callback touches them.
 */
package com.sohu.businesslibrary.guessModel.fragment

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sohu.action_core.Actions
import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity
import com.sohu.businesslibrary.commonLib.widget.MyLinearLayoutManager
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseItemListener
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView
import com.sohu.businesslibrary.databinding.DialogPointPostBinding
import com.sohu.businesslibrary.databinding.FragmentMypointsTabBinding
import com.sohu.businesslibrary.guessModel.activity.VotePublishActivity
import com.sohu.businesslibrary.guessModel.adapter.PostVoteItemAdapter
import com.sohu.businesslibrary.guessModel.bean.VoteBean
import com.sohu.businesslibrary.guessModel.iPersenter.PostVotesTabPresenter
import com.sohu.businesslibrary.guessModel.iView.PostVotesTabView
import com.sohu.commonLib.base.BaseFragment
import com.sohu.commonLib.manager.UserInfoManager
import com.sohu.commonLib.skin.InfoNewsSkinManager
import com.sohu.commonLib.utils.DisplayUtil
import com.sohu.commonLib.utils.NetUtil
import com.sohu.uilib.util.DebouncedOnClickListener
import com.sohu.uilib.widget.dialog.BaseUIDialog
import com.sohu.uilib.widget.dialog.UINormalDialog

class PostVotesTabFragment : BaseFragment<PostVotesTabPresenter>(), PostVotesTabView {

    /**
     * Set in initArguments by casting the base class's data binding.
     */
    private lateinit var ui: FragmentMypointsTabBinding
    
    /**
     * Created in initListeners. Click positions it reports count the recycler's header rows.
     */
    lateinit var myAdapter: PostVoteItemAdapter
    
    // Action codes passed to the presenter and echoed back in updateVoteItem
    private val deleteAction = 1
    private val hideAction = 2
    private val processAction = 3

    /**
     * The presenter gets position and action unchanged, and the same action later selects the
     * branch taken in updateVoteItem.
     */
    private fun applyVoteAction(bean: VoteBean, position: Int, action: Int) {
        presenter.updateVoteStatus(bean, position, action)
    }

    private fun openVoteDetail(position: Int) {
        // List positions include header rows, so the header count is subtracted to get a dataList
        // index; with one header, position 3 maps to index 2.
        val headerOffset = position - ui.mypointsRecyclerView.headersCount
        val dataList = myAdapter.dataList
        
        val inRange = !dataList.isNullOrEmpty() && headerOffset < dataList.size
        if (!inRange) return

        val bean = dataList[headerOffset]
        val notReviewingOrFailed = 
            bean.status != VoteBean.STATUS_TYPE_NOT_PASS && 
            bean.status != VoteBean.STATUS_TYPE_REVIEWING
            
        // Items that failed review or are still under review open no detail page.
        if (notReviewingOrFailed) {
            CommonWebViewActivity.start(mContext, bean.detailUrl)
        }
    }

    private fun bindMenuListeners(
            binding: DialogPointPostBinding,
            bean: VoteBean,
            position: Int,
            bottomSheet: BottomSheetDialog
    ) {
        binding.tvHide.setOnClickListener {
            // The option toggles. A hidden item is sent processAction, and any other item is sent
            // hideAction, which matches the label setupMenu gave it.
            val action = if (bean.status == VoteBean.STATUS_TYPE_HIDDEN) processAction else hideAction
            applyVoteAction(bean, position, action)
            bottomSheet.dismiss()
        }

        binding.tvCancel.setOnClickListener {
            bottomSheet.dismiss()
        }

        // The sheet stays open here; it is closed only when the delete is confirmed.
        binding.tvDelete.setOnClickListener {
            showDeleteConfirm(bean, position, bottomSheet)
        }

        binding.tvEdit.setOnClickListener {
            // Editing opens the publish screen prefilled from the bean and sends nothing to the
            // presenter, so the list is not changed by this path.
            with(bean) {
                VotePublishActivity.startEdit(
                    mContext,
                    voteId,
                    title,
                    intro,
                    mainFigureImgUrls,
                    community.name,
                    community.id
                )
            }
            bottomSheet.dismiss()
        }
    }

    private fun showDeleteConfirm(bean: VoteBean, position: Int, bottomSheet: BottomSheetDialog) {
        UINormalDialog.Builder(mContext)
            .setContent("确定删除这条讨论么？")
            .setDoubleBtn(
                "取消",
                "确定",
                object : BaseUIDialog.OnDoubleBtnClickListener<BaseUIDialog> {
                    // On confirm, the delete action is sent and both the confirmation dialog and
                    // the bottom sheet are closed.
                    override fun onRightBtnClick(uiDialog: BaseUIDialog) {
                        applyVoteAction(bean, position, deleteAction)
                        bottomSheet.dismiss()
                        uiDialog.dismiss()
                    }

                    override fun onLeftBtnClick(uiDialog: BaseUIDialog) {
                        uiDialog.dismiss()
                    }
                }
            )
            .build()
            .show()
    }

    private fun setupMenu(bean: VoteBean, bottomSheet: BottomSheetDialog, binding: DialogPointPostBinding) {
        bottomSheet.setContentView(binding.root)
        // The binding is freshly inflated for each menu, so the label starts as the hide text and
        // is changed only for hidden items.
        binding.tvHide.text = mContext.getString(R.string.hidden)

        // Items that failed review lose the hide option, hidden items get the make-public label,
        // and every other status keeps the hide label.
        when (bean.status) {
            VoteBean.STATUS_TYPE_NOT_PASS -> {
                binding.tvHide.visibility = View.GONE
            }
            VoteBean.STATUS_TYPE_HIDDEN -> {
                binding.tvHide.text = mContext.getString(R.string.vote_public)
            }
        }
        bottomSheet.show()
    }

    /**
     * Runs after the presenter has applied an action. The position is the raw list position passed
     * to the menu, headers included.
     */
    override fun updateVoteItem(bean: VoteBean, position: Int, action: Int) {
        when (action) {
            hideAction -> {
                bean.status = VoteBean.STATUS_TYPE_HIDDEN
                myAdapter.notifyItemRangeChanged(position, 1)
            }
            processAction -> {
                bean.status = VoteBean.STATUS_TYPE_PROCESS
                myAdapter.notifyItemRangeChanged(position, 1)
            }
            deleteAction -> {
                bean.status = VoteBean.STATUS_TYPE_DELETE
                // The bean is removed by equality, not by index. If that empties the list, the
                // whole adapter is reset and the empty page shown; otherwise only one row is
                // animated out.
                myAdapter.dataList.remove(bean)
                if (myAdapter.dataList.isNullOrEmpty()) {
                    myAdapter.notifyDataSetChanged()
                    showEmpty()
                } else {
                    myAdapter.notifyItemRangeRemoved(position, 1)
                }
            }
        }
    }

    override fun createPresenter(): PostVotesTabPresenter = PostVotesTabPresenter(this)

    /**
     * Load-more passes false here, while refresh passes true for the first page.
     */
    fun loadVotes() {
        presenter.loadPostedVotes(false)
    }

    override fun showVoteList(dataList: List<VoteBean>) {
        ui.mypointsRecyclerView.refreshComplete()
        // The refresh spinner is stopped before the first page replaces the old data.
        myAdapter.replaceData(dataList)
    }

    override fun appendVoteList(dataList: List<VoteBean>) {
        ui.mypointsRecyclerView.loadMoreComplete()
        myAdapter.appendData(dataList)
    }

    override fun showNetworkError() {
        ui.mypointsRecyclerView.refreshComplete()
        ui.blankPage.visibility = View.VISIBLE
        // The same blank-page state 2 is used by refresh when the device is offline.
        ui.blankPage.setState(2)
    }

    override fun showNoMoreData() {
        ui.mypointsRecyclerView.loadMoreComplete()
        ui.mypointsRecyclerView.setNoMore(true)
    }

    override fun getLayoutId(): Int = R.layout.fragment_mypoints_tab

    /**
     * Adds the given spacing above every row except adapter position 0. Horizontal offsets stay
     * zero because the recycler has its own side padding.
     */
    private class SpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            with(outRect) {
                left = 0
                right = 0
                if (parent.getChildAdapterPosition(view) != 0) {
                    top = spacing
                }
            }
        }
    }

    /**
     * When logged out, the list is hidden and the blank page is shown: state 2 if offline, or a
     * login prompt with the adapter emptied if online. When logged in, the list is shown, the
     * spinner is started and the first page is requested.
     */
    override fun refresh() {
        val isLogin = UserInfoManager.isLoggedIn()
        if (!isLogin) {
            ui.mypointsRecyclerView.visibility = View.GONE
            ui.blankPage.visibility = View.VISIBLE

            if (!NetUtil.isNetworkAvailable()) {
                ui.blankPage.setState(2)
            } else {
                ui.blankPage.setImageRes(R.drawable.img_blank_login)
                ui.blankPage.setTitleText(resources.getString(R.string.guess_login_empty_tip))
                ui.blankPage.setSubtitle(resources.getString(R.string.guess_login_empty_des))
                ui.blankPage.setButtonText(resources.getString(R.string.login_btn_text))
                ui.blankPage.setState(5)

                myAdapter.clearData()
                myAdapter.notifyDataSetChanged()
            }
        } else {
            ui.mypointsRecyclerView.visibility = View.VISIBLE
            ui.blankPage.setState(4)
            ui.mypointsRecyclerView.startRefresh()
            presenter.loadPostedVotes(true)
        }
    }

    override fun initListeners() {
        myAdapter = PostVoteItemAdapter(mContext, pvId)

        myAdapter.setElementClickListener(
            { view, position ->
                when (view?.id) {
                    R.id.iv_post_more -> {
                        // Same header adjustment and bounds check as openVoteDetail. A null bean
                        // at a valid index also ends the handler.
                        val itemPosition = position - ui.mypointsRecyclerView.headersCount
                        val dataList = myAdapter.dataList
                        val inRange = !dataList.isNullOrEmpty() && itemPosition < dataList.size
                        if (!inRange) return@setElementClickListener
                        
                        val bean = dataList[itemPosition] ?: return@setElementClickListener
                        val bottomSheet = BottomSheetDialog(mContext)
                        val binding = DialogPointPostBinding.inflate(LayoutInflater.from(mContext))

                        // The menu is shown before its listeners are attached. Both steps use the
                        // same binding and sheet instances.
                        setupMenu(bean, bottomSheet, binding)
                        // The raw position, not itemPosition, is what updateVoteItem later
                        // receives.
                        bindMenuListeners(binding, bean, position, bottomSheet)
                    }
                }
            },
            R.id.iv_post_more
        )

        myAdapter.setItemClickListener(object : MBaseItemListener {
            override fun onItemClick(view: View?, position: Int) {
                openVoteDetail(position)
            }
        })
        
        // The adapter is attached only after both listeners are set.
        ui.mypointsRecyclerView.adapter = myAdapter
    }

    override fun initArguments() {
        ui = binding as FragmentMypointsTabBinding
        
        val layoutManager = MyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        ui.mypointsRecyclerView.apply {
            setLayoutManager(layoutManager)
            setShowPlaceholder(true)
            setBackgroundColor(InfoNewsSkinManager.getSkinColor(R.color.cl_bg_separate))
            // 16dp side padding, with the same 16dp used as the vertical gap between rows.
            setPadding(DisplayUtil.dpToPx(16f), 0, DisplayUtil.dpToPx(16f), 0)
            addItemDecoration(SpaceItemDecoration(DisplayUtil.dpToPx(16f)))
            setHeaderAndFooterColor(R.color.cl_bg_separate)
        }
    }

    /**
     * Every resume re-runs refresh, so a login or logout made elsewhere shows up when the tab
     * returns.
     */
    override fun dispatchFragmentResume(isFragmentResume: Boolean) {
        super.dispatchFragmentResume(isFragmentResume)
        refresh()
    }

    override fun loadMoreFail() {
        ui.mypointsRecyclerView.loadMoreComplete()
    }

    override fun refreshFail() {
        ui.mypointsRecyclerView.refreshComplete()
    }

    override fun loadData() {
        ui.mypointsRecyclerView.setLoadingListener(object : SohuRecyclerView.LoadingListener {
            override fun onLoadMore() {
                // Load-more requests the next page only with network; otherwise the recycler's
                // no-network footer is shown.
                if (NetUtil.isNetworkAvailable()) {
                    loadVotes()
                } else {
                    ui.mypointsRecyclerView.setNoNetWork()
                }
            }

            override fun onRefresh() {
                // Pull-to-refresh goes through refresh, so it re-checks login before loading.
                refresh()
            }
        })

        ui.blankPage.setRetryListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Retry sets the same state 4 that refresh uses for the logged-in path, then
                // reloads.
                ui.blankPage.setState(4)
                refresh()
            }
        })

        // The login button navigates through the Actions router rather than starting an activity
        // directly.
        ui.blankPage.setLoginListener { _ ->
            Actions.build("infonews://sohu.com/native/login")
                .withContext(mContext)
                .navigationWithoutResult()
        }
    }

    override fun useDataBinding(): Boolean = true

    /**
     * Also reached from updateVoteItem after the last item is deleted. The subtitle and button
     * text are cleared because the login prompt may have set them.
     */
    override fun showEmpty() {
        ui.mypointsRecyclerView.refreshComplete()
        ui.mypointsRecyclerView.visibility = View.GONE
        ui.blankPage.visibility = View.VISIBLE
        ui.blankPage.setTitleText(mContext.getString(R.string.point_list_empty_tips_to_post))
        ui.blankPage.setImageRes(R.drawable.img_blank_bet)
        ui.blankPage.setSubtitle("")
        ui.blankPage.setButtonText("")
        ui.blankPage.setState(3)
    }

    override fun showToastMsg(toastStrRes: Int) = showToast(toastStrRes)

    override fun showToastMsg(msgStr: String) = showToast(msgStr)
}
