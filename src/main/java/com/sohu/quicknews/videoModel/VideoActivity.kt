/*
 * Shows vertical videos in a RecyclerView, one item per screen, with a snap helper that stops each
 * swipe on one page. The presenter reports data through the VideoView callbacks.
 * prepareLoadRelativeVideo starts the list with the landing video and asks for related ones.
 * showNextBatchVideo appends each batch and precaches its video URLs. itemBeans is shared by the
 * activity and the inner adapter, and isFetchingData keeps the scroll and load-more listeners from
 * stacking requests. Page changes from the snap helper start playback in the new holder and send
 * analytics events, and playNext scrolls on by itself, marked by auto so that move is not reported
 * as a manual swipe.
 */
package com.sohu.quicknews.videoModel

import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import com.sohu.commonLib.base.BaseActivity
import com.sohu.commonLib.bean.AdResourceBean
import com.sohu.commonLib.bean.ArticleBean
import com.sohu.commonLib.bean.ArticleCommentItemBean
import com.sohu.commonLib.bean.ResourceBean
import com.sohu.commonLib.bean.request.CommentPublishRequest
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil
import com.sohu.commonLib.manager.UserInfoManager
import com.sohu.commonLib.skin.InfoNewsSkinManager
import com.sohu.commonLib.utils.NetUtil
import com.sohu.quicknews.R
import com.sohu.quicknews.articleModel.adapter.viewholder.AdImageVerticalVideoViewHolder
import com.sohu.quicknews.articleModel.adapter.viewholder.AdVideoVerticalVideoViewHolder
import com.sohu.quicknews.articleModel.adapter.viewholder.BaseVerticalVideoViewHolder
import com.sohu.quicknews.articleModel.utils.VerticalPagerSnapHelper
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX
import com.sohu.quicknews.commonLib.net.likecomment.LikeCommentManager
import com.sohu.quicknews.commonLib.utils.ActivityUtil
import com.sohu.quicknews.commonLib.utils.VideoCacheProxy
import com.sohu.quicknews.commonLib.widget.commentX.InputCommentDialog
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView
import com.sohu.quicknews.commonLib.widget.video.SoHuVerticalVideo
import com.sohu.quicknews.databinding.ActivityVideoBinding
import com.sohu.quicknews.databinding.LayoutVideoNoNetworkBinding
import com.sohu.shdataanalysis.pub.bean.PageInfoBean
import com.sohu.uilib.widget.toast.UINormalToast

import io.reactivex.disposables.Disposable

import java.util.LinkedList

/**
 * 视频落地页：竖版视频一页一条。
 * Opened with an article code it shows that video first and then its related videos; without
 * one it opens straight into the endless video feed. Swiping pages through the items.
 */
class VideoActivity : BaseActivity<VideoPresenter>(), VideoView, BaseVerticalVideoViewHolder.PlayListener {

    companion object {
        /**
         * Distance from the end of the list at which the scroll listener asks for the next batch.
         */
        private const val PRE_LOAD_THRESHOLD: Int = 2
        /**
         * View types returned by getItemViewType; any item not recognised as a supported ad falls
         * back to VIEW_HOLDER_TYPE_VIDEO.
         */
        private const val VIEW_HOLDER_TYPE_VIDEO: Int = 0
        private const val VIEW_HOLDER_TYPE_AD_VIDEO: Int = 1
        private const val VIEW_HOLDER_TYPE_AD_IMAGE: Int = 2
        private const val KEY_ARTICLE_CODE: String = "articleCode"
        private const val KEY_SCM = "scm"

        /**
         * Either extra may be null; initData treats a null or empty article code as a request to
         * open the feed.
         */
        fun start(context: Context, articleCode: String?, scm: String?) {
            context.startActivity(
                Intent(context, VideoActivity::class.java).putExtra(KEY_ARTICLE_CODE, articleCode)
                    .putExtra(KEY_SCM, scm)
            )
        }
    }

    internal lateinit var ui: ActivityVideoBinding
    /**
     * Inflated from the view stub in initView only when there is no network at that point;
     * otherwise it stays null and the null-safe accesses to it do nothing.
     */
    private var noNetworkView: View? = null

    internal lateinit var layout: LinearLayoutManager
    private var articleCode: String = ""
    private lateinit var mAdapter: VerticalAdapter
    private lateinit var snapHelper: VerticalPagerSnapHelper

