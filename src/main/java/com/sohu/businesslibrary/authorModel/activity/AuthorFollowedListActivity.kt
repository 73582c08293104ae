/*
 * Shows the list of followed authors and acts as the view for AuthorFollowedListPresenter.
 * Pull-to-refresh and retry call loadFollowList(true), and paging calls loadFollowList(false). The
 * presenter answers through refreshList, appendList, showEmpty, showNetworkError, showNoMore or
 * the fail callbacks, and each of these first ends the matching refresh or load-more indicator.
 * Tapping an author's action button shows a progress dialog and hands the row to toggleFollow.
 * initView must set ui before initData uses it, and initData must create myAdapter before
 * setListener registers on it.
 */
package com.sohu.businesslibrary.authorModel.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.authorModel.iView.AuthorFollowedListView
import com.sohu.businesslibrary.authorModel.presenter.AuthorFollowedListPresenter
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean
import com.sohu.businesslibrary.commonLib.widget.MyLinearLayoutManager
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView
import com.sohu.businesslibrary.databinding.ActivityAuthorFollowedListBinding
import com.sohu.businesslibrary.userModel.adapter.AuthorFollowedListAdapter
import com.sohu.commonLib.base.BaseActivity
import com.sohu.commonLib.utils.NetUtil
import com.sohu.commonLib.widget.ProgressDialogUtil
import com.sohu.uilib.util.DebouncedOnClickListener

class AuthorFollowedListActivity : BaseActivity<AuthorFollowedListPresenter>(), AuthorFollowedListView {

    private lateinit var ui: ActivityAuthorFollowedListBinding

    private lateinit var myAdapter: AuthorFollowedListAdapter

    private var progressDialog: ProgressDialogUtil? = null

    companion object {
        fun start(ctx: Context) {
            val intent = Intent(ctx, AuthorFollowedListActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    override fun refreshList(dataList: List<AuthorInfoBean>) {
        ui.recyclerView.refreshComplete()
        // Replaces every row, whereas appendList adds rows to the end.
        myAdapter.replaceData(dataList)
    }

    override fun refreshFail() {
        ui.recyclerView.refreshComplete()
    }

    override fun createPresenter(): AuthorFollowedListPresenter = AuthorFollowedListPresenter(this)

    override fun getContentViewResId(): Int = R.layout.activity_author_followed_list

    override fun enableDataBinding(): Boolean = true

    override fun initData() {
        spmB = "gzlist"
        myAdapter = AuthorFollowedListAdapter(this.mContext)
        ui.recyclerView.adapter = myAdapter
        ui.recyclerView.startRefresh()
        refresh()
    }

    override fun initView() {
        ui = contentUi as ActivityAuthorFollowedListBinding
        ui.navigationBar.setTitle(baseContext.resources.getString(R.string.followed_list_title)).setOnBackClickListener { finish() }
        ui.recyclerView.setShowPlaceholder(true)
        ui.recyclerView.layoutManager = MyLinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun setListener() {
        myAdapter.setOnActionBtnClickListener(object : AuthorFollowedListAdapter.OnActionBtnClick {
            override fun onActionBtnClick(position: Int, authorInfoBean: AuthorInfoBean) {
                // The dialog stays up until hideProgress runs.
                showProgressDialog("")
                mPresenter.toggleFollow(position, authorInfoBean)
            }
        })
        ui.recyclerView.setLoadingListener(object : SohuRecyclerView.LoadingListener {
            override fun onRefresh() {
                refresh()
            }

            override fun onLoadMore() {
                // Without a network the presenter is not asked for more, and the list shows its
                // no-network state instead.
                if (NetUtil.isNetworkAvailable()) {
                    loadMore()
                } else {
                    ui.recyclerView.setNoNetWork()
                }
            }
        })
        ui.blankPage.setOnRetryClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                ui.blankPage.setState(4)
                refresh()
            }
        })
    }

    override fun appendList(dataList: List<AuthorInfoBean>) {
        ui.recyclerView.loadMoreComplete()
        myAdapter.appendData(dataList)
    }

    override fun notifyItemChanged(position: Int) {
        // Adapter positions include the recycler view's header rows, so a data position is shifted
        // by headersCount. With one header, data position 0 becomes row 1.
        val index = position + ui.recyclerView.headersCount
        // Rows at or past allCount are skipped instead of being notified.
        if (index < myAdapter.allCount) {
            myAdapter.notifyItemChanged(index)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ui.recyclerView != null) {
            ui.recyclerView.clearAnimation()
            ui.recyclerView.resetRefreshState()
        }
    }

    override fun loadMoreFail() {
        ui.recyclerView.loadMoreComplete()
    }

    override fun hideProgress() {
        // Does nothing if no dialog was ever shown.
        progressDialog?.hide()
    }

    override fun showNetworkError() {
        ui.recyclerView.refreshComplete()
        ui.blankPage.visibility = View.VISIBLE
        ui.blankPage.setState(2)
    }

    override fun showNoMore() {
        ui.recyclerView.loadMoreComplete()
        ui.recyclerView.setNoMore(true)
    }

    override fun showEmpty() {
        ui.recyclerView.refreshComplete()
        ui.blankPage.visibility = View.VISIBLE
        ui.blankPage.setEmptyText(mContext.resources.getString(R.string.followed_list_empty_tips))
        ui.blankPage.setState(3)
    }

    override fun showProgressDialog(title: String) {
        // The dialog is created on first use and reused for later calls.
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtil(this)
        }
        progressDialog!!.showMessage(title)
    }

    override fun showToastMsg(messageId: Int) {
        showToast(messageId)
    }

    override fun showToastMsg(msgStr: String) {
        showToast(msgStr)
    }

    fun refresh() {
        ui.recyclerView.startRefresh()
        // The flag separates a refresh (true) from paging (false, see loadMore).
        mPresenter.loadFollowList(true)
    }

    fun loadMore() {
        mPresenter.loadFollowList(false)
    }


}
