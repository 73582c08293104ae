/*
 * Shows the message center as two ViewPager tabs: replies at position 0 and likes at position 1.
 * Unread counts from MessageCountManager.unreadCountData decide, in initView, whether the "all
 * read" button appears and which tab opens first. initData then builds the channel list and
 * fragments in the same order and opens currentTab, so initView must run before initData.
 * markAllRead and markChannelRead change unreadCount on the shared channels list and push it back
 * to msgTabs. trackTabView reports each tab's exposure at most once per activity instance.
 */
package com.sohu.businesslibrary.msgModel.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.databinding.ActivityMsgBinding
import com.sohu.businesslibrary.msgModel.bean.MsgChannelBean
import com.sohu.businesslibrary.msgModel.fragment.LikeListFragment
import com.sohu.businesslibrary.msgModel.fragment.ReplyListFragment
import com.sohu.businesslibrary.msgModel.iPresenter.MsgPresenter
import com.sohu.businesslibrary.msgModel.iView.MsgView
import com.sohu.businesslibrary.newUserModel.MessageCountManager
import com.sohu.commonLib.base.BaseActivity
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil
import com.sohu.commonLib.utils.DisplayUtil
import com.sohu.uilib.util.DebouncedOnClickListener
import com.sohu.uilib.widget.toast.UINormalToast

class MsgActivity : BaseActivity<MsgPresenter>(), MsgView {

