/*
 * View contract for the video-land screen: it turns the inherited setVideoContentById into a no-op
 * and receives related-video items through prepareLoadRelativeVideo instead.
 */
package com.sohu.businesslibrary.videoModel

import com.sohu.businesslibrary.articleModel.iView.VerticalVideoView
import com.sohu.businesslibrary.commonLib.bean.ResourceBean

interface VideoView : VerticalVideoView {

    override fun setVideoContentById(bean: ResourceBean?) {
        //do nothing;
    }

    fun prepareLoadRelativeVideo(resourceBean: ResourceBean, channelId: Int)

}
