/*
 * Plain, mutable data holder pairing a decoded Bitmap with a mime string.
 */
package com.sohu.quicknews.userModel.passport.bean;

import android.graphics.Bitmap;

/**
 * 图形验证码
 */
public class PictureCodeResponse {
    public Bitmap content;
    public String mime;
}
