/*
 * Plain holder for one image entry; cacheLayout reads its height and size.
 */
package com.sohu.quicknews.commonLib.widget.floatImages;

import com.sohu.commonLib.bean.ImageBean;

public class FloatImageInfo {
    public int height;
    public int size;
    public ImageBean image;
    public String url;
    public int index;

}
