/*
 * Lets the ad code ask its host player for the current playback position.
 */
package com.sohu.mptv.ad.sdk.module.api;

public interface NativeAdVideoListener {


    /**
     * 这个接口用于获取当前视频播放的播放时间
     *
     * @return 获取播放器的当前播放的位置
     */
    public int getCurrentPlayTime();

}
