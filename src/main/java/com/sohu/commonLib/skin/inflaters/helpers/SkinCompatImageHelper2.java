/*
 * Keeps an ImageView's image in step with the active skin by storing resource ids instead of
 * drawables. The ids come from XML in loadFromAttributes or from setImageResource. applySkin
 * resolves them again through SkinCompatResources, so a skin change can swap in that skin's
 * version. resetRes clears all three ids without touching the view.
 */
package com.sohu.commonLib.skin.inflaters.helpers;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.sohu.commonlibrary.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

public class SkinCompatImageHelper2 extends SkinCompatHelper {
    private static final String TAG = SkinCompatImageHelper2.class.getSimpleName();

    /**
     * Zero in any of these ids means none. srcCompat takes precedence over src.
     */
    private int mSrcCompatResId = 0;
    private int mSrcResId = 0;
    private int mTintResID = 0;

    private final ImageView mView;

    public SkinCompatImageHelper2(ImageView view) {
        mView = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = null;
        try {
            a = mView.getContext().obtainStyledAttributes(attrs, R.styleable.SkinCompatImageView2, defStyleAttr, 0);

            mSrcResId = a.getResourceId(R.styleable.SkinCompatImageView2_android_src, 0);
            mSrcCompatResId = a.getResourceId(R.styleable.SkinCompatImageView2_srcCompat, 0);
            mTintResID = a.getResourceId(R.styleable.SkinCompatImageView2_android_tint, 0);

        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            if (a != null) {
                a.recycle();
            }
        }
        applySkin();
    }

    /**
     * The src id changes and the srcCompat id is cleared, so applySkin shows the requested image.
     */
    public void setImageResource(int resId) {
        mSrcResId = resId;
        mSrcCompatResId = 0;
        applySkin();
    }


    /**
     * Clears only the stored ids. The view keeps its current drawable, and a later applySkin with
     * all ids zero sets nothing.
     */
    public void resetRes() {
        mSrcResId = 0;
        mSrcCompatResId = 0;
        mTintResID=0;
    }

    @Override
    public void applySkin() {
        int srcResId = mSrcResId;
        int srcCompatResId = mSrcCompatResId;
        int tint = mTintResID;
        srcCompatResId = checkResourceId(srcCompatResId);
        Drawable drawable = null;
        // srcCompat is tried first. src is used only when the checked srcCompat id is zero or its
        // drawable comes back null.
        if (srcCompatResId != 0) {
            drawable = SkinCompatResources.getDrawable(mView.getContext(), srcCompatResId);
        }
        if (drawable == null) {
            srcResId = checkResourceId(srcResId);
            if (srcResId != 0) {
                drawable = SkinCompatResources.getDrawable(mView.getContext(), srcResId);
            }
        }
        if (drawable != null) {
            mTintResID = checkResourceId(tint);
            if (tint != 0) {
                try {
                    // The drawable is wrapped and mutated so that tinting it does not change state
                    // shared with other drawables from the same resource.
                    drawable = DrawableCompat.wrap(drawable).mutate();

                    mView.setImageDrawable(drawable);

                    DrawableCompat.setTintList(drawable, SkinCompatResources.getColorStateList(mView.getContext(), tint));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mView.setImageDrawable(drawable);
            }
        }
        // The checked ids are written back, so the next applySkin starts from them.
        mSrcResId = srcResId;
        mSrcCompatResId = srcCompatResId;
        mTintResID = tint;

    }
}
