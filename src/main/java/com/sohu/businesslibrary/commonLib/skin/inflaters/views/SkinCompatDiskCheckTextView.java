/*
 * DiskCheckTextView subclass wired into skin switching: the two-argument constructor loads
 * background and text attributes into two helpers, and applySkin reloads both from the active
 * skin. The overridden setters call the superclass first, then report the resource ids to the
 * matching helper, so later skin changes reuse ids set in code rather than the XML ones. The
 * one-argument constructor passes null attributes.
 */
package com.sohu.businesslibrary.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.sohu.businesslibrary.articleModel.widget.DiskCheckTextView;
import com.sohu.lib_annotation.annotation.AddSkinInflater;
import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;

import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatTextHelper;

@AddSkinInflater("com.sohu.businesslibrary.articleModel.widget.DiskCheckTextView")
public class SkinCompatDiskCheckTextView extends DiskCheckTextView implements SkinCompatSupportable {

    private final SkinCompatBackgroundHelper2 backgroundHelper;
    private SkinCompatTextHelper textHelper;

    public SkinCompatDiskCheckTextView(Context context) {
        this(context, null);
    }

    public SkinCompatDiskCheckTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        backgroundHelper = new SkinCompatBackgroundHelper2(this);
        backgroundHelper.loadFromAttributes(attrs, 0);

        textHelper = SkinCompatTextHelper.create(this);
        textHelper.loadFromAttributes(attrs, 0);

        // Placed after both helpers are created, so any overridden setter it reaches reports to
        // them instead of skipping on null.
        applyDefaultStyle();
    }

    @Override
    public void applySkin() {
        // The background is applied first, then the text helper; the null checks cover calls made
        // from the superclass constructor, before either field is assigned.
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
        if (textHelper != null) {
            textHelper.applySkin();
        }
    }


    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(@DrawableRes int start, @DrawableRes int top, @DrawableRes int end, @DrawableRes int bottom) {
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
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (textHelper != null) {
            this.textHelper.onSetTextAppearance(context, resId);
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        // Routed to the two-argument form so the text helper hears about the appearance through
        // one path, whichever overload a caller uses.
        setTextAppearance(getContext(), resId);
    }
}
