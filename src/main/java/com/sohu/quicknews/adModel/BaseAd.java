package com.sohu.quicknews.adModel;

/**
 * Declares the reporting hooks an ad item exposes: inner-page open, exposure, click, and APK
 * download start and end. It also nests a plain holder pairing a load id with a feed position, and
 * an enum of click action kinds with their integer codes.
 */
public interface BaseAd {

    /**
     * 上报打开内页
     */
    void itemClick();

    /**
     * 上报曝光
     */
    void expose();

    /**
     * 上报点击
     */
    void trackClick();

    /***
     * 上报apk开始下载
     */
    void trackDownloadStart();

    /**
     * 上报apk下载结束
     */
    void trackDownloadEnd();

    public static class AdLoadMessage {
        private String adLoadId;
        private int position;

        public String getAdLoadId() {
            return adLoadId;
        }

        public void setAdLoadId(String mAdLoadId) {
            this.adLoadId = mAdLoadId;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int mPosition) {
            this.position = mPosition;
        }

    }

    public enum  ActionType{
        ACTION_TYPE_WEBVIEW(1),         //H5
        ACTION_TYPE_DOWNLOAD(2),        //下载
        ACTION_TYPE_DEEPLINK(3),        //跳转到外部APP
        ACTION_TYPE_BROWSER(4);         //跳转到浏览器
        /**
         * The default 0 is always overwritten by the constructor, so every constant carries its
         * listed code, from 1 to 4.
         */
        private int value = 0;
        private ActionType(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

}
