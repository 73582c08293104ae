/*
 * Sends the analytics of a vertical video item on the video-land page: a page view built from the
 * item's article, and, for items whose article carries video info, named events and play durations
 * with extra JSON properties. Each method builds a bury point with
 * DataAnalysisUtil.createBuryPoint from the page name, a module name and the item position, then
 * sends it through DataAnalysisUtil.
 */
package com.sohu.businesslibrary.videoModel

import android.content.Context
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.sohu.businesslibrary.articleModel.adapter.viewholder.BaseVerticalVideoViewHolder
import com.sohu.businesslibrary.articleModel.adapter.viewholder.VerticalVideoViewHolderX
import com.sohu.businesslibrary.commonLib.utils.BuryUtil
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil
import com.sohu.shdataanalysis.pub.bean.PageInfoBean

class VideoLandViewHolder(
    aContext: Context,
    parent: ViewGroup,
    playListener: BaseVerticalVideoViewHolder.PlayListener,
    position: Int,
    tabType: String
) : VerticalVideoViewHolderX(aContext, parent, playListener, position, tabType) {

    override fun trackPageView() {
        val pageName = "video-land"
        // The module name is the spm after its first 16 characters; an spm shorter than 16 is used
        // whole, and a null or empty one gives video. A 20-character spm yields its last 4
        // characters.
        val moduleName = itemBean.spm?.takeIf { it.isNotEmpty() }?.run {
            substring(if (length >= 16) 16 else 0, length)
        } ?: "video"
        // The position is sent one-based here: position 0 becomes 1.
        val bean = DataAnalysisUtil.createBuryPoint(pageName, moduleName, (position + 1).toString(), "")
        itemBean.articleBean.run {
            DataAnalysisUtil.sendEvent(
                PageInfoBean(
                    id.toString(),
                    title,
                    authorInfo.id,
                    itemBean.contentType.toString(),
                    url,
                    itemBean.requestId
                ),
                bean
            )
        }
    }

    override fun trackEvent(eventName: String?) {
        val pageName = "video-land"
        val moduleName = "fd"
        // Items without video info send nothing.
        if (itemBean?.articleBean?.videoInfo != null) {
            val bean =
                DataAnalysisUtil.createBuryPoint(pageName, moduleName,  "" + position, "")
            val jsonObject = JsonObject().apply {
                addProperty("scm", itemBean.scm)
                addProperty("id", itemBean.articleBean?.id)
                addProperty("request_id", itemBean.requestId)
            }
            val ext = BuryUtil.buildResourceJsonWithExtras(itemBean, jsonObject)
            DataAnalysisUtil.sendEventWithExt(eventName, bean, null, ext)
        }
    }

    override fun trackPlayDuration(eventName: String?, duration: Long) {
        val pageName = "video-land"
        val moduleName = "fd"
        if (itemBean?.articleBean?.videoInfo != null) {
            val bean =
                DataAnalysisUtil.createBuryPoint(pageName, moduleName,"" + position, "")
            val jsonObject = JsonObject().apply {
                // Duration is sent as a string under time, alongside scm and request_id; unlike
                // trackEvent, no id property is added.
                addProperty("time", duration.toString())
                addProperty("scm", itemBean.scm)
                addProperty("request_id", itemBean.requestId)
            }
            val ext = BuryUtil.buildResourceJsonWithExtras(itemBean, jsonObject)
            DataAnalysisUtil.sendEventWithExt(eventName, bean, null, ext)
        }
    }

}
