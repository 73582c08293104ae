package com.sohu.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.sohu.lib_annotation.annotation.AddSkinInflater;
import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;
import com.sohu.lib_skin.inflaters.helpers.SkinCompatTextHelper2;
import com.sohu.uilib.widget.UITextView;

import skin.support.widget.SkinCompatSupportable;

/**
 * 支持setCompoundDrawablesRelativeWithIntrinsicBounds/setCompoundDrawablesWithIntrinsicBounds
 */
@AddSkinInflater("com.sohu.uilib.widget.UITextView")
public class SkinCompatUITextView extends UITextView implements SkinCompatSupportable {

    /**
     * The background helper is final, but the text helper can be replaced. Both are null until the
     * super constructor returns.
     */
    private final SkinCompatBackgroundHelper2 backgroundHelper;
    private SkinCompatTextHelper2 textHelper;

    public SkinCompatUITextView(Context context) {
        this(context, null);
    }

    public SkinCompatUITextView(Context context,
                                @Nullable AttributeSet attrs) {
        super(context, attrs);

        backgroundHelper = new SkinCompatBackgroundHelper2(this);
        backgroundHelper.loadFromAttributes(attrs, 0);

        textHelper = SkinCompatTextHelper2.create(this);
        textHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void applySkin() {
        // A skin call made during super construction finds both helpers null and does nothing.
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
        if (textHelper != null) {
            textHelper.applySkin();
        }
    }


    @Override
    public void setBackgroundResource(int resId) {
        // Super applies the resource first; the helper then gets the id so the next applySkin can
        // reload it.
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(@DrawableRes int start, @DrawableRes int top, @DrawableRes int end, @DrawableRes int bottom) {
        // The drawables are set before the helper is told, so the helper can reload these ids on a
        // skin switch. While the helper is null, drawables set here are not tracked.
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        if (textHelper != null) {
            textHelper.onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@DrawableRes int left, @DrawableRes int top, @DrawableRes int right, @DrawableRes int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        if (textHelper != null) {
            textHelper.onSetCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        setTextAppearance(getContext(), resId);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        // Super applies the appearance first; the helper then records it so its colors follow the
        // active skin.
        super.setTextAppearance(context, resId);
        if (textHelper != null) {
            this.textHelper.onSetTextAppearance(context, resId);
        }
    }
}
