/*
 * Shows a bottom-anchored dialog where the user gives negative feedback on a feed item or reports
 * it. The linear flag picks one of two modes: a vertical list of up to four choices (not
 * interested, poor quality, block author, report), or a two-column grid of report reasons plus a
 * separate adult-content entry. The init block copies article fields from the resource bean, then
 * runs title, recycler, item and click setup in that order, and all of these steps read binding2
 * from onInitViews. Choices end in a server request, an analytics event or the remove callback,
 * and each show and dismiss posts a dialog event on RxBus.
 */
package com.sohu.businesslibrary.commonLib.widget.report

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.articleModel.widget.hotTopic.DimenUtil
import com.sohu.businesslibrary.commonLib.bean.AdResourceBean
import com.sohu.businesslibrary.commonLib.bean.ArticleBean
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean
import com.sohu.businesslibrary.commonLib.bean.FeedbackReportBean
import com.sohu.businesslibrary.commonLib.bean.NegativeFeedbackBean
import com.sohu.businesslibrary.commonLib.bean.ResourceBean
import com.sohu.businesslibrary.commonLib.bean.request.FeedbackRequest
import com.sohu.businesslibrary.commonLib.net.likecomment.LikeCommentManager
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseItemListener
import com.sohu.businesslibrary.databinding.WidgeFeedBackReportDialogBinding
import com.sohu.businesslibrary.userModel.bean.AuthorFilterRequest
import com.sohu.businesslibrary.userModel.manager.AuthorFilterListManager
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil
import com.sohu.commonLib.event.RxBus
import com.sohu.commonLib.event.message.DialogShowOrDismissEvent
import com.sohu.commonLib.manager.UserInfoManager
import com.sohu.commonLib.net.base.BaseResponseSubscriberX
import com.sohu.commonLib.utils.DeviceUtil
import com.sohu.commonLib.utils.DisplayUtil
import com.sohu.commonLib.utils.actionutils.ActionTarget
import com.sohu.commonLib.utils.actionutils.InterceptorUtils
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd
import com.sohu.uilib.widget.dialog.BaseUIDialog
import com.sohu.uilib.widget.dialog.UINormalDialog
import com.sohu.uilib.widget.toast.UINormalToast
import io.reactivex.disposables.Disposable

/**
 * sourceStr is sent as the "s" analytics field, linearLayout selects list mode over grid mode, and
 * isAdFlag says the bean should be treated as an AdResourceBean.
 */
class FeedbackReportDialog constructor(context: Context, bean: ResourceBean?, sourceStr: String?, linearLayout: Boolean, isAdFlag: Boolean) : BaseUIDialog(context, R.style.Theme_Comment_Dialog) {

    /**
     * Context-only form: no bean, empty source, grid report mode and no ad mode, so articleCode
     * and the author fields stay null.
     */
    constructor(context: Context) : this(context, null, "", false, false)

