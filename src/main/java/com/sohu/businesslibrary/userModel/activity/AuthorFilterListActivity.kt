/*
 * Screen listing the authors the user has blocked, with a button per row to toggle the block. The
 * activity is the view for `AuthorFilterListPresenter`. `initData` attaches the adapter, shows the
 * refresh header and asks for the first load. The presenter answers through `showAuthorList`,
 * `showEmpty`, `showErrorCode`, `showErrorMessage` and the dialog methods. Pull-to-refresh and the
 * blank page's reload call back into the same `loadData`. Load-more is disabled, so the list is
 * always replaced as a whole.
 */
package com.sohu.businesslibrary.userModel.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean
import com.sohu.businesslibrary.commonLib.widget.MyLinearLayoutManager
import com.sohu.businesslibrary.commonLib.widget.refresh.RefreshHeader
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView
import com.sohu.businesslibrary.databinding.ActivityAuthorFilterListBinding
import com.sohu.businesslibrary.userModel.adapter.AuthorFilterListAdapter
import com.sohu.businesslibrary.userModel.iPersenter.AuthorFilterListPresenter
import com.sohu.businesslibrary.userModel.iView.AuthorFilterListView
import com.sohu.commonLib.base.BaseActivity
import com.sohu.commonLib.widget.ProgressDialogUtil
import com.sohu.uilib.util.DebouncedOnClickListener
import com.sohu.uilib.widget.toast.UINormalToast

class AuthorFilterListActivity : BaseActivity<AuthorFilterListPresenter>(), AuthorFilterListView {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AuthorFilterListActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Set in `initView`; `adapter` is set in `initData`, and `setListener` needs it, so it must
     * run after `initData`.
     */
    private lateinit var binding: ActivityAuthorFilterListBinding
    private lateinit var adapter: AuthorFilterListAdapter
    /**
     * Created on the first `showProgressDialog` call and reused after that.
     */
    private var progressDialog: ProgressDialogUtil? = null

    /**
     * The flag goes straight to the presenter: the first load and blank-page reloads pass false,
     * while pull-to-refresh passes true.
     */
    private fun loadData(isLoadMore : Boolean) {
        mPresenter.loadAuthorFilterList(isLoadMore)
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_author_filter_list
    }

    override fun enableDataBinding(): Boolean {
        return true
    }

    override fun initView() {
        binding = contentUi as ActivityAuthorFilterListBinding
        binding.navigationBar.setTitle(baseContext.resources.getString(R.string.author_block_list_title)).setLeftClickListener {
            finish()
        }
        // With no item animator, `notifyItemChanged` in `showErrorCode` rebinds the row without a
        // change animation.
        binding.recyclerView.itemAnimator = null
        val mRefreshHeaderView = RefreshHeader(mContext)
        binding.recyclerView.setHeaderAndFooterColor(R.color.cl_bg_separate)
        binding.recyclerView.setRefreshHeaderView(mRefreshHeaderView)
        binding.recyclerView.setPullRefreshEnabled(true)
        // Only pull-to-refresh is offered, which is why `onLoadMore` below is left empty.
        binding.recyclerView.setLoadingMoreEnabled(false)
        binding.recyclerView.setShowPlaceholder(true, R.drawable.channel_stand_background)
        binding.recyclerView.layoutManager = MyLinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun createPresenter(): AuthorFilterListPresenter {
        return AuthorFilterListPresenter(this)
    }

    override fun initData() {
        spmB = "author-blacklist"
        adapter = AuthorFilterListAdapter(mContext)
        binding.recyclerView.adapter = adapter
        // Shows the refresh header while the first load runs; `showContent`, `showEmpty`,
        // `showAuthorList` and `hideProgressDialog` close it with `refreshComplete`.
        binding.recyclerView.startRefresh()
        loadData(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (binding.recyclerView != null) {
            // Runs after the base teardown, stopping list animation and resetting the refresh
            // header state.
            binding.recyclerView.clearAnimation()
            binding.recyclerView.resetRefreshState()
        }
    }

    override fun setListener() {
        adapter.setOnFilterClickListener(object : AuthorFilterListAdapter.OnFilterClick {
            override fun onFilterClick(position: Int, item: AuthorInfoBean?) {
                // Opens a dialog with an empty message, then forwards the adapter's position and
                // possibly-null item to the presenter.
                showProgressDialog("")
                mPresenter.toggleBlockStatus(position, item)
            }
        })

        binding.recyclerView.setLoadingListener(object : SohuRecyclerView.LoadingListener {
            override fun onRefresh() {
                topRefresh()
            }
            override fun onLoadMore() {
            }
        })

        binding.blankPage.setReloadListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                // Retries a failed or empty load the same way the screen first opens: blank page
                // to state 4, refresh header shown, load with false.
                binding.blankPage.setState(4)
                binding.recyclerView.startRefresh()
                loadData(false)
            }
        })
    }

    override fun showEmpty() {
        binding.recyclerView.refreshComplete()
        // Puts back the plain title, dropping any count suffix added by `showErrorMessage`, before
        // showing the empty tip.
        binding.navigationBar.setTitle(baseContext.resources.getString(R.string.author_block_list_title))
        binding.blankPage.setEmptyTips(mContext.getString(R.string.author_block_empty_tips))
        binding.blankPage.setState(3)
    }

    override fun showErrorCode(code: Int) {
        var index = 0
        // Treats `code` as a data position and shifts it by the header count; e.g. code 2 with 1
        // header refreshes row 3, but only if 3 is below `adapter.allCount`.
        index = code + binding.recyclerView.headersCount
        if (index < adapter.allCount) {
            adapter.notifyItemChanged(index)
        }
    }

    override fun showContent() {
        binding.recyclerView.refreshComplete()
    }

    override fun showAuthorList(countInfo: String, dataList: List<AuthorInfoBean>) {
        binding.recyclerView.refreshComplete()
        // Replaces every row with the new list, then puts the count into the title.
        adapter.replaceData(dataList)
        showErrorMessage(countInfo)
    }

    override fun showMessage(strId: Int) {
        UINormalToast.makeText(this, strId, 2000f).show()
    }

    override fun showErrorMessage(countInfo: String) {
        // `countInfo` is appended to the title as given, with no separator added.
        val articleCount = baseContext.resources.getString(R.string.author_block_list_title) + countInfo
        binding.navigationBar.setTitle(articleCount)
    }

    override fun showMessage(msg: String?) {
        kotlin.run {
            UINormalToast.makeText(this, msg, 2000f).show()
        }
    }

    override fun showProgressDialog(msg: String) {
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtil(this)
        }
        progressDialog?.showMessage(msg)
    }

    override fun hideProgress() {
        if(progressDialog == null) {
            return
        }
        progressDialog?.hide()
    }

    override fun hideProgressDialog() {
        binding.recyclerView.refreshComplete()
        // Ends the refresh and sets the blank page to state 2.
        binding.blankPage.setState(2)
    }

    fun topRefresh() {
        // Reached from the pull-to-refresh listener; it restarts the header and loads with true,
        // unlike the false used on first open.
        binding.recyclerView.startRefresh()
        loadData(true)
    }
}
