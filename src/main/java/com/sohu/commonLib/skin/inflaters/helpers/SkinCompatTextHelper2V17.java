/*
 * Extends the text skin helper with start and end compound drawables, so relative drawables also
 * follow skin changes. The ids come from XML in loadFromAttributes or from
 * onSetCompoundDrawablesRelativeWithIntrinsicBounds, and they sit beside the inherited left, top,
 * right and bottom ids. applyCompoundDrawablesRelativeResource resolves all six through
 * SkinCompatResources and sets them on the TextView.
 */
package com.sohu.commonLib.skin.inflaters.helpers;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import skin.support.R;
import skin.support.content.res.SkinCompatResources;

public class SkinCompatTextHelper2V17 extends SkinCompatTextHelper2 {
    /**
     * Zero means no start or end drawable. A resolved start or end drawable replaces left or
     * right.
     */
    private int mDrawableStartResId = 0;
    private int mDrawableEndResId = 0;

    public SkinCompatTextHelper2V17(TextView view) {
        super(view);
    }

    @Override
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = mView.getContext().obtainStyledAttributes(attrs, R.styleable.SkinCompatTextHelper, defStyleAttr, 0);
        // If the attribute is missing from the XML, the hasValue guard leaves the id at its
        // current value.
        if (typedArray.hasValue(R.styleable.SkinCompatTextHelper_android_drawableStart)) {
            mDrawableStartResId = typedArray.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableStart, 0);
            mDrawableStartResId=checkResourceId(mDrawableStartResId);
        }
        if (typedArray.hasValue(R.styleable.SkinCompatTextHelper_android_drawableEnd)) {
            mDrawableEndResId = typedArray.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableEnd, 0);
            mDrawableEndResId=checkResourceId(mDrawableEndResId);
        }
        // The array is recycled before the superclass call, so the start and end ids are already
        // stored when super.loadFromAttributes runs.
        typedArray.recycle();
        super.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void onSetCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        // The left and right ids keep their old values. Start and end override them whenever their
        // drawables resolve.
        mDrawableStartResId = start;
        mDrawableTopResId = top;
        mDrawableEndResId = end;
        mDrawableBottomResId = bottom;
        applyCompoundDrawablesRelativeResource();
    }

    @Override
    protected void applyCompoundDrawablesRelativeResource() {
        Drawable drawableLeft = null;
        mDrawableLeftResId = checkResourceId(mDrawableLeftResId);
        if (mDrawableLeftResId != 0) {
            drawableLeft = SkinCompatResources.getDrawable(mView.getContext(), mDrawableLeftResId);
        }
        Drawable drawableTop = null;
        mDrawableTopResId = checkResourceId(mDrawableTopResId);
        if (mDrawableTopResId != 0) {
            drawableTop = SkinCompatResources.getDrawable(mView.getContext(), mDrawableTopResId);
        }
        Drawable drawableRight = null;
        mDrawableRightResId = checkResourceId(mDrawableRightResId);
        if (mDrawableRightResId != 0) {
            drawableRight = SkinCompatResources.getDrawable(mView.getContext(), mDrawableRightResId);
        }
        Drawable drawableBottom = null;
        mDrawableBottomResId = checkResourceId(mDrawableBottomResId);
        if (mDrawableBottomResId != 0) {
            drawableBottom = SkinCompatResources.getDrawable(mView.getContext(), mDrawableBottomResId);
        }

        // Start and end ids do not go through checkResourceId here. A non-null start drawable
        // replaces left: if left id A and start id B are both set, B goes in the left slot.
        Drawable drawableStart = null;
        if (mDrawableStartResId != 0) {
            drawableStart = SkinCompatResources.getDrawable(mView.getContext(), mDrawableStartResId);
        }
        if (drawableStart != null) {
            drawableLeft = drawableStart;
        }

        Drawable drawableEnd = null;
        if (mDrawableEndResId != 0) {
            drawableEnd = SkinCompatResources.getDrawable(mView.getContext(), mDrawableEndResId);
        }
        if (drawableEnd != null) {
            drawableRight = drawableEnd;
        }

        // When every id is zero, the view's current compound drawables stay as they are. Otherwise
        // all four slots are set in absolute left, top, right, bottom order with intrinsic bounds.
        if (mDrawableLeftResId != 0 || mDrawableTopResId != 0 || mDrawableRightResId != 0 || mDrawableBottomResId != 0 || mDrawableStartResId != 0 || mDrawableEndResId != 0) {
            mView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
        }
    }

}
