/*
 * Sets a view's layout height so that it keeps a width-to-height ratio. The width comes from the
 * caller, or, when the given width is negative, from the view's measured width after layout,
 * combined with the fixed wide-image ratio. The ImageView and ViewGroup overloads run the same
 * steps.
 */
package com.sohu.quicknews.commonLib.utils;

import android.view.ViewGroup;
import android.widget.ImageView;

public class AspectRatioUtil {
    public static void setHeightByRatio(final float derivedWidth, final float design_width, final float design_height, final ImageView imageView) {
        if (derivedWidth >= 0) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Height is the width scaled by design_height/design_width; e.g. width 360 with a
            // 750x420 design gives 201.6, which the int cast truncates to 201. A zero design_width
            // makes the float result infinite or NaN, which the cast turns into Integer.MAX_VALUE
            // or 0.
            float displayHeight = derivedWidth * design_height / design_width;
            layoutParams.height = (int) displayHeight;
            imageView.setLayoutParams(layoutParams);
        } else {
            // A negative width means no width is known yet. Posting defers the work until after
            // layout so getMeasuredWidth returns a real value. On this path the design_width and
            // design_height arguments are ignored, and the CdnImageUrls wide-image constants give
            // the ratio.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    float viewWidth = imageView.getMeasuredWidth();
                    float displayHeight = viewWidth * CdnImageUrls.ImageSizes.WIDE_IMAGE_HEIGHT / CdnImageUrls.ImageSizes.WIDE_IMAGE_WIDTH;
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.height = (int) displayHeight;
                    imageView.setLayoutParams(layoutParams);
                }
            });
        }
    }

    public static void setHeightByRatio(final float derivedWidth, final float design_width, final float design_height, final ViewGroup viewGroup) {
        if (derivedWidth >= 0) {
            ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
            float displayHeight = derivedWidth * design_height / design_width;
            layoutParams.height = (int) displayHeight;
            viewGroup.setLayoutParams(layoutParams);
        } else {
            // Same deferred path as the ImageView overload: the view's measured width is used with
            // the wide-image constants, not with the passed design size.
            viewGroup.post(new Runnable() {
                @Override
                public void run() {
                    float viewWidth = viewGroup.getMeasuredWidth();
                    float displayHeight = viewWidth * CdnImageUrls.ImageSizes.WIDE_IMAGE_HEIGHT / CdnImageUrls.ImageSizes.WIDE_IMAGE_WIDTH;
                    ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                    layoutParams.height = (int) displayHeight;
                    viewGroup.setLayoutParams(layoutParams);
                }
            });
        }
    }
}
