package com.sohu.businesslibrary.videoModel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.sohu.action_annotation.Action
import com.sohu.action_annotation.Extra
import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.articleModel.adapter.viewholder.AdImageVerticalVideoViewHolder
import com.sohu.businesslibrary.articleModel.adapter.viewholder.AdVideoVerticalVideoViewHolder
import com.sohu.businesslibrary.articleModel.adapter.viewholder.BaseVerticalVideoViewHolder
import com.sohu.businesslibrary.articleModel.adapter.viewholder.VerticalVideoViewHolderX
import com.sohu.businesslibrary.articleModel.bean.TagVoBean
import com.sohu.businesslibrary.articleModel.utils.VerticalPagerSnapHelper
import com.sohu.businesslibrary.commonLib.bean.AdResourceBean
import com.sohu.businesslibrary.commonLib.bean.ArticleBean
import com.sohu.businesslibrary.commonLib.bean.ArticleCommentItemBean
import com.sohu.businesslibrary.commonLib.bean.ResourceBean
import com.sohu.businesslibrary.commonLib.bean.WithdrawTaskRewardBean
import com.sohu.businesslibrary.commonLib.bean.request.CommentPublishRequest
import com.sohu.businesslibrary.commonLib.net.likecomment.LikeCommentManager
import com.sohu.businesslibrary.commonLib.utils.BuryUtil
import com.sohu.businesslibrary.commonLib.utils.VideoCacheProxy
import com.sohu.businesslibrary.commonLib.widget.NewRewardDialog
import com.sohu.businesslibrary.commonLib.widget.commentX.InputCommentDialog
import com.sohu.businesslibrary.commonLib.widget.commentX.VideoCommentDialog
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView
import com.sohu.businesslibrary.databinding.ActivityVideoBinding
import com.sohu.businesslibrary.databinding.LayoutVideoNoNetworkBinding
import com.sohu.commonLib.base.BaseActivity
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil
import com.sohu.commonLib.manager.UserInfoManager
import com.sohu.commonLib.net.base.BaseResponseSubscriberX
import com.sohu.commonLib.skin.InfoNewsSkinManager
import com.sohu.commonLib.utils.ActivityUtil
import com.sohu.commonLib.utils.NetUtil
import com.sohu.commonLib.utils.SingleClickHelper
import com.sohu.shdataanalysis.pub.bean.PageInfoBean
import com.sohu.uilib.widget.toast.UINormalToast
import com.sohu.videoplayerlibrary.JCVideoPlayer
import com.umeng.socialize.UMShareAPI

import io.reactivex.disposables.Disposable

import java.util.LinkedList

