package com.sohu.businesslibrary.commonLib.widget.floatImages;

import com.sohu.businesslibrary.commonLib.bean.ImageBean;

/**
 * 单张图片信息
 * <p>
 * <p>
 */
public class ImageViewInfo {
    //图片地址
    public String imageUrl;
    /**
     * width, height and spacing drive FloatRecyclerViewAdapter's offsets and view type.
     */
    public ImageBean image;
    //图片宽度[px]
    public int width;
    //图片高度[px]
    public int height;
    //图片与前图片间隔距离[px]
    public int spacing;

}
