/*
 * Resolves an ImageView's drawable through the skin resources, trying srcResId first and then
 * imageResId, and tints it when a tint id is present. setImageResource records the id and applies
 * at once, and loadFromAttributes reads nothing from the attributes and just applies. reset clears
 * all three ids.
 */
package com.sohu.lib_skin.inflaters.helpers;

import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

/**
 * 这个类是为了控件部分Apply。
 */
public class SkinCompatImageHelper2 extends SkinCompatHelper {
    private static final String TAG = "SkinCompatImageHelper2";

    private final ImageView view;
    private int imageResId = INVALID_ID;
    private int tintResId = INVALID_ID;
    private int srcResId = INVALID_ID;

    public SkinCompatImageHelper2(ImageView view) {
        this.view = view;
    }

    public void reset() {
        imageResId = INVALID_ID;
        srcResId = INVALID_ID;
        tintResId = INVALID_ID;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        applySkin();
    }

    public void setImageResource(int resId) {
        imageResId = resId;
        applySkin();
    }


    @Override
    public void applySkin() {
        // The method works on local copies and writes them back at the end, so the checked ids are
        // kept for the next apply.
        int imageResId = this.imageResId, srcResId = this.srcResId, tintResId = this.tintResId;
        srcResId = checkResourceId(srcResId);
        // src 优先，取不到时再用图像
        Drawable bg = null;
        if (srcResId != INVALID_ID)
            bg = SkinCompatResources.getDrawable(view.getContext(), srcResId);
        // The image id is used only when src gives no drawable, so when the src lookup succeeds,
        // imageResId is left unchecked.
        if (bg == null) {
            // 图像
            imageResId = checkResourceId(imageResId);
            if (imageResId != INVALID_ID) {
                bg = SkinCompatResources.getDrawable(view.getContext(), imageResId);
            }
        }
        if (bg != null) {
            this.tintResId = checkResourceId(tintResId);
            if (tintResId != INVALID_ID) {
                try {
                    // wrap plus mutate gives the drawable its own state, so the tint does not
                    // carry over to other uses of the same resource.
                    bg = DrawableCompat.wrap(bg).mutate();
                    view.setImageDrawable(bg);
                    DrawableCompat.setTintList(bg,
                            SkinCompatResources.getColorStateList(view.getContext(), tintResId));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }else{
               view.setImageDrawable(bg);
            }
        }
        this.imageResId = imageResId;
        this.srcResId = srcResId;
        this.tintResId = tintResId;

    }

}
