/*
 * A Glide bitmap transformation that returns a grayscale copy of the image. It does not use the
 * pool or the requested size: each pixel is weighted into one grey level and written to a new
 * bitmap of the same dimensions.
 */
package com.sohu.commonLib.utils.imageloadutil;

import android.graphics.Bitmap;

import java.security.MessageDigest;

/**
 * Glide 灰色转换
 */
public class GrayscaleTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        return toGrayscale(bitmap);
    }

    private Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();
        // RGB_565 has no alpha channel, so transparent areas of the source come out opaque.
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        int[] pixels = new int[width * height];
        //获取原始位图像素
        bmpOriginal.getPixels(pixels, 0, width, 0, 0, width, height);
        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];
                //分离三原色
                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);
                //转化成灰度像素
                grey = (int) ((float) red * 0.3 + (float) green * 0.59 + (float) blue * 0.11);
                // The weighted sum becomes red, green and blue, with alpha set to opaque. A pure
                // red pixel (255, 0, 0) gives 76.5, truncated to 76, and is packed as 0xFF4C4C4C.
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[width * i + j] = grey;
            }
        }
        //新建图片
        bmpGrayscale.setPixels(pixels, 0, width, 0, 0, width, height);
        return bmpGrayscale;
    }

    /**
     * 缓存键不写入任何内容
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
