/*
 * Keeps a view's background resource id and re-applies it through the skin resources whenever the
 * id comes from XML attributes, is set in code, or the skin changes, logging what it resolved.
 */
package com.sohu.commonLib.skin;

import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.sohu.commonLib.utils.LogUtil;

import skin.support.R;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

public class InfonewsSkinCompatBackgroundHelper extends SkinCompatHelper {
    private final View mView;
    private int mBackgroundResId = INVALID_ID;

    public InfonewsSkinCompatBackgroundHelper(View view) {
        mView = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mView.getContext().obtainStyledAttributes(attrs, R.styleable.SkinBackgroundHelper, defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.SkinBackgroundHelper_android_background)) {
                // The id stays INVALID_ID when the attribute is absent, so applySkin then does
                // nothing.
                mBackgroundResId = a.getResourceId(R.styleable.SkinBackgroundHelper_android_background, INVALID_ID);
            }
        } finally {
            a.recycle();
        }
        applySkin();
    }

    public void onSetBackgroundResource(int resId) {
        mBackgroundResId = resId;
        applySkin();
    }

    @Override
    public void applySkin() {
        // The id is first passed through checkResourceId; an INVALID_ID result ends here without
        // touching the background.
        mBackgroundResId = checkResourceId(mBackgroundResId);
        if (mBackgroundResId == INVALID_ID) {
            return;
        }
        StringBuilder log = new StringBuilder();
        try {
            log.append("Apply Background Resource:");
            log.append(mView.getContext().getResources().getResourceEntryName(mBackgroundResId));
            if ("color".equals(mView.getContext().getResources().getResourceTypeName(mBackgroundResId))) {
                log.append(" target color: #");
                int color = SkinCompatResources.getColor(mView.getContext(), mBackgroundResId);
                // toHexString drops leading zeros, so 0xFF336699 logs FF336699 but 0x0A112233 logs
                // A112233.
                log.append(Integer.toHexString(color).toUpperCase());
            }
        } catch (Exception e) {
            // A lookup failure only marks the log; the drawable is still fetched below.
            log.append(" Resource not found");
        }
        // Check if it is a colorDrawable
        Drawable bg = SkinCompatResources.getDrawable(mView.getContext(), mBackgroundResId);
        if (bg instanceof ColorDrawable) {
            log.append(" real color: #");
            log.append(Integer.toHexString(((ColorDrawable) bg).getColor()).toUpperCase());
        }
        if (bg != null) {
            // Padding is saved first and restored after setBackground, because a new background
            // can replace the view's padding with the drawable's own.
            final int pLeft = mView.getPaddingLeft();
            final int pTop = mView.getPaddingTop();
            final int pRight = mView.getPaddingRight();
            final int pBottom = mView.getPaddingBottom();
            ViewCompat.setBackground(mView, bg);
            mView.setPadding(pLeft, pTop, pRight, pBottom);
        }
        LogUtil.d("InfoNewsSkin", log.toString());
    }
}
