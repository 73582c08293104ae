package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import skin.support.content.res.SkinCompatResources;

/**
 * Stand-in for skin-support's SkinCompatTextHelper (the library is not served): remembers the text
 * colours (from the attributes or the text appearance) and the compound drawables of a TextView
 * and sets them again from the current skin.
 */
public class SkinCompatTextHelper extends SkinCompatHelper {
    // Sorted by attribute id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.textAppearance, android.R.attr.textColor,
            android.R.attr.textColorHint, android.R.attr.drawableTop, android.R.attr.drawableBottom,
            android.R.attr.drawableLeft, android.R.attr.drawableRight, android.R.attr.drawableStart,
            android.R.attr.drawableEnd};
    private static final int[] APPEARANCE_ATTRS = {android.R.attr.textColor, android.R.attr.textColorHint};

    private final TextView mView;
    private int mTextColorResId = INVALID_ID;
    private int mTextColorHintResId = INVALID_ID;
    private int mDrawableLeftResId = INVALID_ID;
    private int mDrawableTopResId = INVALID_ID;
    private int mDrawableRightResId = INVALID_ID;
    private int mDrawableBottomResId = INVALID_ID;
    private int mDrawableStartResId = INVALID_ID;
    private int mDrawableEndResId = INVALID_ID;

    protected SkinCompatTextHelper(TextView view) {
        mView = view;
    }

    public static SkinCompatTextHelper create(TextView textView) {
        return new SkinCompatTextHelper(textView);
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = mView.getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            readAppearance(a.getResourceId(0, INVALID_ID));
            if (a.hasValue(1)) {
                mTextColorResId = checkResourceId(a.getResourceId(1, INVALID_ID));
            }
            if (a.hasValue(2)) {
                mTextColorHintResId = checkResourceId(a.getResourceId(2, INVALID_ID));
            }
            mDrawableTopResId = checkResourceId(a.getResourceId(3, INVALID_ID));
            mDrawableBottomResId = checkResourceId(a.getResourceId(4, INVALID_ID));
            mDrawableLeftResId = checkResourceId(a.getResourceId(5, INVALID_ID));
            mDrawableRightResId = checkResourceId(a.getResourceId(6, INVALID_ID));
            mDrawableStartResId = checkResourceId(a.getResourceId(7, INVALID_ID));
            mDrawableEndResId = checkResourceId(a.getResourceId(8, INVALID_ID));
        } finally {
            a.recycle();
        }
        applySkin();
    }

    private void readAppearance(int resId) {
        if (resId == INVALID_ID) {
            return;
        }
        TypedArray a = mView.getContext().obtainStyledAttributes(resId, APPEARANCE_ATTRS);
        try {
            if (a.hasValue(0)) {
                mTextColorResId = checkResourceId(a.getResourceId(0, INVALID_ID));
            }
            if (a.hasValue(1)) {
                mTextColorHintResId = checkResourceId(a.getResourceId(1, INVALID_ID));
            }
        } finally {
            a.recycle();
        }
    }

    public void onSetTextAppearance(Context context, int resId) {
        readAppearance(resId);
        applyTextColors();
    }

    public void onSetCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        mDrawableStartResId = checkResourceId(start);
        mDrawableTopResId = checkResourceId(top);
        mDrawableEndResId = checkResourceId(end);
        mDrawableBottomResId = checkResourceId(bottom);
        applyCompoundDrawables();
    }

    public void onSetCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        mDrawableLeftResId = checkResourceId(left);
        mDrawableTopResId = checkResourceId(top);
        mDrawableRightResId = checkResourceId(right);
        mDrawableBottomResId = checkResourceId(bottom);
        mDrawableStartResId = INVALID_ID;
        mDrawableEndResId = INVALID_ID;
        applyCompoundDrawables();
    }

    public boolean hasResource() {
        return mTextColorResId != INVALID_ID || mTextColorHintResId != INVALID_ID
                || mDrawableLeftResId != INVALID_ID || mDrawableTopResId != INVALID_ID
                || mDrawableRightResId != INVALID_ID || mDrawableBottomResId != INVALID_ID
                || mDrawableStartResId != INVALID_ID || mDrawableEndResId != INVALID_ID;
    }

    private void applyTextColors() {
        Context context = mView.getContext();
        if (mTextColorResId != INVALID_ID) {
            mView.setTextColor(SkinCompatResources.getColorStateList(context, mTextColorResId));
        }
        if (mTextColorHintResId != INVALID_ID) {
            mView.setHintTextColor(SkinCompatResources.getColorStateList(context, mTextColorHintResId));
        }
    }

    private Drawable drawable(int resId) {
        return resId == INVALID_ID ? null : SkinCompatResources.getDrawable(mView.getContext(), resId);
    }

    private void applyCompoundDrawables() {
        if (mDrawableLeftResId == INVALID_ID && mDrawableTopResId == INVALID_ID && mDrawableRightResId == INVALID_ID
                && mDrawableBottomResId == INVALID_ID && mDrawableStartResId == INVALID_ID && mDrawableEndResId == INVALID_ID) {
            return;
        }
        if (mDrawableStartResId != INVALID_ID || mDrawableEndResId != INVALID_ID) {
            mView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawable(mDrawableStartResId != INVALID_ID ? mDrawableStartResId : mDrawableLeftResId),
                    drawable(mDrawableTopResId),
                    drawable(mDrawableEndResId != INVALID_ID ? mDrawableEndResId : mDrawableRightResId),
                    drawable(mDrawableBottomResId));
        } else {
            mView.setCompoundDrawablesWithIntrinsicBounds(drawable(mDrawableLeftResId), drawable(mDrawableTopResId),
                    drawable(mDrawableRightResId), drawable(mDrawableBottomResId));
        }
    }

    @Override
    public void applySkin() {
        applyTextColors();
        applyCompoundDrawables();
    }
}
