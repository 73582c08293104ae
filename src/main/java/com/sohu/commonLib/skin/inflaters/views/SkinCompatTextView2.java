/*
 * A text view that follows skin switches: a background helper and a text helper read the skinnable
 * attributes at construction. Each setter for text color, text appearance, compound drawables or
 * background calls the superclass first and then reports the same values to its helper. applySkin
 * asks both helpers to reapply, background first.
 */
package com.sohu.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sohu.commonLib.skin.inflaters.helpers.SkinCompatTextHelper2;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatTextView2 extends AppCompatTextView implements SkinCompatSupportable {

    private SkinCompatTextHelper2 mTextHelper;

    private SkinCompatBackgroundHelper mBackgroundTintHelper;

    public SkinCompatTextView2(Context context) {
        this(context, (AttributeSet) null);
    }

    public SkinCompatTextView2(Context context, AttributeSet attrs) {
        // Unlike the image view's default of 0, the two-argument constructor passes the platform
        // text view style as the default style attribute.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinCompatTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
        // The text helper comes from a static create factory rather than a constructor; both
        // helpers need a non-null attribute read only through loadFromAttributes.
        mTextHelper = SkinCompatTextHelper2.create(this);
        mTextHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // The null check matters because setters can run during the superclass constructor, before
        // the helper field is assigned.
        if (mTextHelper != null) {
            mTextHelper.onSetTextColor(color);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        // The one-argument overload routes through the context overload, so the helper is notified
        // from one place for both.
        setTextAppearance(getContext(), resId);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (mTextHelper != null) {
            mTextHelper.onSetTextAppearance(context, resId);
        }
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        // The relative variant is forwarded separately from the absolute one below, so the helper
        // sees start and end as well as left and right ids.
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        if (mTextHelper != null) {
            mTextHelper.onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        if (mTextHelper != null) {
            mTextHelper.onSetCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    @Override
    public void applySkin() {
        // Background is reapplied before text resources.
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }
        if (mTextHelper != null) {
            mTextHelper.applySkin();
        }
    }
}
