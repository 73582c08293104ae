package com.sohu.commonLib.skin.inflaters.helpers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import skin.support.R;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

/**
 * 记录 TextView 的文字颜色、提示颜色和四周图片的资源 id, 换肤时按当前皮肤重新取值。
 * 没有设置的 id 为 0, 换肤时跳过。
 */
public class SkinCompatTextHelper2 extends SkinCompatHelper {

    protected final TextView mView;

    private int mTextColorResId = 0;
    private int mTextColorHintResId = 0;
    protected int mDrawableLeftResId = 0;
    protected int mDrawableTopResId = 0;
    protected int mDrawableRightResId = 0;
    protected int mDrawableBottomResId = 0;

    public SkinCompatTextHelper2(TextView view) {
        mView = view;
    }

    public static SkinCompatTextHelper2 create(TextView textView) {
        return new SkinCompatTextHelper2V17(textView);
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mView.getContext().obtainStyledAttributes(attrs, R.styleable.SkinCompatTextHelper, defStyleAttr, 0);
        int textAppearance = a.getResourceId(R.styleable.SkinCompatTextHelper_android_textAppearance, 0);
        mDrawableLeftResId = a.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableLeft, 0);
        mDrawableTopResId = a.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableTop, 0);
        mDrawableRightResId = a.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableRight, 0);
        mDrawableBottomResId = a.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableBottom, 0);
        a.recycle();

        // 先取文字样式中的颜色, 布局中直接写的颜色覆盖它
        if (textAppearance != 0) {
            readTextAppearance(textAppearance);
        }
        a = mView.getContext().obtainStyledAttributes(attrs, R.styleable.SkinTextAppearance, defStyleAttr, 0);
        if (a.hasValue(R.styleable.SkinTextAppearance_android_textColor)) {
            mTextColorResId = a.getResourceId(R.styleable.SkinTextAppearance_android_textColor, 0);
        }
        if (a.hasValue(R.styleable.SkinTextAppearance_android_textColorHint)) {
            mTextColorHintResId = a.getResourceId(R.styleable.SkinTextAppearance_android_textColorHint, 0);
        }
        a.recycle();
        applySkin();
    }

    private void readTextAppearance(int resId) {
        TypedArray a = mView.getContext().obtainStyledAttributes(resId, R.styleable.SkinTextAppearance);
        if (a.hasValue(R.styleable.SkinTextAppearance_android_textColor)) {
            mTextColorResId = a.getResourceId(R.styleable.SkinTextAppearance_android_textColor, 0);
        }
        if (a.hasValue(R.styleable.SkinTextAppearance_android_textColorHint)) {
            mTextColorHintResId = a.getResourceId(R.styleable.SkinTextAppearance_android_textColorHint, 0);
        }
        a.recycle();
    }

    public void onSetTextAppearance(Context context, int resId) {
        readTextAppearance(resId);
        applyTextColorResource();
        applyTextColorHintResource();
    }

    /**
     * 代码里直接设置了颜色值, 换肤时不再用资源颜色覆盖它
     */
    public void onSetTextColor(int color) {
        mTextColorResId = 0;
    }

    public void onSetCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        mDrawableLeftResId = start;
        mDrawableTopResId = top;
        mDrawableRightResId = end;
        mDrawableBottomResId = bottom;
        applyCompoundDrawablesRelativeResource();
    }

    public void onSetCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        mDrawableLeftResId = left;
        mDrawableTopResId = top;
        mDrawableRightResId = right;
        mDrawableBottomResId = bottom;
        applyCompoundDrawablesResource();
    }

    private void applyTextColorResource() {
        mTextColorResId = checkResourceId(mTextColorResId);
        if (mTextColorResId != 0) {
            ColorStateList color = SkinCompatResources.getColorStateList(mView.getContext(), mTextColorResId);
            mView.setTextColor(color);
        }
    }

    private void applyTextColorHintResource() {
        mTextColorHintResId = checkResourceId(mTextColorHintResId);
        if (mTextColorHintResId != 0) {
            ColorStateList color = SkinCompatResources.getColorStateList(mView.getContext(), mTextColorHintResId);
            mView.setHintTextColor(color);
        }
    }

    protected void applyCompoundDrawablesRelativeResource() {
        applyCompoundDrawablesResource();
    }

    protected void applyCompoundDrawablesResource() {
        mDrawableLeftResId = checkResourceId(mDrawableLeftResId);
        mDrawableTopResId = checkResourceId(mDrawableTopResId);
        mDrawableRightResId = checkResourceId(mDrawableRightResId);
        mDrawableBottomResId = checkResourceId(mDrawableBottomResId);
        if (mDrawableLeftResId == 0 && mDrawableTopResId == 0 && mDrawableRightResId == 0 && mDrawableBottomResId == 0) {
            return;
        }
        mView.setCompoundDrawablesWithIntrinsicBounds(drawable(mDrawableLeftResId), drawable(mDrawableTopResId),
                drawable(mDrawableRightResId), drawable(mDrawableBottomResId));
    }

    private Drawable drawable(int resId) {
        return resId != 0 ? SkinCompatResources.getDrawable(mView.getContext(), resId) : null;
    }

    @Override
    public void applySkin() {
        applyCompoundDrawablesRelativeResource();
        applyTextColorResource();
        applyTextColorHintResource();
    }
}
