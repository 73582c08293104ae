/*
 * Sets a view's height so it keeps an image's aspect ratio, with one overload for ImageView and
 * one for ViewGroup that share the same logic. When a known width is passed, the height is
 * computed at once. A negative width defers the work with post until the view has been measured,
 * and then uses the default big-picture ratio from CloudPictureUtil.
 */
package com.sohu.quicknews.commonLib.utils;

import android.view.ViewGroup;
import android.widget.ImageView;

public class ImagerAdapterSizeUtil {
    public static void adapterSize(final float heightW,final float imgWidth,final float imgHeight, final ImageView imageView) {
        // A width of zero counts as known and gives a height of 0.
        if (heightW >= 0) {
            android.view.ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Scales the given width by imgHeight/imgWidth and truncates the result to int; for
            // example, width 720 with a 16×9 image gives 720*9/16 = 405.
            layoutParams.height = (int) (heightW * imgHeight / imgWidth);
            imageView.setLayoutParams(layoutParams);
        } else {
            // 宽度未知时，等布局完成后按默认大图比例计算高度
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    // Runs after layout, so the measured width is the real one; imgWidth and
                    // imgHeight are ignored on this path.
                    float width = imageView.getMeasuredWidth();
                    ViewGroup.LayoutParams para = imageView.getLayoutParams();
                    float p1 = width * CloudPictureUtil.CloudPicture.BIGPIC_Item_ImageHigh / CloudPictureUtil.CloudPicture.BIGPIC_Item_ImageWidth;
                    para.height = (int) p1;
                    imageView.setLayoutParams(para);
                }
            });
        }
    }
    public static void adapterSize(final float heightW,final float imgWidth,final float imgHeight, final ViewGroup imageView) {
        if (heightW >= 0) {
            android.view.ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Same ratio rule as the ImageView overload, applied to the container's layout params.
            layoutParams.height = (int) (heightW * imgHeight / imgWidth);
            imageView.setLayoutParams(layoutParams);
        } else {
            // 宽度未知时，等布局完成后按默认大图比例计算高度
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    float width = imageView.getMeasuredWidth();
                    ViewGroup.LayoutParams para = imageView.getLayoutParams();
                    float p1 = width * CloudPictureUtil.CloudPicture.BIGPIC_Item_ImageHigh / CloudPictureUtil.CloudPicture.BIGPIC_Item_ImageWidth;
                    para.height = (int) p1;
                    imageView.setLayoutParams(para);
                }
            });
        }
    }
}