    /**
     * Backing list for VerticalAdapter: adapter positions are indexes into this list, so every
     * change here must be followed by a matching notify call.
     */
    private val itemBeans: LinkedList<ResourceBean> = LinkedList()

    /**
     * Set before each presenter fetch and cleared at the top of showNextBatchVideo, so only the
     * first trigger while a request is pending starts a fetch.
     */
    private var isFetchingData: Boolean = false

    /**
     * While true, playNext leaves the current page in place instead of advancing.
     */
    internal var showCommentDialog: Boolean = false

    /**
     * Set by playNext and cleared by the swipe-up branch of the snap listener, so the move that
     * playNext starts sends no 9060 event.
     */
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
        // scm is only overwritten when the extra is present, so calling this again without it
        // keeps the previous value.
        this.intent?.extras?.getString(KEY_SCM)?.let {
            scm = it
        }
        // With an article code that video is loaded first, and its related videos follow in
        // prepareLoadRelativeVideo. Without one the page opens straight into the feed.
        val code = this.intent?.extras?.getString(KEY_ARTICLE_CODE)
        if (!code.isNullOrEmpty()) {
            articleCode = code
            isFetchingData = true
            mPresenter.getLandVideo(code)
            return
        }
        isFetchingData = true
        mPresenter.getInfiniteVideo()
    }

    override fun initView() {
        // The cast relies on enableDataBinding returning true, which makes the base class inflate
        // a binding.
        ui = contentUi as ActivityVideoBinding
        ImmersionBar.with(this)
            .statusBarView(ui.viewStatus)
            .statusBarColorInt(InfoNewsSkinManager.getSkinColor(R.color.transparent))
            .statusBarDarkFont(false)
            .init()

        // The snap helper makes each fling settle on a single full-screen item, and its listener
        // (set in setListener) reports the swipe direction.
        snapHelper = VerticalPagerSnapHelper()
        snapHelper.attachToRecyclerView(ui.rv)
        layout = LinearLayoutManager(mContext)
        layout.orientation = RecyclerView.VERTICAL
        mAdapter = VerticalAdapter()
        ui.rv.setLayoutManager(layout)
        ui.rv.setAdapter(mAdapter)
        ui.rv.setHeaderAndFooterColor(R.color.black)
        // Only load-more is used here; the refresh callback in setListener is empty.
        ui.rv.setPullRefreshEnabled(false)

        if (!NetUtil.checkNet()) {
            // The stub is inflated only once. Once it is inflated, the existing view is shown
            // again.
            if (ui.vsNetwork.isInflated) {
                noNetworkView?.visibility = View.VISIBLE
            } else {
                val stub = ui.vsNetwork.viewStub
                if (stub != null) {
                    noNetworkView = stub.inflate()
                    // The retry view is taken from the stub's binding when one exists, otherwise
                    // looked up by id.
                    val retry = DataBindingUtil.getBinding<LayoutVideoNoNetworkBinding>(noNetworkView!!)?.tvRetry
                        ?: noNetworkView!!.findViewById(R.id.tv_retry)
                    // Retry reruns initData, which fetches again; showNextBatchVideo hides this
                    // view once a batch loads.
                    retry?.setOnClickListener { initData() }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate to turn off the window enter animation.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every vertical video player when the page is destroyed.
        SoHuVerticalVideo.releaseAllVideos("vertical video onDestroy")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent is stored first because initData reads its extras from getIntent.
        setIntent(intent)
        initData()
    }

    override fun onPause() {
        super.onPause()
        // With one item filling the screen, the last visible position is the page being watched.
        val viewHolder: RecyclerView.ViewHolder? =
            ui.rv.findViewHolderForLayoutPosition(layout.findLastVisibleItemPosition())
        if (viewHolder is BaseVerticalVideoViewHolder) {
            viewHolder.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        // The floating red packet view is refreshed on every resume before the current holder
        // resumes.
        ui.mFloatingRedPacketView.updatePositionAndStatus()
        val viewHolder: RecyclerView.ViewHolder? =
            ui.rv.findViewHolderForLayoutPosition(layout.findLastVisibleItemPosition())
        if (viewHolder is BaseVerticalVideoViewHolder) {
            viewHolder.onResume()
        }
    }

    override fun playNext() {
        if (!showCommentDialog) {
            auto = true
            // Scrolls to the item after the one on screen, e.g. from position 3 to 4.
            val position: Int = layout.findLastVisibleItemPosition()
            ui.rv.smoothScrollToPosition(position + 1)
        }
    }

    override fun prepareLoadRelativeVideo(resourceBean: ResourceBean, channelId: Int) {//读取到数据后，加载视频
        // Replaces whatever was listed with the landing video alone; related videos are appended
        // later by showNextBatchVideo.
        itemBeans.clear()
        resourceBean.scm = scm
        resourceBean.articleBean?.code?.let {
            articleCode = it
        }
        resourceBean.articleBean?.let {
            // Page info for analytics comes from the landing article, with empty strings standing
            // in for a missing id or title.
            pageInfoBean = PageInfoBean(
                it.id ?: "",
                it.title ?: "",
                "",
                resourceBean.contentType.toString(),
                ""
            )
        }
        itemBeans.add(resourceBean)
        mAdapter.notifyDataSetChanged()
        // Marks a fetch as in progress so scroll prefetching does not load the feed while the
        // related videos are pending.
        isFetchingData = true
        mPresenter.getRelativeVideo(articleCode, channelId)
    }

    override fun setListener() {
        snapHelper.setListener { direction ->
            if (direction == 0) return@setListener
            if (mAdapter.getLastBoundPosition() > itemBeans.size) return@setListener
            // If the last visible position is 5, direction -1 picks holder 4 and direction 1 picks
            // holder 5.
            val index = if (direction == -1) layout.findLastVisibleItemPosition() - 1 else layout.findLastVisibleItemPosition()
            val viewHolder = ui.rv.findViewHolderForLayoutPosition(index)
            if (viewHolder is BaseVerticalVideoViewHolder) {
                viewHolder.onAttachToWindow()
                val current: Int = viewHolder.layoutPosition
                // The holder is started above even when no event follows; position 0 and positions
                // past the list report nothing.
                if (current < 1 || current >= itemBeans.size) return@setListener
                when (direction) {
                    -1 -> {//向下滑
                        // Reports 9109 for the current item, with the item above it as preid when
                        // it exists.
                        reportEvent("9109", itemBeans[current], if (current - 1 in 0 until itemBeans.size) itemBeans[current - 1] else null, index)
                    }
                    1 -> {//向上滑
                        if (index - 1 < 0) return@setListener
                        // The item above the new page is the one just left, and 9060 is reported
                        // for it only when the user swiped by hand.
                        val last = itemBeans[index - 1]
                        if (!auto) {
                            reportEvent("9060", last, null, index - 1)
                        }
                        auto = false
                    }
                }
            }
        }

        // Footer load-more shares the isFetchingData gate with the scroll listener, so the two
        // never start parallel feed requests.
        ui.rv.setLoadingListener(object : SohuRecyclerView.LoadingListener {
            override fun onRefresh() {}
            override fun onLoadMore() {
                if (!isFetchingData) {
                    isFetchingData = true
                    mPresenter.getInfiniteVideo()
                }
            }
        })
        ui.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                // The comment button works only while the list is idle, so taps during a scroll
                // are ignored.
                ui.tvComment.isEnabled = newState == RecyclerView.SCROLL_STATE_IDLE
                // Prefetches when the last bound item is within PRE_LOAD_THRESHOLD of the end. For
                // example, with 10 items, binding position 8 loads more. isFetchingData stops
                // repeated requests until showNextBatchVideo resets it.
                if (mAdapter.getLastBoundPosition() >= itemBeans.size - PRE_LOAD_THRESHOLD && !isFetchingData) {
                    isFetchingData = true
                    mPresenter.getInfiniteVideo()
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val index: Int = layout.findLastVisibleItemPosition()
                    if (index in 0 until itemBeans.size) {
                        // Only resourceType 1 items show the comment button; parseVideoUrls uses
                        // the same type to pick videos.
                        ui.tvComment.visibility = if (itemBeans[index].resourceType == 1) View.VISIBLE else View.GONE
                    }
                }
            }
        })
        ui.ivBack.setOnClickListener {//返回
            DataAnalysisUtil.event("9075", currentBuryBean, "")
            finish()
        }
        ui.tvComment.setOnClickListener(CommentClickListener(this))//发表评论
    }

    override fun showNextBatchVideo( //显示翻页的视频;
        resources: List<ResourceBean>?, isRefresh: Boolean, error: Boolean
    ) {
        // Cleared before any branch so that a failed request can be retried by the next scroll or
        // load-more.
        isFetchingData = false
        // A failed refresh shows a toast; a failed load-more puts the footer into its no-network
        // state.
        if (error) {//加载失败
            if (isRefresh) {
                ui.rv.refreshComplete()
                showMessage(R.string.network_no_or_weak)
                return
            }
            ui.rv.loadMoreComplete()
            ui.rv.setNoNetWork()
            return
        }
        // A successful batch hides the offline view left by initView.
        noNetworkView?.visibility = View.GONE
        if (isRefresh) ui.rv.refreshComplete() else ui.rv.loadMoreComplete()
        // A null batch means the feed is exhausted.
        if (resources == null) {
            ui.rv.setNoMore(true)
            return
        }
        val lastDataSetSize = itemBeans.size
        itemBeans.addAll(resources)
        // The inserted range starts at the old size: with 3 items and a batch of 4, positions 3 to
        // 6 are inserted.
        mAdapter.notifyItemRangeInserted(lastDataSetSize, resources.size)
        // Starts caching the new batch's video files ahead of playback.
        VideoCacheProxy.getInstance().startPreCache(parseVideoUrls(resources))
    }

    private fun parseVideoUrls(list: List<ResourceBean>): LinkedList<String> {
        val videoUrls: LinkedList<String> = LinkedList<String>()
        // Only resourceType 1 items with a non-null video URL are kept; addFirst reverses the
        // order, so a batch A, B, C yields C, B, A.
        for (resource: ResourceBean in list.filter { item -> item.resourceType == 1 }) {
            resource.articleBean?.videoInfo?.url?.let { videoUrls.addFirst(it) }
        }
        return videoUrls
    }

    private fun reportEvent( //上报事件;
        vKey: String, article: ResourceBean?, preid: ResourceBean?, index: Int
    ) {
        // Returns without sending an event unless the item has an article with both video info and
        // author info.
        val videoArticle: ArticleBean =
            if (article?.articleBean != null && article.articleBean.videoInfo != null
                && article.articleBean.authorInfo != null
            ) article.articleBean else return
        val params = JsonObject()
        // preid is added only when the preceding item is itself a video article.
        if (preid?.articleBean?.videoInfo != null) {
            params.addProperty("preid", preid.articleBean.id)
        }
        val pageInfoBean = PageInfoBean(
            videoArticle.id.toString(),
            videoArticle.title,
            videoArticle.authorInfo.id,
            article.contentType.toString(),
            videoArticle.url
        )
        DataAnalysisUtil.event(
            vKey,
            getBuryWithCD("fd", Integer.toString(index + 1)),
            pageInfoBean,
            DataAnalysisUtil.assembleExt(article, params)
        )
    }

    internal fun publishComment( //发表评论
        content: String?, dialog: InputCommentDialog, bean: ResourceBean?
    ) {
        val articleBean = bean?.articleBean
        // Without an article there is nothing to comment on, so a failure toast is shown and no
        // request is sent.
        if (articleBean == null) {
            UINormalToast.makeText(this, R.string.comment_failed_tip, 2000f).show()
            return
        }
        val request = CommentPublishRequest()
        request.setTopicTitle(articleBean.title)
        request.setCode(articleBean.code)
        request.setTopicUrl(articleBean.shareInfo?.url)
        // The channel is always sent as 0 from this page.
        request.setChannelId(0)
        request.setContent(content)
        LikeCommentManager.commentPublish(request)
            .subscribe(object : BaseResponseSubscriberX<ArticleCommentItemBean>() {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(item: ArticleCommentItemBean?) {
                    // A null result leaves the dialog open and shows no toast.
                    if (item != null) {
                        dialog.dismiss()
                        UINormalToast.makeText(this@VideoActivity, R.string.comment_success, 2000f).show()
                        // The returned comment is filled with the current user's avatar and nick.
                        item.avatar = UserInfoManager.getUserInfo().getAvatar()
                        item.userName = UserInfoManager.getUserInfo().getNick()
                    }
                }

                override fun onFailed(code: Int, message: String?, e: Throwable?) {
                    // Shows the server's message, or an empty toast when it is null.
                    UINormalToast.makeText(this@VideoActivity, message ?: "", 2000f).show()
                }
            })
    }

    inner class VerticalAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Holds the most recently bound position, not the highest one, so binding an item above
         * after scrolling back lowers it.
         */
        private var lastBoundPosition: Int = 0

        fun getLastBoundPosition(): Int {
            return lastBoundPosition
        }

        override fun getItemCount(): Int {
            return itemBeans.size
        }

        override fun getItemViewType(position: Int): Int {
            // Positions outside the list fall through to the plain video type.
            if (position in (0 until itemCount)) {
                val resource = itemBeans[position]
                // Only a resourceType 3 AdResourceBean whose nativeAdType is one of the two stream
                // types gets an ad holder; any other ad type is shown as a plain video.
                if (resource.resourceType == 3 //广告视频流
                    && resource is AdResourceBean<*>) {
                    when (resource.ad?.nativeAdType) {
                        "video_stream" -> return VIEW_HOLDER_TYPE_AD_VIDEO
                        "video_stream_pic" -> return VIEW_HOLDER_TYPE_AD_IMAGE
                    }
                }
            }
            return VIEW_HOLDER_TYPE_VIDEO
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                // Each holder type receives different collaborators: the ad video holder gets the
                // red packet view, the ad image holder gets the activity twice, and the plain
                // video holder gets both.
                VIEW_HOLDER_TYPE_AD_VIDEO ->//视频广告
                    AdVideoVerticalVideoViewHolder(this@VideoActivity, parent, ui.mFloatingRedPacketView)
                VIEW_HOLDER_TYPE_AD_IMAGE ->//图片广告
                    AdImageVerticalVideoViewHolder(this@VideoActivity, parent, this@VideoActivity)
                else ->
                    VideoLandViewHolder(this@VideoActivity, parent, ui.mFloatingRedPacketView, this@VideoActivity)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Recorded before binding; the snap and scroll listeners read it to decide about
            // prefetching and events.
            lastBoundPosition = position
            if (holder is BaseVerticalVideoViewHolder) {
                holder.setResourcesBean(itemBeans[position], position)
            }
        }

        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            if (holder is BaseVerticalVideoViewHolder) {
                // Every vertical video holder gets its detach callback, whatever its position.
                holder.onDetachToWindow()
            }
        }

        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            // Autoplay on attach only covers the first item at page open. Later items are started
            // from the page-change listener.
            if (lastBoundPosition == 0 && holder is BaseVerticalVideoViewHolder) {
                holder.onAttachToWindow()
            }
        }

    }

    /**
     * Slides the toast down from one height above its place while fading it in over 300 ms, then
     * schedules the fade-out 1200 ms later.
     */
    private fun showMessage(messageResId: Int) {
        ui.refreshToast.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1))
        ui.refreshToast.setBackgroundResource(R.drawable.refresh_toast_error_bg)
        ui.refreshToast.visibility = View.VISIBLE
        ui.refreshToast.clearAnimation()
        // Cancelling the pending fade-out first restarts the timer when messages follow each other
        // quickly.
        mHandler.removeCallbacks(runnable)
        ui.refreshToast.setText(messageResId)
        val set = AnimationSet(true)
        set.interpolator = AccelerateDecelerateInterpolator()
        val alpha = AlphaAnimation(0f, 1f)
        val translate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        set.duration = 300
        set.addAnimation(alpha)
        set.addAnimation(translate)
        ui.refreshToast.startAnimation(set)
        mHandler.postDelayed(runnable, 1200)
    }

    private val runnable: Runnable = Runnable {
        // The callback can fire after the activity has begun finishing, in which case the toast is
        // left alone.
        if (ActivityUtil.activityIsFinish(this)) {
            return@Runnable
        }
        val set = AnimationSet(true)
        set.interpolator = AccelerateDecelerateInterpolator()
        val alpha = AlphaAnimation(1f, 0f)
        set.duration = 300
        set.addAnimation(alpha)
        ui.refreshToast.startAnimation(set)
        // Visibility is set to GONE right after the fade starts.
        ui.refreshToast.visibility = View.GONE
    }

}
