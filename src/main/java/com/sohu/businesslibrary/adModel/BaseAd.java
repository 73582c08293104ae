/*
 * Common contract for ads: exposure, click and download tracking plus item click handling.
 * ActionType gives the numeric codes for what a click does, and AdLoadMessage holds a load id and
 * a position.
 */
package com.sohu.businesslibrary.adModel;

public interface BaseAd {
    void expose();

    void trackClick();

    void trackDownloadStart();

    void trackDownloadEnd();

    void itemClick();

    /**
     * getValue returns the fixed codes 1 to 4 in declaration order.
     */
    enum ActionType
    {
        ACTION_TYPE_WEBVIEW(1),//网页
        ACTION_TYPE_DOWNLOAD(2),//下载
        ACTION_TYPE_DEEPLINK(3),//跳转三方
        ACTION_TYPE_BROWSER(4);//使用浏览器

        private int value;

        ActionType(int value){
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    class AdLoadMessage{
        private String adLoadId;
        private int position;

        public AdLoadMessage() {
        }

        public String getAdLoadId() {
            return adLoadId;
        }

        public int getPosition() {
            return position;
        }

        public void setAdLoadId(String adLoadId) {
            this.adLoadId = adLoadId;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
