/*
 * Adds skinning to DiskCheckTextView with two helpers: a BackgroundHelper for the background and
 * the library's SkinCompatTextHelper for text appearance and compound drawables. Each overridden
 * setter first lets the base view apply its resource and then reports the id to the matching
 * helper. applySkin re-applies the background first, then the text.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.quicknews.articleModel.widget.DiskCheckTextView;

import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatTextHelper;

public class SkinCompatDiskCheckTextView extends DiskCheckTextView implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper = new BackgroundHelper(this);
    /**
     * Created in the constructor after super returns, so it is null for any setter the super
     * constructor calls.
     */
    private SkinCompatTextHelper textHelper;

    public SkinCompatDiskCheckTextView(Context context) {
        this(context, null);
    }

    public SkinCompatDiskCheckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper.loadAttributes(attrs, 0);

        textHelper = SkinCompatTextHelper.create(this);
        textHelper.loadFromAttributes(attrs, 0);

        // Called last, so any setter it triggers already reaches both helpers.
        initView();
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        // Forwards to the two-argument form so that textHelper is told of the change through one
        // path only.
        setTextAppearance(getContext(), resId);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (textHelper != null) {
            textHelper.onSetTextAppearance(context, resId);
        }
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        if (textHelper != null) {
            // Passes the drawable ids on so that applySkin can reload them for the current skin.
            textHelper.onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        // Same as the relative variant, but for left and right instead of start and end.
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        if (textHelper != null) {
            textHelper.onSetCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }

        if (textHelper != null) {
            textHelper.applySkin();
        }
    }
}