    /**
     * Receives onRemoved when a choice should drop the item from the caller's feed; while it is
     * null those calls do nothing.
     */
    private var mRemoveListener: OnClickDialogItem2RemoveListener? = null
    companion object {
        /**
         * Runs parallel to descResIds: index i is list row i and also the click position handled
         * in setupClickListeners; the string at index 2 is a format string that is filled with the
         * author's username.
         */
        private val titleResIds = arrayOf(R.string.article_lose_interest_title, R.string.article_poor_content_quality_title, R.string.article_shield_author_title, R.string.article_report_title)
        private val descResIds = arrayOf(R.string.article_lose_interest_desc, R.string.article_poor_content_quality_desc, R.string.article_shield_author_desc, R.string.article_report_desc)
    }
    /**
     * Both adapters are always created, whatever the mode, so setupClickListeners can set
     * listeners on both even though only one is attached to contentList.
     */
    private lateinit var negativeFeedbackAdapter: NegativeFeedbackAdapter
    private lateinit var reportDetailAdapter: ReportDetailAdapter
    /**
     * Only the manager for the active mode is initialised; reading the other lateinit would throw.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var linearLayoutHManager: GridLayoutManager
    private lateinit var spacesItemDecoration : SpacesItemDecoration
    /**
     * reportList is indexed by the clicked grid position, so its order must match what
     * reportDetailAdapter shows.
     */
    private lateinit var negativeFeedbackList: MutableList<NegativeFeedbackBean>
    private lateinit var reportList: MutableList<FeedbackReportBean.ReportType>
    private lateinit var binding2: WidgeFeedBackReportDialogBinding
    /**
     * Assigned only in ad mode, and only when the bean really is an AdResourceBean.
     */
    private lateinit var adResourceBean: AdResourceBean<out ISohuNativeAd>
    private lateinit var nativeAd: ISohuNativeAd
    private var resourceBean: ResourceBean? = null
    private var articleBean: ArticleBean? = null
    private var authorInfoBean: AuthorInfoBean? = null
    /**
     * Copied from the bean in init; each is null when the bean or any nested object on its path is
     * null.
     */
    private var username: String? = null
    private var articleCode: String? = null
    private var title: String? = null
    private var source: String? = null
    private var useLinearLayout = false
    private var adMode = false

    /**
     * Called from the dismiss override, so every close path, including network callbacks, tells
     * RxBus subscribers that this dialog is gone.
     */
    private fun postDismissEvent() {
        val event = DialogShowOrDismissEvent()
        // dialog dismissed event code
        event.setType(132)
        RxBus.getInstance().post(event)
    }

    private fun postShowEvent() {
        val event = DialogShowOrDismissEvent()
        // dialog shown event code
        event.setType(133)
        RxBus.getInstance().post(event)
    }

