/*
 * Reports analytics for one item in the video-land list. The event and play-time reports build a
 * bury record tagged "fd" with the item's zero-based position, and send scm and request id as
 * extra JSON. The attach-to-window report derives a spm tag and sends the article's id, title,
 * author id, content type, url and request id with a one-based position. The two event reports
 * return without sending anything when the resource, its article or its video info is null.
 */
package com.sohu.quicknews.videoModel

import android.content.Context
import android.view.ViewGroup

import com.google.gson.JsonObject
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil
import com.sohu.quicknews.articleModel.adapter.viewholder.BaseVerticalVideoViewHolder
import com.sohu.quicknews.articleModel.adapter.viewholder.VerticalVideoViewHolderX
import com.sohu.quicknews.commonLib.FloatingRedPacketView
import com.sohu.shdataanalysis.pub.bean.PageInfoBean

class VideoLandViewHolder : VerticalVideoViewHolderX {
    constructor(aContext: Context, parent: ViewGroup, floatingRedPacketView: FloatingRedPacketView, playListener: BaseVerticalVideoViewHolder.PlayListener) : super(aContext, parent, floatingRedPacketView, playListener)

    override fun reportEvent(code: String?) {
        if (mResourceBean == null || mResourceBean.articleBean == null || mResourceBean.articleBean.videoInfo == null) return
        val pageInfoBean = DataAnalysisUtil.getBury("video-land", "fd",mItemPosition.toString()+ "","")
        val jsonObject = JsonObject()
        jsonObject.addProperty("scm", mResourceBean.scm)
        jsonObject.addProperty("id", mResourceBean.articleBean?.id)
        jsonObject.addProperty("request_id", mResourceBean.requestId)
        // The JSON built above is passed through assembleExt together with the resource bean.
        DataAnalysisUtil.event(code,pageInfoBean,null,DataAnalysisUtil.assembleExt(mResourceBean,jsonObject))
    }

    override fun reportPlayTimeEvent(code: String?,time: Long) {
        if (mResourceBean == null || mResourceBean.articleBean == null || mResourceBean.articleBean.videoInfo == null) return
        val pageInfoBean = DataAnalysisUtil.getBury("video-land", "fd",mItemPosition.toString()+ "","")
        val jsonObject = JsonObject()
        // Unlike reportEvent, this payload carries the play time as a string and has no article
        // id.
        jsonObject.addProperty("time",time.toString())
        jsonObject.addProperty("scm", mResourceBean.scm)
        jsonObject.addProperty("request_id", mResourceBean.requestId)
        DataAnalysisUtil.event(code, pageInfoBean, null,DataAnalysisUtil.assembleExt(mResourceBean,jsonObject))
    }

    override fun reportAttachToWindow() {
        var spm = mResourceBean.spm
        // A missing or empty spm falls back to "video". A spm of 16 or more characters keeps only
        // what follows its first 16, so a 20-character spm keeps its last 4.
        if (spm.isNullOrEmpty()) {
            spm = "video"
        } else if (spm.length >= 16) {
            spm = spm.substring(16, spm.length)
        }
        // The position is offset by one here, while the two event reports send mItemPosition
        // unchanged.
        val pageInfoBean = DataAnalysisUtil.getBury("video-land", spm,(mItemPosition+1).toString()+"","")
        DataAnalysisUtil.ev(PageInfoBean(
                mResourceBean.articleBean.id.toString(),
                mResourceBean.articleBean.title,
                mResourceBean.articleBean.authorInfo.id,
                mResourceBean.contentType.toString(),
                mResourceBean.articleBean.url,
                mResourceBean.requestId
        ), pageInfoBean)
    }
}
