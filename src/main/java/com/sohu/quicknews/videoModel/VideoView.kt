/*
 * Declares the view callback that receives a loaded video with its channel id, and gives
 * setVideoContentById an empty default.
 */
package com.sohu.quicknews.videoModel

import com.sohu.commonLib.bean.ResourceBean
import com.sohu.quicknews.articleModel.iView.VerticalVideoView

interface VideoView : VerticalVideoView {
    fun prepareLoadRelativeVideo(resourceBean: ResourceBean, channelId: Int)
    override fun setVideoContentById(resourceBean: ResourceBean?) {}
}