    /**
     * Spacing for the two-column grid: for example, position 0 gets right=16dp and top=0, and
     * position 3 gets top=12dp and no right gap.
     */
    inner class SpacesItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Even positions form the left column, so they get a 16dp gap toward the right column.
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.right = DisplayUtil.dp2px(16f)
            }
            // Positions 0 and 1 make up the first row and get no top gap; each later item gets
            // 12dp above it.
            if(parent.getChildAdapterPosition(view) > 1){
                outRect.top = DisplayUtil.dp2px(12f)
            }
        }
    }


    /**
     * The setup calls need binding2, which onInitViews assigns, so that method must already have
     * run; setupItems and setupClickListeners also need the adapters that setupRecyclerViews
     * creates.
     */
    init {
        resourceBean = bean
        articleBean = resourceBean?.articleBean
        authorInfoBean = articleBean?.authorInfo
        username = authorInfoBean?.username
        articleCode = articleBean?.code
        title = articleBean?.title
        source = sourceStr
        useLinearLayout = linearLayout
        adMode = isAdFlag
        setupTitle()
        setupRecyclerViews()
        setupItems()
        setupClickListeners()
    }

    /**
     * List mode attaches the negative-feedback adapter with a vertical LinearLayoutManager; grid
     * mode attaches the report adapter with a span-2 grid and the spacing decoration.
     */
    private fun setupRecyclerViews() {
        negativeFeedbackAdapter = NegativeFeedbackAdapter(mContext)
        reportDetailAdapter = ReportDetailAdapter(mContext)
        if(useLinearLayout){
            linearLayoutManager = LinearLayoutManager(mContext).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            binding2.contentList.apply {
                adapter = negativeFeedbackAdapter
                layoutManager = linearLayoutManager
            }
        }
        else{
            // The span of 2 matches the even/odd column logic in SpacesItemDecoration.
            linearLayoutHManager = GridLayoutManager(mContext, 2)
            spacesItemDecoration = SpacesItemDecoration()
            binding2.contentList.apply {
                adapter = reportDetailAdapter
                layoutManager  = linearLayoutHManager
                addItemDecoration(spacesItemDecoration)
            }
        }
    }

    private fun setupTitle() {
        if(adMode) {
            (resourceBean as? AdResourceBean<out ISohuNativeAd> ?: return).let {
                adResourceBean = it
                // ad!! throws when the ad resource holds no ad; otherwise the ad's title replaces
                // the article title.
                nativeAd = adResourceBean.ad!!
                title = nativeAd.title
            }
        }
        // The title view is restyled with a top-rounded background and left alignment only in list
        // mode.
        if (useLinearLayout) {
            binding2.titleText.apply {
                text = title
                setBackgroundResource(R.drawable.top_radius2_cl_bg_card_shape)
                setTextAppearance(mContext, R.style.H8)
                gravity = Gravity.LEFT
            }
        }
    }

    /**
     * dialog2 is the block-confirmation dialog. If filterAccountAsync returns null, nothing is
     * subscribed and the user gets no toast.
     */
    private fun blockAuthor(dialog2:BaseUIDialog?){
        val filterReq = AuthorFilterRequest().apply {
            accountId = authorInfoBean?.id
            optType = "1"
        }
        AuthorFilterListManager.filterAccountAsync(filterReq)
            ?.subscribe(object:BaseResponseSubscriberX<Any>(){
                override fun onSubscribe(disposable: Disposable) {}

                // On success the confirmation dialog closes, the caller removes the item, and then
                // this dialog closes too.
                override fun onSuccess(t: Any?) {
                    UINormalToast.makeText(mContext, R.string.have_block, 2000f).show()

                    sendAnalytics("9466",source)
                    dialog2?.dismiss()
                    mRemoveListener?.onRemoved()
                    this@FeedbackReportDialog.dismiss()
                }

                // On failure both dialogs stay open and the server message is shown.
                override fun onFailed(code: Int, message: String?, throwable: Throwable?) {
                    UINormalToast.makeText(mContext, message, 2000f).show()
                }
            })
    }

    /**
     * Always sends "s" and user_id. When the source is "0" or "1" it also adds scm, the article id
     * and request_id from resourceBean; for any other source, such as "2", only the first two
     * fields are sent.
     */
    private fun sendAnalytics(id:String?, sourceValue: String?){
        val userId = UserInfoManager.getUserInfo().userId
        val param = JsonObject().apply {
            addProperty("s",sourceValue)
            addProperty("user_id",userId)
            if(sourceValue == "0" || sourceValue == "1"){
                addProperty("scm",resourceBean?.scm)
                addProperty("id",resourceBean?.articleBean?.id)
                addProperty("request_id",resourceBean?.requestId)
            }
        }
        // id is the analytics event id, such as "9464"; the bury point carries fixed "0" fields
        // and a fresh random id.
        DataAnalysisUtil.sendEventExt(
            id,
            DataAnalysisUtil.createBuryPoint("0",
                "0", "0", DeviceUtil.getInstance().generateRandomId()),
            param.toString()
        )
    }

    /**
     * Posts the article code with the chosen type and desc. articleCode is null when the dialog
     * was built without a bean.
     */
    private fun submitFeedback(feedbackType:Int, desc:String){
        val feedbackRequest = FeedbackRequest().apply {
            this.articleCode = this@FeedbackReportDialog.articleCode
            this.feedbackType = feedbackType
            this.desc = desc
        }
        LikeCommentManager.reportFeedback(feedbackRequest)
            .subscribe(object : BaseResponseSubscriberX<String?>() {
                override fun onSubscribe(disposable: Disposable) {}
                override fun onSuccess(t: String?) {
                    UINormalToast.makeText(mContext, R.string.report_success, 2000f).show()
                    // Only a successful report closes the dialog; on failure it stays open so
                    // another reason can be picked.
                    dismiss()
                }

                override fun onFailed(status: Int, msg: String, t: Throwable?) {
                    UINormalToast.makeText(mContext, msg, 2000f).show()
                }
            })
    }

    private fun setupClickListeners() {
        negativeFeedbackAdapter.apply {
            setItemClickListener(object : MBaseItemListener{
                override fun onItemClick(view: View, position: Int) {
                    // Positions follow the titleResIds order. In ad mode setupItems stops before
                    // index 2, so only cases 0 and 1 can be clicked.
                    when(position){
                        0->{
                            //不感兴趣
                            if(adMode){
                                sendAnalytics("9464",source)
                                UINormalToast.makeText(mContext, R.string.article_ad_lose_interest_desc, 2000f).show()
                                mRemoveListener?.onRemoved()
                                this@FeedbackReportDialog.dismiss()
                            }else{
                                val interceptor = LoginInterceptor()
                                InterceptorUtils.startSingle(interceptor,object :
                                    ActionTarget(mContext, 0){
                                    override fun execute() {
                                        sendAnalytics("9464",source)
                                        UINormalToast.makeText(mContext, R.string.article_lose_interest_desc, 2000f).show()
                                        mRemoveListener?.onRemoved()
                                        this@FeedbackReportDialog.dismiss()
                                    }
                                })
                            }
                        }
                        1->{
                            //内容质量差
                            if(adMode){
                                sendAnalytics("9465",source)
                                UINormalToast.makeText(mContext, R.string.article_ad_poor_content_quality_desc, 2000f).show()
                                mRemoveListener?.onRemoved()
                                this@FeedbackReportDialog.dismiss()
                            }else{
                                val interceptor = LoginInterceptor()
                                InterceptorUtils.startSingle(interceptor,object :
                                    ActionTarget(mContext, 0){
                                    override fun execute() {
                                        sendAnalytics("9465",source)
                                        UINormalToast.makeText(mContext, R.string.article_poor_content_quality_desc, 2000f).show()
                                        mRemoveListener?.onRemoved()
                                        this@FeedbackReportDialog.dismiss()
                                    }
                                })
                            }
                        }
                        // Opens a confirmation dialog: the left button only closes it, and the
                        // right button passes it to blockAuthor so it is dismissed once the block
                        // succeeds.
                        2->{
                            // 屏蔽作者
                            val interceptor = LoginInterceptor()
                            InterceptorUtils.startSingle(interceptor,object :
                                ActionTarget(mContext, 0){
                                override fun execute() {
                                    UINormalDialog.Builder(mContext)
                                        .setTitleResource(R.string.shield_author_confirm)
                                        .setContentResIdWithGravity(R.string.shield_author_tip, Gravity.LEFT)
                                        .setDoubleBtnResIds(
                                            R.string.think_over,
                                            R.string.confirm,
                                            object :
                                                BaseUIDialog.OnDoubleBtnClickListener<BaseUIDialog?>{
                                                override fun onLeftBtnClick(dialog: BaseUIDialog?) {
                                                    dialog?.dismiss()
                                                }

                                                override fun onRightBtnClick(dialog: BaseUIDialog?) {
                                                    blockAuthor(dialog)
                                                }
                                            })
                                        .build()
                                        .show()
                                }
                            })
                        }
                        // Replaces this list dialog with a new grid-mode report dialog for the
                        // same bean and source; the remove listener is not carried over to it.
                        3->{
                            //举报
                            dismiss()
                            FeedbackReportDialog(mContext, resourceBean, source,false,false)
                                .show()
                        }
                        else->{}
                    }
                }
            })
        }
        // The grid position indexes reportList directly to get the type and desc to submit.
        reportDetailAdapter.apply {
            setItemClickListener(object :MBaseItemListener{
                override fun onItemClick(view: View, position: Int) {
                    val type = reportList[position].type
                    val desc = reportList[position].desc
                    submitFeedback(type, desc)
                }
            })
        }
        binding2.apply {
            cancelButton.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * List mode builds rows from the parallel title/desc arrays and hides the views used only by
     * the grid; grid mode fills six report types and wires the adult-content text as a separate
     * report entry.
     */
    private fun setupItems() {
        negativeFeedbackList = mutableListOf()
        reportList = mutableListOf()
        if(useLinearLayout){
            for (index in titleResIds.indices) {
                val item = NegativeFeedbackBean()
                // Index 2 is the block-author row: in ad mode break ends the loop, so ads get only
                // rows 0 and 1, and the report row at index 3 is dropped as well.
                if(index == 2){
                     if(adMode){
                         break
                     }
                    val desc = String.format(mContext.resources.getString(titleResIds[index]), username)
                    item.title = desc
                }else{
                    item.title = mContext.resources.getString(titleResIds[index])
                }
                item.desc = mContext.resources.getString(descResIds[index])
                negativeFeedbackList.add(item)
            }
            negativeFeedbackAdapter.replaceData(negativeFeedbackList)
            // These views belong only to the grid report layout.
            binding2.apply {
                adultContentText.visibility = View.GONE
                reportContactText.visibility = View.GONE
                divider.visibility = View.GONE
            }
        }else{
            // Insertion order sets both the grid order and the reportList index that the click
            // handler reads.
            reportList.add(FeedbackReportBean.ReportType.ARTICLE_ADV)
            reportList.add(FeedbackReportBean.ReportType.ARTICLE_PORN)
            reportList.add(FeedbackReportBean.ReportType.ARTICLE_INCOMPLETE)
            reportList.add(FeedbackReportBean.ReportType.ARTICLE_HYPE)
            reportList.add(FeedbackReportBean.ReportType.ARTICLE_RUMOR)
            reportList.add(FeedbackReportBean.ReportType.ARTICLE_POLITICS)
            reportDetailAdapter.replaceData(reportList)
            // Adult content is not a grid cell; this text view shows its desc and submits its type
            // directly.
            binding2.adultContentText.apply {
                text = FeedbackReportBean.ReportType.ARTICLE_ADULT_CONTENT.desc
                setOnClickListener {
                    val type = FeedbackReportBean.ReportType.ARTICLE_ADULT_CONTENT.type
                    val desc = FeedbackReportBean.ReportType.ARTICLE_ADULT_CONTENT.desc
                    submitFeedback(type, desc)
                }
            }
        }
    }

    /**
     * Implemented by the caller to drop the item that this dialog was opened for.
     */
    interface OnClickDialogItem2RemoveListener {
        fun onRemoved()
    }

    /**
     * Left empty; window gravity, size and padding are set in onInitViews instead.
     */
    override fun adjustDisplayWindow() {
    }

    /**
     * Turns the window into a full-width, wrap-height sheet at the bottom, then inflates the
     * layout and stores its binding for the init setup.
     */
    override fun onInitViews() {
        setCanceledOnTouchOutside(true)
        // 设置宽高
        val window = window
        if (window != null) {
            window.run {
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.anim_normal_dialog)
                // Insets the content by 12dp on the left and right and 14dp at the bottom, with no
                // top inset.
                decorView.setPadding(DimenUtil.dip2px(mContext,12f), DimenUtil.dip2px(mContext,0f), DimenUtil.dip2px(mContext,12f), DimenUtil.dip2px(mContext,14f))
                // 获得对话框的布局参数
                val layoutParams = attributes
                // 设置对话框宽度
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // 设置对话框高度
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes = layoutParams
            }
        }
        setContentView(R.layout.widge_feed_back_report_dialog)
        // The cast relies on usesDataBinding returning true, so that mBinding is the binding for
        // this layout.
        binding2 = mBinding as WidgeFeedBackReportDialogBinding
    }

    override fun usesDataBinding(): Boolean {
        return true
    }

    /**
     * The event is posted after the base dismiss, once for each call, so the Cancel button, item
     * choices and network callbacks all report the dismissal.
     */
    override fun dismiss() {
        super.dismiss()
        postDismissEvent()
    }

    /**
     * Posts the shown event only after the base show has run.
     */
    override fun show() {
        super.show()
        postShowEvent()
    }

    /**
     * Should be set before the user picks a choice; a later call replaces the earlier listener.
     */
    fun setRemoveListener(listener: OnClickDialogItem2RemoveListener) {
        mRemoveListener = listener
    }
}
