package com.sohu.quicknews.userModel.bean;

/**
 * 上传头像后返回的图片地址
 */
public class UserHeadPictureBean {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
