/*
 * Holds process-wide video playback flags and the last playing tab in one shared instance; the
 * fields are independent values with plain getters and setters and no logic linking them.
 */
package com.sohu.businesslibrary.commonLib.utils;

public class VideoPlayStateManager {

    /**
     * Playback state codes are the strings "0" to "3", so compare them with equals rather than ==.
     */
    public static final String STATE_IDLE = "0";
    public static final String STATE_PLAYING = "1";
    public static final String STATE_PAUSED = "2";
    public static final String STATE_ENDED = "3";

    private boolean availablePlay;

    //ViewPager 滑动后
    private boolean viewPagerChanged;
    private boolean showMobileNetworkToast;
    //上一次的视频播放TAB
    private String lastPlayVideoTab;

    private static VideoPlayStateManager instance;

    /**
     * The instance is created on the first call without locking, and every later call returns that
     * same instance.
     */
    public static VideoPlayStateManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayStateManager();
        }
        return instance;
    }

    public String getLastPlayVideoTab() {
        return lastPlayVideoTab;
    }

    public boolean isAvailablePlay() {
        return availablePlay;
    }

    public boolean isShowMobileNetworkToast() {
        return showMobileNetworkToast;
    }

    public boolean isViewPagerChanged() {
        return viewPagerChanged;
    }

    public void setAvailablePlay(boolean availablePlay) {
        this.availablePlay = availablePlay;
    }

    public void setLastPlayVideoTab(String lastPlayVideoTab) {
        this.lastPlayVideoTab = lastPlayVideoTab;
    }

    public void setShowMobileNetworkToast(boolean showMobileNetworkToast) {
        this.showMobileNetworkToast = showMobileNetworkToast;
    }

    public void setViewPagerChanged(boolean viewPagerChange) {
        this.viewPagerChanged = viewPagerChange;
    }

}