@Action(path = "infonews://sohu.com/native/video_land")
class VideoActivity(
): BaseActivity<VideoPresenter>(), VideoView, BaseVerticalVideoViewHolder.PlayListener {

    companion object {
        private const val PRE_LOAD_THRESHOLD : Int = 2
        private const val VIEW_HOLDER_TYPE_VIDEO  : Int = 0
        private const val VIEW_HOLDER_TYPE_AD_VIDEO  :Int = 1
        private const val VIEW_HOLDER_TYPE_AD_IMAGE  :Int = 2
        private const val KEY_ARTICLE_CODE : String = "articleCode"
        private const val KEY_SPM = "spm"
        private const val KEY_SCM = "scm"
        private const val KEY_ISTOBOTTOM = "isToBottom"
        private const val KEY_ARTICLE_FROM = "articleFrom"

        fun startWithFrom(
            context: Context,
            articleCode: String?,
            articleFrom: Int,
            spm: String?
        ) {
            val intent = Intent(context, VideoActivity::class.java).putExtra(KEY_ARTICLE_CODE, articleCode)
                .putExtra(KEY_ARTICLE_FROM, articleFrom)
            // spm is only added when it is non-blank, so initData keeps its default empty value
            // otherwise.
            if (!spm.isNullOrBlank()) {
                intent.putExtra(KEY_SPM, spm)
            }
            context.startActivity(intent)
        }

        fun startWithScm(
            context: Context,
            articleCode: String?,
            scm: String
        ) {
            context.startActivity(
                Intent(context, VideoActivity::class.java).putExtra(KEY_ARTICLE_CODE, articleCode)
                    .putExtra(KEY_SCM, scm)
            )
        }

        fun startWithSpm(
            context: Context,
            articleCode: String?,
            spm: String,
            isToBottom: Boolean
        ) {
            context.startActivity(
                Intent(context, VideoActivity::class.java)
                    .putExtra(KEY_ARTICLE_CODE, articleCode)
                    .putExtra(KEY_SPM, spm)
                    .putExtra(KEY_ISTOBOTTOM, isToBottom)
            )
        }
    }

    private lateinit var ui: ActivityVideoBinding
    private var viewStubBinding: LayoutVideoNoNetworkBinding? = null
    private var noNetworkView: View? = null


    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var articleCode: String
    private lateinit var mAdapter: VerticalAdapter
    private lateinit var snapHelper: VerticalPagerSnapHelper

    private val itemBeans: LinkedList<ResourceBean> = LinkedList()

    private var lastDataSetSize: Int = 0

    private var isVisibleToUser: Boolean = false

    private var isFetchingData: Boolean = false

    private var isLoadingInfinite: Boolean = false

    private var showCommentDialog: Boolean = false
    @Extra
    @JvmField
    var code: String? = null

    @Extra
    @JvmField
    var from: Int = 1

    private var spm: String = ""

    @Extra
    @JvmField
    var route_spm: String? = null

    private var isToBottom: Boolean = false
    private var auto: Boolean = false//是否自动播放 非用户手动滑动进入下一个视频;


    override fun createPresenter(): VideoPresenter {
        return VideoPresenter(this)
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_video
    }

    override fun getStatusBarColorId(): Int {
        return R.color.transparent
    }

    override fun enableDataBinding(): Boolean {
        return true
    }

    override fun initData() {
        spmB = "video-land"
        this.intent?.extras?.getString(KEY_SCM)?.let {
            scm = it
        }

        this.intent?.extras?.getString(KEY_SPM)?.let {
            spm = it
        }

        // A routed spm overrides the one from the intent extras, and from == 3 overrides both
        // below.
        route_spm?.let {
            spm = it
        }
        this.intent?.extras?.let {
            isToBottom = it.getBoolean(KEY_ISTOBOTTOM)
        }

        when (from) {
            3 -> {
                spm = "smzx.search.content"
            }

            // A from value of 0 is treated as 1 when loading the article.
            0 -> {
                from = 1
            }
        }

        // The routed "code" extra wins over the intent's articleCode. The early return skips the
        // plain list load below.
        if (code != null) {
            articleCode = code!!
            mPresenter.loadArticle(code!!, from)
            mPresenter.loadUserInfo()
            return
        }

        this.intent?.extras?.getString(KEY_ARTICLE_CODE)?.let {
            articleCode = it
            mPresenter.loadArticle(it, from)
            mPresenter.loadUserInfo()
            return
        }
        // With no article code the page opens straight into the feed, so later results are handled
        // as list pages.
        mPresenter.refreshList()
        isLoadingInfinite = true
    }

    override fun initView() {
        ImmersionBar.Y2(this)
            .v2(InfoNewsSkinManager.getSkinColor(R.color.transparent))
            .C2(false)
            .P0()
        
        ui = contentUi as ActivityVideoBinding
        snapHelper = VerticalPagerSnapHelper()
        snapHelper.attachToRecyclerView(ui.recyclerView)
        layoutManager = LinearLayoutManager(mContext)
        mAdapter = VerticalAdapter()
        ui.recyclerView.setAdapter(mAdapter)
        ui.recyclerView.setLayoutManager(layoutManager)
        ui.recyclerView.setHeaderAndFooterColor(R.color.b1)
        ui.recyclerView.setPullRefreshEnabled(false)

        if(!NetUtil.isNetAvailable()){
            // The stub is inflated only once. When getViewStub() is null it has already been
            // inflated, and the existing view is shown again.
            if (ui.networkStub.getViewStub() == null) {
                noNetworkView?.visibility =  View.VISIBLE
            } else {
                viewStubBinding = DataBindingUtil.getBinding(ui.networkStub.getViewStub()!!.inflate())
                noNetworkView = viewStubBinding?.getRoot()
                if(viewStubBinding?.reloadText!=null){
                    // Reload runs the full initData path again with the current intent.
                    viewStubBinding?.reloadText!!.setOnClickListener { v: View? -> initData() }
                }
            }
        }
    }

    /**
     * 页面是否对用户可见;
     *
     * @return 可见/不可见;
     */
    override fun isVisibleToUser(): Boolean {
        // Cleared in onPause and set in onResume.
        return isVisibleToUser
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded so the share SDK gets its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the activity opens without a transition animation.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        // Start time of the first video load.
        startLoadVideoTime = SystemClock.uptimeMillis()
    }

    override fun onDestroy() {
        super.onDestroy()
        JCVideoPlayer.C("vertical video onDestroy")
        UMShareAPI.get(this).release()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so initData reads the new extras instead of the launch ones.
        setIntent(intent)
        initData()
    }

    override fun onPause() {
        super.onPause()
        val position: Int = layoutManager.findLastVisibleItemPosition()
        val viewHolder: RecyclerView.ViewHolder? =
            ui.recyclerView.findViewHolderForLayoutPosition(position)
        if (viewHolder is BaseVerticalVideoViewHolder) {
            viewHolder.onShow()
        }
        isVisibleToUser = false
    }

    override fun showRewardDialog(
        withdrawTaskRewardBean: WithdrawTaskRewardBean,
        rewardAmount: Int
    ) {
            // The coin dialog and its 9557 event happen only when the reward asks for a popup.
            if (withdrawTaskRewardBean.isPopup) {//金币弹窗
                NewRewardDialog.showDialog(mContext, withdrawTaskRewardBean, rewardAmount, spmB, pvId)
                val paramsJO = JsonObject()
                paramsJO.addProperty("from", "2")
                DataAnalysisUtil.sendEventExt("9557", DataAnalysisUtil.createBuryPoint(spmB, "0", "0",pvId), paramsJO.toString())
            }
    }


    override fun onResume() {
        super.onResume()
        val position: Int = layoutManager.findLastVisibleItemPosition()
        val viewHolder: RecyclerView.ViewHolder? =
            ui.recyclerView.findViewHolderForLayoutPosition(position)
        if (viewHolder is BaseVerticalVideoViewHolder) {
            viewHolder.onHide()
        }
        isVisibleToUser = true
    }

    override fun toGetRewardInfo(rewardType: Int) {

    }

    override fun playNext() {
        // Auto-advance is held back while the input comment dialog is open; the dialog's dismiss
        // listener clears the flag.
        if (!showCommentDialog) {
            auto = true
            val position: Int = layoutManager.findLastVisibleItemPosition()
            ui.recyclerView.smoothScrollToPosition(position + 1)
        }
    }

    /**
     * Removes the item and shifts the rest up; adapter positions are offset by the list header
     * count. The range count is the number of items that moved. For example, with 5 items,
     * removing position 2 leaves 4, so 2 items (the old positions 3 and 4) are rebound.
     */
    override fun playNextAndRemoveThisVideo(position: Int) {
        itemBeans.removeAt(position)


        mAdapter.notifyItemRemoved(position + ui.recyclerView.headersCount)
        mAdapter.notifyItemRangeChanged(
            position + ui.recyclerView.headersCount,
            itemBeans.size - position
        )
        // The 300 ms delay lets the removal settle, so the holder now at the same position is the
        // following video before playback starts on it.
        Handler().postDelayed(
            {
                val viewHolder: RecyclerView.ViewHolder? =
                    ui.recyclerView.findViewHolderForLayoutPosition(position + ui.recyclerView.headersCount)
                if (viewHolder is BaseVerticalVideoViewHolder) {
                    viewHolder.startPlayback()
                }
            }, 300
        )

    }

    override fun prepareLoadRelativeVideo(resourceBean: ResourceBean, index: Int) {//读取到数据后，加载视频
        // An opened article replaces the whole list, so it becomes item 0 and related videos are
        // appended after it.
        itemBeans.clear()
        resourceBean.scm = scm
        resourceBean.spm = spm
        resourceBean.articleBean?.code?.let {
            articleCode = it
        }
        run {
            val pageInfoBean = PageInfoBean(
                resourceBean.articleBean?.id?:"",
                resourceBean.articleBean?.title?:"",
                "",
                resourceBean.contentType.toString(),
                "",
                resourceBean.requestId
            )
            this.pageInfoBean = pageInfoBean
        }
        resourceBean.let {
            itemBeans.add(it)
        }
        mAdapter.notifyDataSetChanged()
        isLoadingInfinite = false
        // Marks a fetch as in progress so scroll prefetching does not call refreshList while
        // loadVideo is pending.
        isFetchingData = true
        mPresenter.loadVideo(articleCode, index)
        // The flag is cleared so the comment list opens only once per launch. The 500 ms delay
        // gives the first item time to bind, because popCommentListDialog needs its view holder.
        if (isToBottom) {// 直接弹评论列表;
            isToBottom = false
            ui.recyclerView.postDelayed(
                {
                    popCommentListDialog()
                }, 500
            )
        }
    }

    override fun setListener() {
        snapHelper.setOnPageChangeListener({ direction->
            if(direction==0) return@setOnPageChangeListener
            if(mAdapter.getLastBoundPosition()>itemBeans.size) return@setOnPageChangeListener
            val index=if(direction==-1) layoutManager.findLastVisibleItemPosition()-1 else layoutManager.findLastVisibleItemPosition()
            val viewHolder = ui.recyclerView.findViewHolderForLayoutPosition(index)
            if (viewHolder is BaseVerticalVideoViewHolder) {
                viewHolder.startPlayback()
                val current: Int = viewHolder.layoutPosition
                // Position 0 and positions past the data are not reported. For example, current =
                // 1 still reports with item 0 as "preid".
                if (current < 1 || current >= itemBeans.size) return@setOnPageChangeListener
                when (direction) {
                    -1 -> {//向下滑
                        reportEvent("9109",itemBeans[current],if(current-1 in 0 until itemBeans.size) itemBeans[current-1] else null,index)
                    }
                    1 -> {//向上滑
                        if(index-1 <0) return@setOnPageChangeListener
                        val last =itemBeans[index-1]
                        // Auto-advance from playNext sets auto, so event 9060 is only sent for
                        // manual swipes. The flag is cleared after each forward page.
                        if(!auto){
                            reportEvent("9060",last,null,index-1)
                        }
                        auto=false
                    }
                }
            }
        })

        ui.recyclerView.setLoadingListener(object : SohuRecyclerView.LoadingListener {
            override fun onRefresh() {}
            override fun onLoadMore() {
                if (!isFetchingData) {
                    isFetchingData = true
                    mPresenter.refreshList()
                }
            }
        })
        ui.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                // Comment entry is only clickable while scrolling is idle, so a comment cannot be
                // tied to a video that is still moving into view.
                ui.commentText.isEnabled = newState == RecyclerView.SCROLL_STATE_IDLE
                // Prefetches when the last bound item is within PRE_LOAD_THRESHOLD of the end. For
                // example, with 10 items, binding position 8 triggers refreshList. isFetchingData
                // stops repeated requests until showNextBatchVideo resets it.
                if (mAdapter.getLastBoundPosition() >= itemBeans.size - PRE_LOAD_THRESHOLD && !isFetchingData) {
                    isFetchingData = true
                    mPresenter.refreshList()
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val index: Int =
                        layoutManager.findLastVisibleItemPosition()
                    if (index < itemBeans.size) {
                        val resourceType: Int = itemBeans[index].resourceType
                        // Only resourceType 1 items show the comment entry; other types hide it.
                        if (resourceType == 1) {
                            ui.commentText.visibility = View.VISIBLE
                        } else {
                            ui.commentText.visibility = View.GONE
                        }
                    }
                }
            }
        })
        SingleClickHelper.setDefaultSingleClickListener(ui.backButton) {//返回
            DataAnalysisUtil.sendEventExt("9075", currentBuryBean, "")
            finish()
        }
        SingleClickHelper.setDefaultSingleClickListener(ui.commentText) {//发表评论
            popCommentDialog()
        }

    }



    override fun showLikeLabelView(labelTags: List<TagVoBean>, commentTotalCount: Int) {
        //没有用到.
    }

    override fun showNextBatchVideo( //显示翻页的视频;
        resources: List<ResourceBean>?, clearList: Boolean, error: Boolean
    ) {
        isFetchingData = false
        // On the first failure in single-article mode this retries once by switching to list
        // loading. Setting isLoadingInfinite makes a second failure fall through to the error
        // handling below instead of looping.
        if (error) {//加载失败
            if (!isLoadingInfinite) {
                isFetchingData = true
                mPresenter.refreshList()
                isLoadingInfinite = true
                return
            }
            if (clearList) {
                ui.recyclerView.refreshComplete()
                if (noNetworkView?.visibility!=View.VISIBLE) {
                    showMessage(R.string.network_no_or_weak)
                }
                return
            }
            if (noNetworkView?.visibility != View.VISIBLE) {
                ui.recyclerView.loadMoreComplete()
                ui.recyclerView.setNoNetWork()
            }
            return
        }
        noNetworkView?.setVisibility(View.GONE)
        ui.recyclerView.loadMoreComplete()
        // An empty or null batch means the feed is exhausted. Footer loading is ended first so "no
        // more" replaces the spinner.
        if (resources == null || resources.isEmpty()) {
            ui.recyclerView.setNoMore(true)
            return
        }
        // Taken before any clear, so the range notified below starts after the previous end of the
        // list.
        lastDataSetSize = itemBeans.size
        if (clearList) {
            itemBeans.clear()
        }
        itemBeans.addAll(resources)
        mAdapter.notifyItemRangeChanged(lastDataSetSize + 1, resources.size)
        VideoCacheProxy.m().t(parseVideoUrls(resources))
        if (!isLoadingInfinite) {
            isLoadingInfinite = true
        }


    }

    private var startLoadVideoTime //记录第一个视频的加载时间;
            : Long = 0
    private var sIsLoadVideoTimeEvent = false

    override fun sendLoadVideoTimeEvent(loadTime: Int, type: String, requestId: String) {

    }

    override fun handleFollowTabStatus() {
    }

    private fun parseVideoUrls(list: List<ResourceBean>): LinkedList<String> {
        val videoUrls: LinkedList<String> = LinkedList<String>()
        //LinkedList addFirst()才是添加到头部，add()和addLast()都是添加到尾部；
        for (resource: ResourceBean in list.filter { item ->
            item.resourceType == 1
        }
        ) {
            // Because of addFirst, the URLs come out in reverse batch order. For example, videos
            // a, b, c give c, b, a.
            resource.articleBean?.videoInfo?.url?.let {  it.let { videoUrls.addFirst(it)} }
        }
        return videoUrls
    }

    private fun reportEvent( //上报事件;
        vKey: String?, article: ResourceBean?, preid: ResourceBean?, index: Int
    ) {
        // No event is sent unless the article has both video info and author info.
        val videoArticle: ArticleBean =
            if (article != null && article.articleBean != null && article.articleBean!!.videoInfo != null
                && article.articleBean!!.authorInfo != null
            ) article.articleBean else return
        val params: JsonObject = JsonObject()
        if (preid != null && preid.articleBean != null
            && preid.articleBean!!.videoInfo != null
        ) {
            // "preid" is only added when the previous item is a video.
            params.addProperty("preid", preid.articleBean!!.id)
        }
        val data: String = BuryUtil.buildResourceJsonWithExtras(article, params)
        val pageInfoBean = PageInfoBean(
            videoArticle.id,
            videoArticle.title,
            videoArticle.authorInfo.id,
            article.contentType.toString(),
            videoArticle.url,
            article.requestId
        )
        DataAnalysisUtil.sendEventWithExt(
            vKey,
            getBuryWithCD("fd", Integer.toString(index + 1)),
            pageInfoBean,
            data
        )
    }

    private fun popCommentDialog() {//弹出评论dialog
        val dialog: InputCommentDialog =
            InputCommentDialog(mContext)
        dialog.setOnDismissListener { showCommentDialog = false }
        // The target video is resolved when Send is pressed, not when the dialog opens. Ad holders
        // are not VerticalVideoViewHolderX, so commenting on them shows the failure toast.
        dialog.setOnSendClickListener { content ->
            val viewHolder: RecyclerView.ViewHolder? =
                ui.recyclerView.findViewHolderForLayoutPosition(
                    layoutManager.findLastVisibleItemPosition()
                )
            if (viewHolder is VerticalVideoViewHolderX) {
                publishComment(
                    content,
                    dialog,
                    viewHolder.getResourceBean()
                )
            } else {
                UINormalToast.makeText(
                    mContext,
                    R.string.comment_failed_tip,
                    2000f
                ).show()
            }
        }
        dialog.show()
        // Set after show() so playNext stays paused until the dismiss listener resets it.
        showCommentDialog = true
        val viewHolder: RecyclerView.ViewHolder? =
            ui.recyclerView.findViewHolderForLayoutPosition(layoutManager.findLastVisibleItemPosition())
        if (viewHolder is VerticalVideoViewHolderX) {
            val data: String =
                BuryUtil.buildResourceJson(viewHolder.getResourceBean())
            DataAnalysisUtil.sendEventExt(
                "9386",
                currentBuryBean,
                data
            )
        }
    }

    private fun popCommentListDialog() {//弹出评论列表
        val viewHolder: RecyclerView.ViewHolder? =
            ui.recyclerView.findViewHolderForLayoutPosition(layoutManager.findLastVisibleItemPosition())
        // Nothing opens when the visible item is not a regular video. A missing like/comment bean
        // gives a count of 0.
        if (viewHolder is VerticalVideoViewHolderX) {

            val bean = viewHolder.getResourceBean()
            val commentBean = viewHolder.likeCommentBean
            val count = commentBean?.commentCount?:0
            if (bean != null) {
                val articleBean: ArticleBean = bean.articleBean
                val dialog: VideoCommentDialog =
                    VideoCommentDialog(
                        mContext, articleBean.code, articleBean.shareInfo.url,
                        articleBean.title, count, false, bean, 2
                    )
                dialog.show()
            }
        }
    }

    private fun publishComment( //发表评论
        content: String?, dialog: InputCommentDialog, bean: ResourceBean?
    ) {
        if (bean == null) {
            UINormalToast.makeText(mContext, R.string.comment_failed_tip, 2000f).show()
            return
        }
        val request: CommentPublishRequest = CommentPublishRequest()
        request.setTopicTitle(bean.articleBean!!.title)
        request.setCode(bean.articleBean!!.code)
        request.setTopicUrl(bean.articleBean!!.shareInfo.url)
        request.setChannelId(0)
        request.setContent(content)
        LikeCommentManager.publishComment(request)
            .subscribe(object : BaseResponseSubscriberX<ArticleCommentItemBean?>() {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(item: ArticleCommentItemBean?) {
                    // The input dialog is only dismissed on a non-null result, so on failure the
                    // typed text stays for a retry.
                    if (item != null) {
                        dialog.dismiss()
                        UINormalToast.makeText(
                            mContext,
                            R.string.comment_success,
                            2000f
                        ).show()
                        // The returned comment is filled with the current user's avatar and nick
                        // and flagged fake.
                        item.avatar = UserInfoManager.getUserInfo().getAvatar()
                        item.userName = UserInfoManager.getUserInfo().getNick()
                        item.isFakeComment = true
                    }
                }

                override fun onFailed(errorCode: Int, errorMessage: String, e: Throwable?) {
                    UINormalToast.makeText(mContext, errorMessage, 2000f).show()
                }
            })
    }

    inner class VerticalAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var lastBoundPosition: Int = 0

        public fun getLastBoundPosition(): Int {
            return lastBoundPosition
        }

        public override fun getItemCount(): Int {
            return itemBeans.size
        }

        override fun getItemViewType(position: Int): Int {
            if (position in (0 until itemCount)
            ) {
                val resource=itemBeans[position]
                // Ad view types apply only to resourceType 3 items that are AdResourceBean. Any
                // other nativeAdType falls back to the normal video holder.
                if (resource.getResourceType() == 3 //广告视频流
                    && resource is AdResourceBean) {

                    val adType=resource.getAd()
                    adType.nativeAdType?.let {
                        if (it == "video_stream") {
                            return VIEW_HOLDER_TYPE_AD_VIDEO
                        }
                        if (it == "video_stream_pic") {
                            return VIEW_HOLDER_TYPE_AD_IMAGE
                        }
                    }
                }
            }
            return VIEW_HOLDER_TYPE_VIDEO
        }


        public override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                VIEW_HOLDER_TYPE_AD_VIDEO ->//视频广告
                    AdVideoVerticalVideoViewHolder(
                        this@VideoActivity.mContext,
                        parent,
                        this@VideoActivity,
                        "3"
                    )
                VIEW_HOLDER_TYPE_AD_IMAGE ->//图片广告
                    AdImageVerticalVideoViewHolder(
                        this@VideoActivity.mContext,
                        parent,
                        this@VideoActivity
                    )
                else ->
                    VideoLandViewHolder(
                        this@VideoActivity.mContext,
                        parent,
                        this@VideoActivity,
                        2,
                        "3"
                    )
            }


        }

        public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Records the most recent bind. The prefetch check and the page-change guard read
            // this.
            lastBoundPosition = position
            if (holder is BaseVerticalVideoViewHolder) {
                (holder as BaseVerticalVideoViewHolder).bind(itemBeans[position], position)
            }
        }

        public override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            // Playback is stopped whenever a video scrolls off screen.
            if (holder is BaseVerticalVideoViewHolder) {
                (holder as BaseVerticalVideoViewHolder).stopPlayback()
            }
        }

        public override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            // Autoplay on attach only covers the first item at page open. Later items are started
            // from the page-change listener or playNextAndRemoveThisVideo.
            if (lastBoundPosition == 0 && holder is BaseVerticalVideoViewHolder) {
                (holder as BaseVerticalVideoViewHolder).startPlayback()
            }
        }

    }

    private fun showMessage(messageResId: Int) {
        ui.refreshToastText.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1))
        ui.refreshToastText.setBackgroundResource(R.drawable.refresh_toast_error_bg)
        ui.refreshToastText.visibility = View.VISIBLE
        ui.refreshToastText.clearAnimation()
        // Cancels a pending hide from an earlier message, so a new message gets its full 1200 ms.
        mHandler.removeCallbacks(runnable)
        ui.refreshToastText.setText(messageResId)
        val set: AnimationSet = AnimationSet(true)
        set.setInterpolator(AccelerateDecelerateInterpolator())
        val alpha: AlphaAnimation = AlphaAnimation(0f, 1f)
        // Slides the toast down from one of its own heights above its place while fading in over
        // 300 ms.
        val translate: TranslateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            -1f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        set.setDuration(300)
        set.addAnimation(alpha)
        set.addAnimation(translate)
        ui.refreshToastText.startAnimation(set)
        mHandler.postDelayed(runnable, 1200)
    }

    private val runnable: Runnable = Runnable {
        // The hide can run after the activity is finishing; it is skipped then so the binding is
        // not touched.
        if (ActivityUtil.isUnavailable(this)) {
            return@Runnable
        }
        val set: AnimationSet = AnimationSet(true)
        set.setInterpolator(AccelerateDecelerateInterpolator())
        val alpha: AlphaAnimation = AlphaAnimation(1f, 0f)
        set.setDuration(300)
        set.addAnimation(alpha)
        ui.refreshToastText.startAnimation(set)
        ui.refreshToastText.visibility = View.GONE
    }

}
