package com.yd.base.util.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 网络图片加载（Glide）；空地址不加载
 */
public class ImageLoadManager {
    private static final ImageLoadManager instance = new ImageLoadManager();

    public static ImageLoadManager getInstance() {
        return instance;
    }

    public void loadImage(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url) || imageView == null) return;
        Glide.with(imageView).load(url).into(imageView);
    }

    public void loadCircleImage(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url) || imageView == null) return;
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Large pictures are kept at their own size and fitted into the view.
     */
    public void loadBigImage(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url) || imageView == null) return;
        Glide.with(imageView).load(url).apply(new RequestOptions().fitCenter()).into(imageView);
    }
}