    companion object {
        const val TAB_REPLY = 0   // 有人评论了你的帖子
        const val TAB_LIKE = 1    // 赞过我的帖子

        fun start(context: Context) {
            val intent = Intent(context, MsgActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityMsgBinding
    private var pagerAdapter: MsgTabPagerAdapter? = null
    private val fragments = ArrayList<Fragment>()
    /**
     * Stays TAB_LIKE only when unreadCountData is null; otherwise initView overwrites it.
     */
    private var currentTab = TAB_LIKE
    /**
     * Positions whose exposure has already been reported. A missing key counts as not reported.
     */
    private val loadedTabs = HashMap<Int, Boolean>()

    // 消息渠道 Tab：[0]=评论 [1]=点赞
    private var channels = ArrayList<MsgChannelBean>()

    override fun getContentViewResId(): Int = R.layout.activity_msg

    override fun enableDataBinding(): Boolean = true

    override fun createPresenter(): MsgPresenter {
        return MsgPresenter(this)
    }

    override fun initView() {
        binding = contentUi as ActivityMsgBinding

        //消息未读数
        var unreadNum = 0
        // For example, likeCount 2 and replyCount 3 give 5 unread, so the "all read" button is
        // added.
        MessageCountManager.unreadCountData?.let {
            unreadNum = it.likeCount+it.replyCount
        }

        // 根据未读消息数量，初始化头部导航栏功能
        if (unreadNum > 0) {
            // The right-hand "all read" text is added only when something is unread. Its click
            // sends event 9491 before clearing.
            binding.uiNavigation.setTitle(baseContext.resources.getString(R.string.msg_list_title))
                    .addRightTextDefault(baseContext.resources.getString(R.string.msg_list_all_read), object : DebouncedOnClickListener() {
                        override fun onDebouncedClick(v: View?) {
                            trackClick("9491", "")
                            markAllRead()
                        }
                    })
                    .setBackClickListener { finish() }
        } else {
            binding.uiNavigation.setTitle(baseContext.resources.getString(R.string.msg_list_title))
                    .setBackClickListener { finish() }
        }

        //初始化头部tab个数与样式
        binding.msgTabs.setHasMoreButton(false)
        val lp = binding.msgTabs.tabLayout.layoutParams
        // Copying the existing params keeps the tab layout's width and height. The copy adds an
        // 18f right margin and vertical centering.
        val rlp = RelativeLayout.LayoutParams(lp)
        rlp.setMargins(0, 0, DisplayUtil.e(18f), 0)
        rlp.addRule(RelativeLayout.CENTER_VERTICAL)
        binding.msgTabs.tabLayout.layoutParams = rlp
        binding.msgTabs.tabLayout.setOverScrollEnable(false)
        binding.msgTabs.setStyle(R.color.cl_bg_normal)

        //设置默认显示哪页
        MessageCountManager.unreadCountData?.let {
            // Only the likes-only case opens the like tab. Like 3 and reply 0 gives TAB_LIKE, like
            // 3 and reply 1 gives TAB_REPLY, and 0 with 0 also gives TAB_REPLY.
            currentTab = if (it.likeCount > 0 && it.replyCount == 0) TAB_LIKE else TAB_REPLY
        }
    }


    override fun setListener() {
        binding.msgViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {  }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Each page selection tries to report exposure. Repeat visits are filtered inside
            // trackTabView.
            override fun onPageSelected(position: Int) {
                trackTabView(position)
            }
        })
    }

    override fun initData() {
        spmB = "message"

        // The reply channel gets id 2 while the like channel uses TAB_LIKE (1). markChannelRead
        // matches on id, so 2 clears replies and 1 clears likes.
        var bean = MsgChannelBean()
        bean.id = 2
        bean.tabName = resources.getString(R.string.msg_tab_reply)
        MessageCountManager.unreadCountData?.let {
            bean.unreadCount = it.replyCount
        }
        channels.add(bean)


        var bean1 = MsgChannelBean()
        bean1.id = TAB_LIKE
        bean1.tabName = resources.getString(R.string.msg_tab_interact)
        MessageCountManager.unreadCountData?.let {
            bean1.unreadCount = it.likeCount
        }
        channels.add(bean1)


        // The fragment order must match the channels order and the TAB constants:
        // ReplyListFragment at position 0 and LikeListFragment at position 1.
        var fragment1 = ReplyListFragment()
        var fragment2 = LikeListFragment()

        fragments.add(fragment1)
        fragments.add(fragment2)

        pagerAdapter = MsgTabPagerAdapter(supportFragmentManager, fragments)
        binding.msgViewPager.adapter = pagerAdapter
        binding.msgViewPager.offscreenPageLimit


        // Passing currentTab to both the tab strip and the pager keeps the selected tab and the
        // visible page in step.
        binding.msgTabs.setMsgTitleList(channels, binding.msgViewPager, currentTab)
        binding.msgViewPager.setCurrentItem(currentTab)

        // 埋点：首屏 Tab 曝光
        trackTabView(currentTab)
    }


    /**
     * 一键全部已读
     */
    fun markAllRead() {
        // The local counts are zeroed right after this call, without waiting for the presenter's
        // result.
        mPresenter.clearUnreadMessages(0)

        binding.uiNavigation.hideRightViews()
        if (channels.size > 0){
            for (channel in channels){
                channel.unreadCount = 0
            }
        }

        // Pushes the zeroed counts to the tab strip so the badges disappear.
        binding.msgTabs.updateUnreadCounts(channels)
    }


    /**
     * 埋点：Tab 曝光
     */
    fun trackTabView(position: Int) {
        // For example, opening on tab 0, then swiping to 1 and back to 0 sends two events, for
        // "reply" then "like". The second visit to 0 returns here.
        val ref = loadedTabs[position]
        val isLoaded = ref ?: false
        if (isLoaded) return
        // A position other than 0 or 1 still sends an event, with an empty tab name.
        val tabName = when(position){
            TAB_REPLY -> "reply"
            TAB_LIKE -> "like"
            else -> ""
        }
        DataAnalysisUtil.sendEvent(null, DataAnalysisUtil.createBuryPoint("message", "msg", tabName, pvId))
        loadedTabs[position] = true
    }

    /**
     * 某 Tab 未读已清空，刷新 Tab 角标
     */
    fun markChannelRead(channelId: Int) {
        // For example, with reply 3 and like 2, markChannelRead(1) leaves a total of 3, so the
        // button stays. A later markChannelRead(2) brings the total to 0 and hides it.
        var totalRemaining = 0
        if (channels.size > 0){
            for (channel in channels){
                if (channel.id == channelId){
                    channel.unreadCount = 0
                }
                // Counts are summed after the matching channel is zeroed, so the total reflects
                // the cleared state.
                totalRemaining += channel.unreadCount
            }
        }


        binding.msgTabs.updateUnreadCounts(channels)

        // 所有未读均为 0 后隐藏"全部已读"按钮
        if (totalRemaining <= 0){
            binding.uiNavigation.hideRightViews()
        }
    }

    /**
     * 埋点：点击
     */
    fun trackClick(elementId: String, aext: String) {
        // Uses the base activity's currentBuryBean, so click events share this page's tracking
        // context.
        DataAnalysisUtil.sendEventExt(elementId, currentBuryBean, aext)
    }


    /**
     * 提示消息（资源ID）
     */
    override fun showMessage(resId: Int) {
        // Both showMessage overloads use the same 2000f duration.
        val toast = UINormalToast.makeText(this, resId, 2000f)
        toast.show()
    }

    /**
     * 提示消息（字符串）
     */
    override fun showMessage(msg: String?) {
        val toast = UINormalToast.makeText(this, msg, 2000f)
        toast.show()
    }
}
