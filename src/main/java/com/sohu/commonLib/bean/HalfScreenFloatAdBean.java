/*
 * Maps a half-screen float ad reply onto an outer holder and a nested HalfScreenFloatAd with eight
 * string fields. The JSON key that fills the outer field differs from the field's own name, and
 * the annotation supplies that key. The nested class has plain getters and setters, with no
 * checks, defaults or URL handling.
 */
package com.sohu.commonLib.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class HalfScreenFloatAdBean {

    /**
     * title	标题
     img	主图（固定宽578高382）
     desc	描述
     tag	广告标签
     actionImg	推广小图，方形（固定宽高62）
     actionButton	立即下载按钮文案
     buttonLeft	热的时候按钮
     buttonRight	广的时候按钮
     */

    @JSONField(name = "halfScreenConfig")
    private HalfScreenFloatAd halfScreenFloatAd;

    /**
     * Returns null when the reply had no "halfScreenConfig" object, so callers must check it
     * before reading nested fields.
     */
    public HalfScreenFloatAd getHalfScreenFloatAd() {
        return halfScreenFloatAd;
    }

    public void setHalfScreenFloatAd(HalfScreenFloatAd halfScreenFloatAd) {
        this.halfScreenFloatAd = halfScreenFloatAd;
    }

    /**
     * A static nested class, so it can be created and deserialized without an outer instance. Its
     * fields match the keys listed in the notes above.
     */
    public static class HalfScreenFloatAd{
        /**
         * Both this and actionImg are stored raw. Any fixed size in the notes is a server-side
         * expectation, and nothing here enforces it.
         */
        private String actionButton;
        private String actionImg;
        /**
         * This and buttonRight are two separate button texts. Nothing here chooses between them.
         */
        private String buttonLeft;
        private String buttonRight;
        private String desc;
        private String img;
        private String tag;
        private String title;

        public String getActionButton() {
            return actionButton;
        }

        public String getActionImg() {
            return actionImg;
        }

        public String getButtonLeft() {
            return buttonLeft;
        }

        public String getButtonRight() {
            return buttonRight;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public void setActionButton(String actionButton) {
            this.actionButton = actionButton;
        }

        public void setActionImg(String actionImg) {
            this.actionImg = actionImg;
        }

        public void setButtonLeft(String buttonLeft) {
            this.buttonLeft = buttonLeft;
        }

        public void setButtonRight(String buttonRight) {
            this.buttonRight = buttonRight;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
