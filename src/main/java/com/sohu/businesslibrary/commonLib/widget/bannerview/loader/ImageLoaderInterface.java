package com.sohu.businesslibrary.commonLib.widget.bannerview.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * Banner的图片加载必须实现的接口
 */
public interface ImageLoaderInterface<T extends View> extends Serializable{

    /**
     * 加载图片的时候调用
     */
    void displayImage(Context context, Object path, T imageView);


    /**
     * 创建ImageView
     */
    T createImageView(Context context);
}
