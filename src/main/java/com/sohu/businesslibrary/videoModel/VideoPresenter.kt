/*
 * Drives the video-land list. loadVideo stores an article code and channel id that
 * buildListRequest places into the scene parameters of list requests, while loadArticle fetches an
 * article's detail and hands it to the view as a ResourceBean for loading related videos, falling
 * back to a plain list load on failure. An event of type 138 triggers a task-reward request whose
 * result can raise the cached user's gold and shows a dialog. Every subscription is registered
 * with requestController.
 */
package com.sohu.businesslibrary.videoModel

import com.sohu.businesslibrary.articleModel.iPersenter.VerticalVideoPresenter
import com.sohu.businesslibrary.articleModel.iView.VerticalVideoView
import com.sohu.businesslibrary.articleModel.manager.ArticleParamManager
import com.sohu.businesslibrary.articleModel.net.ArticleNetworkManager
import com.sohu.businesslibrary.commonLib.bean.ArticleBean
import com.sohu.businesslibrary.commonLib.bean.ArticleDetailBean
import com.sohu.businesslibrary.commonLib.bean.ResourceBean
import com.sohu.businesslibrary.commonLib.bean.WithdrawTaskRewardBean
import com.sohu.businesslibrary.commonLib.bean.request.ArticleDetailRequest
import com.sohu.businesslibrary.commonLib.bean.request.ArticleListRequest
import com.sohu.businesslibrary.commonLib.bean.request.SceneParam
import com.sohu.businesslibrary.commonLib.bean.request.WithdrawTaskRewardRequest
import com.sohu.commonLib.constant.Constants
import com.sohu.commonLib.event.BaseEvent
import com.sohu.commonLib.manager.UserInfoManager
import com.sohu.commonLib.net.base.BaseResponseSubscriberX
import com.sohu.commonLib.utils.DeviceUtil
import com.sohu.commonLib.utils.LogUtil
import com.sohu.privacypolicylibrary.PrivacyPolicyManager
import com.sohu.privacypolicylibrary.PrivacyPolicyType
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class VideoPresenter(mView: VideoView) : VerticalVideoPresenter(mView, false) {

    /**
     * Set only by setArticleParams and kept between loads, so every list request reuses the last
     * code and channel; before loadVideo they are the empty string and 0.
     */
    private var articleCode: String = ""
    private var channelId: Int = 0

    private fun setArticleParams(articleCode: String, channelId: Int) {
        this.articleCode = articleCode
        this.channelId = channelId
    }

    private fun rewardTask(taskId: Int) {
        val request = WithdrawTaskRewardRequest().apply {
            setTaskId(taskId)
        }
        ArticleNetworkManager.withdrawTaskReward(request)
            .subscribe(object : BaseResponseSubscriberX<WithdrawTaskRewardBean?>() {

                override fun onSubscribe(d: Disposable) {
                    requestController.addDisposable(d)
                }

                override fun onSuccess(bean: WithdrawTaskRewardBean?) {
                    if (bean == null) return
                    // Gold is added to the cached user only when addType is 1; the dialog below is
                    // shown for any non-null bean.
                    if (UserInfoManager.getUserInfo() != null && bean.addType == 1) {
                        val userInfo = UserInfoManager.getUserInfo()
                        userInfo.gold = userInfo.gold + bean.addCount
                    }
                    (view as VerticalVideoView).showRewardDialog(bean, taskId)
                }

                // Failures are dropped: no message and no retry.
                override fun onFailed(code: Int, errorMessage: String, e: Throwable?) {}
            })
    }

    override fun getSpm(): String {
        // Personalized recommendation on gives SPM_MORE, off gives SPM_MORE_TD.
        return if (PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_PERSONALIZED_RECOMMEND_ENABLE)) {
            SPM_MORE
        } else {
            SPM_MORE_TD
        }
    }

    override fun buildListRequest(spm: String?, upRefresh: Boolean): ArticleListRequest? {
        val request = ArticleListRequest()
        recordSpmParams(spm, upRefresh)
        val sceneParams = ArrayList<SceneParam>(1).apply {
            val param = SceneParam().apply {
                setExt(SceneParam.ExtParam().apply {
                    setArticleCode(this@VideoPresenter.articleCode)
                    setChannelId(this@VideoPresenter.channelId)
                })
                setSpm(spm)
                // Requests under SPM_VIDEO always ask for page 1; other spm values use the
                // exposure count ArticleParamManager holds for them.
                page = if (spm == SPM_VIDEO) 1 else ArticleParamManager.getExposeCount(spm)
            }
            add(param)
        }
        request.setSceneParam(sceneParams)
        // A fresh random id is generated for each request built.
        request.setPvId(DeviceUtil.getInstance().generateRandomId())
        return request
    }

    override fun onEvent(baseEvent: BaseEvent) {
        when (baseEvent.eventType) {
            // Other event types are ignored.
            138 -> rewardTask(10010)
            else -> {}
        }
    }

    override fun loadArticleDetailFrom(articleCode: String?, from: Int) {
        val detailRequest = ArticleDetailRequest().apply {
            setArticleCode(articleCode)
            setFrom(from)
        }
        ArticleNetworkManager.getArticleDetail(detailRequest)
            .subscribe(object : BaseResponseSubscriberX<ArticleDetailBean>() {

                override fun onSuccess(obj: ArticleDetailBean) {
                    (view as VideoView).run {
                        val articleBean = ArticleBean().apply {
                            setCover(obj.cover)
                            setAuthorInfo(obj.authorInfo)
                            setVideoInfo(obj.videoInfo)
                            setShareInfo(obj.shareInfo)
                            setTitle(obj.title)
                            setCode(obj.code)
                            setPublishTime(obj.publishTime)
                        }
                        // The detail is repackaged as a list item: the article fields copied
                        // above, this detail request's request id, and the detail's channel id all
                        // go to the view.
                        prepareLoadRelativeVideo(
                            resourceBean = ResourceBean().apply {
                                setArticleBean(articleBean)
                                code = obj.code
                                setResourceType(1)
                                displayType = 8
                                requestId = detailRequest.requestId
                                setOpenType(Constants.OpenType.VIDEO.value)
                                // This sets the id on the same articleBean already attached above.
                                articleBean.id = obj.id
                            },
                            channelId = obj.channelId
                        )
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    requestController.addDisposable(d)
                }

                override fun onFailed(code: Int, errorMessage: String, e: Throwable?) {
                    // After logging any throwable, the screen still gets content through
                    // loadVideos(true).
                    e?.run { LogUtil.logThrowable(this) }
                    loadVideos(true)
                }
            })
    }

    fun refreshList() {
        loadVideos(false)
    }

    fun loadVideo(articleCode: String, channelId: Int) {
        // The params must be stored before loadVideosForSpm so that buildListRequest reads the new
        // code and channel.
        setArticleParams(articleCode, channelId)
        loadVideosForSpm(true, SPM_VIDEO)
    }

    fun loadArticle(id: String, from: Int) {
        loadArticleDetailFrom(id, from)
    }

    companion object {
        /**
         * SPM_VIDEO is public; the other two are reached only through getSpm.
         */
        const val SPM_VIDEO: String = "smzx.video-land.fd"
        private const val SPM_MORE = "smzx.video-land.fd-more"
        private const val SPM_MORE_TD = "smzx.video-land.fd-more-td"
    }
}
