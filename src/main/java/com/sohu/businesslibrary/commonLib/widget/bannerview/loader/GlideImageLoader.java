/*
 * Banner image loader that treats each path as a string and passes it, with the application
 * context and a gray default drawable, to the shared image-loading utility.
 */
package com.sohu.businesslibrary.commonLib.widget.bannerview.loader;

import android.content.Context;
import android.widget.ImageView;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any path that is not a String fails this cast with a ClassCastException.
        String img = (String) path;
        ImageLoaderUtil.loadImage(CommonLibrary.getInstance().getApplication(),
                img, imageView,
                R.drawable.default_img_gray, 8);
    }
}
