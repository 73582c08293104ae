/*
 * Makes the UI text view follow the active skin for its background and text appearance. The
 * constructor hands the XML attributes to a background helper and a text helper. Each setter that
 * changes a skinnable resource calls the normal view method first, then forwards to the matching
 * helper. applySkin asks both helpers to reapply their resources.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.InfonewsSkinCompatBackgroundHelper;
import com.sohu.commonLib.skin.inflaters.helpers.SkinCompatTextHelper2;
import com.sohu.uilib.widget.UITextView;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatUITextView extends UITextView implements SkinCompatSupportable {

    private final InfonewsSkinCompatBackgroundHelper mBackgroundTintHelper;
    private SkinCompatTextHelper2 mTextHelper;

    public SkinCompatUITextView(Context context) {
        this(context, null);
    }

    public SkinCompatUITextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mBackgroundTintHelper = new InfonewsSkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, 0);

        mTextHelper = SkinCompatTextHelper2.create(this);
        mTextHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // This null check matters if super(...) calls this override while it is still running,
        // because the final helper field has not been assigned yet.
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        // Goes through the two-argument overload, so the text helper hears about the new
        // appearance from either entry point.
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
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        // The relative (start/end) and absolute (left/right) variants forward to separate helper
        // callbacks, so the helper sees both ways of setting compound drawables.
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
        // The background is reapplied before the text, and a helper that was never created is
        // skipped.
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }
        if (mTextHelper != null) {
            mTextHelper.applySkin();
        }
    }
}
