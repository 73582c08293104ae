/*
 * Loads video data for the video-land screen: a single video by article code, related videos for
 * an article and channel, and an endless short-video list. getLandVideo fetches the article body,
 * wraps it in a ResourceBean and hands it with its channel id to the view's
 * prepareLoadRelativeVideo. If that fetch fails, it requests the list through getVideoData(true)
 * instead. getRelativeVideo stores the article code and channel id, and setRequestParam copies
 * them into the ext parameters of every later list request, including those from getInfiniteVideo,
 * until the next getRelativeVideo call replaces them.
 */
package com.sohu.quicknews.videoModel

import com.sohu.commonLib.bean.ArticleBean
import com.sohu.commonLib.bean.ArticleDetailBean
import com.sohu.commonLib.bean.ResourceBean
import com.sohu.commonLib.bean.request.ArticleDetailRequest
import com.sohu.commonLib.bean.request.ArticleListRequest
import com.sohu.commonLib.bean.request.SceneParam
import com.sohu.commonLib.utils.DeviceUtil
import com.sohu.commonLib.utils.LogUtil
import com.sohu.commonLib.utils.prefs.UserPrefs
import com.sohu.quicknews.articleModel.iPersenter.VerticalVideoPresenter
import com.sohu.quicknews.articleModel.manager.ArticleParamManager
import com.sohu.quicknews.articleModel.net.ArticleNetworkManager
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class VideoPresenter(mView: VideoView) : VerticalVideoPresenter(mView) {

    /**
     * Both are written only by setRelativeData. Until the first related-video request they stay
     * empty and 0, and those values go into requests.
     */
    private var mArticleCode: String = ""
    private var mChannelId = 0

    companion object {
        /**
         * getSpm chooses between SPM and SPM_REC. SPM_RELATIVE is public, and setRequestParam
         * compares against it to pick the page.
         */
        private const val SPM = "smzx.video-land.fd-more-td"
        private const val SPM_REC = "smzx.video-land.fd-more"
        const val SPM_RELATIVE = "smzx.video-land.fd"
    }

    private fun setRelativeData(articleCode: String, channelId: Int) {
        mArticleCode = articleCode
        mChannelId = channelId
    }

    /**
     * 加载关联视频
     */
    fun getRelativeVideo(articleCode: String, channelId: Int) {
        // The values must be stored before the list load, because setRequestParam reads them while
        // building the request.
        setRelativeData(articleCode, channelId)
        getVideoData(true, SPM_RELATIVE)
    }

    /**
     * 加载无限短视频
     */
    fun getInfiniteVideo() {
        getVideoData(false)
    }

    fun getLandVideo(id: String) {
        getVideoById(id)
    }

    override fun getVideoById(id: String?) {
        val request = ArticleDetailRequest()
        request.articleCode = id
        ArticleNetworkManager.loadArticleBody(request)
                .subscribe(object : BaseResponseSubscriberX<ArticleDetailBean>() {
                    override fun onSubscribe(d: Disposable) {
                        // Registers the subscription with rxController alongside the presenter's
                        // other calls.
                        rxController.addRxCall(d)
                    }

                    override fun onSuccess(result: ArticleDetailBean) {
                        val articleBean = ArticleBean()
                        articleBean.cover = result.cover
                        articleBean.authorInfo = result.authorInfo
                        articleBean.videoInfo = result.videoInfo
                        articleBean.shareInfo = result.shareInfo
                        articleBean.title = result.title
                        articleBean.code = result.code

                        val resourceBean = ResourceBean()
                        resourceBean.articleBean = articleBean
                        resourceBean.code = result.code
                        resourceBean.resourceType = 1
                        resourceBean.displayType = 8
                        // The request id is read from the request object when the response
                        // arrives, not set here.
                        resourceBean.requestId = request.requestId
                        resourceBean.articleBean.id = result.id
                        (mView as VideoView).prepareLoadRelativeVideo(resourceBean, result.channelId)
                    }

                    override fun onFailed(code: Int, errorMessage: String, e: Throwable?) {
                        if (e != null) {
                            LogUtil.printException(e)
                        }
                        getVideoData(true)
                    }
                })
    }

    override fun setRequestParam(spm: String): ArticleListRequest {
        val request = ArticleListRequest()
        // addSuperpositionData runs for every spm before the scene parameter is built.
        addSuperpositionData(spm)
        val sceneParams: MutableList<SceneParam> = ArrayList(1)
        val extParam = SceneParam.ExtParam()
        extParam.articleCode = mArticleCode
        extParam.channelId = mChannelId
        val sceneParam = SceneParam()
        // Related-video requests always ask for page 1. Any other spm takes the page that
        // ArticleParamManager tracks for that spm.
        if (spm.equals(SPM_RELATIVE)) {
            sceneParam.page = 1
        } else {
            sceneParam.page = ArticleParamManager.getChannelPage(spm)
        }
        sceneParam.spm = spm
        sceneParam.ext = extParam
        sceneParams.add(sceneParam)
        request.sceneParam = sceneParams
        request.pvId = DeviceUtil.getInstance().generatePvId()
        return request
    }

    override fun getSpm(): String {
        val spm: String
        val userPrefs = UserPrefs.getInstance()
        // When personalized recommendation is enabled, the spm without the "-td" suffix is used.
        spm = if (userPrefs.isPersonalizedRecommendEnable) {
            SPM_REC
        } else {
            SPM
        }
        return spm
    }
}
