/*
 * Plain data for one image: its news id, relative top, on-screen size and image bean.
 */
package com.sohu.quicknews.commonLib.widget.floatImages;

import com.sohu.commonLib.bean.ImageBean;

public class ImageViewInfo {
    /**
     * 图片所属的新闻id
     */
    public String newsId;
    /**
     * 图片的相对位置
     */
    public int top;
    /**
     * 图片的屏幕宽度
     */
    public int width;
    /**
     * 图片的屏幕高度
     */
    public int height;
    /**
     * 图片的真实信息,bean类里
     */
    public ImageBean imageBean;
}
