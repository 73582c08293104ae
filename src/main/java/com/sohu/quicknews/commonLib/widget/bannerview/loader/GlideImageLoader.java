/*
 * Loads each banner image by casting its path to a String and handing it to the shared
 * image-loading utility, with a gray default drawable.
 */
package com.sohu.quicknews.commonLib.widget.bannerview.loader;

import android.content.Context;
import android.widget.ImageView;

import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path must be a String; any other type makes this cast throw ClassCastException.
        String imgPath = (String)path;
        ImageLoaderUtil.loadImage(MApplication.mContext,imgPath,imageView,R.drawable.default_img_gray);
    }
}
