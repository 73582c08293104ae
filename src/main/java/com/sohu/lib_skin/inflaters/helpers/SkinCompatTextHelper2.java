package com.sohu.lib_skin.inflaters.helpers;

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
 * 没有设置的 id 为 INVALID_ID, 换肤时跳过。
 */
public class SkinCompatTextHelper2 extends SkinCompatHelper {

    protected final TextView view;

    private int textColorResId = INVALID_ID;
    private int textColorHintResId = INVALID_ID;
    protected int leftDrawableResId = INVALID_ID;
    protected int topDrawableResId = INVALID_ID;
    protected int rightDrawableResId = INVALID_ID;
    protected int bottomDrawableResId = INVALID_ID;

    public SkinCompatTextHelper2(TextView view) {
        this.view = view;
    }

    public static SkinCompatTextHelper2 create(TextView textView) {
        return new SkinCompatTextHelper2V17(textView);
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.SkinCompatTextHelper, defStyleAttr, 0);
        int textAppearance = a.getResourceId(R.styleable.SkinCompatTextHelper_android_textAppearance, INVALID_ID);
        leftDrawableResId = a.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableLeft, INVALID_ID);
        topDrawableResId = a.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableTop, INVALID_ID);
        rightDrawableResId = a.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableRight, INVALID_ID);
        bottomDrawableResId = a.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableBottom, INVALID_ID);
        a.recycle();

        // 先取文字样式中的颜色, 布局中直接写的颜色覆盖它
        if (textAppearance != INVALID_ID) {
            readTextAppearance(textAppearance);
        }
        a = view.getContext().obtainStyledAttributes(attrs, R.styleable.SkinTextAppearance, defStyleAttr, 0);
        if (a.hasValue(R.styleable.SkinTextAppearance_android_textColor)) {
            textColorResId = a.getResourceId(R.styleable.SkinTextAppearance_android_textColor, INVALID_ID);
        }
        if (a.hasValue(R.styleable.SkinTextAppearance_android_textColorHint)) {
            textColorHintResId = a.getResourceId(R.styleable.SkinTextAppearance_android_textColorHint, INVALID_ID);
        }
        a.recycle();
        applySkin();
    }

    private void readTextAppearance(int resId) {
        TypedArray a = view.getContext().obtainStyledAttributes(resId, R.styleable.SkinTextAppearance);
        if (a.hasValue(R.styleable.SkinTextAppearance_android_textColor)) {
            textColorResId = a.getResourceId(R.styleable.SkinTextAppearance_android_textColor, INVALID_ID);
        }
        if (a.hasValue(R.styleable.SkinTextAppearance_android_textColorHint)) {
            textColorHintResId = a.getResourceId(R.styleable.SkinTextAppearance_android_textColorHint, INVALID_ID);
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
        textColorResId = INVALID_ID;
    }

    public void onSetCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        leftDrawableResId = start;
        topDrawableResId = top;
        rightDrawableResId = end;
        bottomDrawableResId = bottom;
        applyCompoundDrawablesRelativeResource();
    }

    public void onSetCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        leftDrawableResId = left;
        topDrawableResId = top;
        rightDrawableResId = right;
        bottomDrawableResId = bottom;
        applyCompoundDrawablesResource();
    }

    private void applyTextColorResource() {
        textColorResId = checkResourceId(textColorResId);
        if (textColorResId != INVALID_ID) {
            ColorStateList color = SkinCompatResources.getColorStateList(view.getContext(), textColorResId);
            view.setTextColor(color);
        }
    }

    private void applyTextColorHintResource() {
        textColorHintResId = checkResourceId(textColorHintResId);
        if (textColorHintResId != INVALID_ID) {
            ColorStateList color = SkinCompatResources.getColorStateList(view.getContext(), textColorHintResId);
            view.setHintTextColor(color);
        }
    }

    protected void applyCompoundDrawablesRelativeResource() {
        applyCompoundDrawablesResource();
    }

    protected void applyCompoundDrawablesResource() {
        leftDrawableResId = checkResourceId(leftDrawableResId);
        topDrawableResId = checkResourceId(topDrawableResId);
        rightDrawableResId = checkResourceId(rightDrawableResId);
        bottomDrawableResId = checkResourceId(bottomDrawableResId);
        if (leftDrawableResId == INVALID_ID && topDrawableResId == INVALID_ID && rightDrawableResId == INVALID_ID && bottomDrawableResId == INVALID_ID) {
            return;
        }
        view.setCompoundDrawablesWithIntrinsicBounds(drawable(leftDrawableResId), drawable(topDrawableResId),
                drawable(rightDrawableResId), drawable(bottomDrawableResId));
    }

    private Drawable drawable(int resId) {
        return resId != INVALID_ID ? SkinCompatResources.getDrawable(view.getContext(), resId) : null;
    }

    @Override
    public void applySkin() {
        applyCompoundDrawablesRelativeResource();
        applyTextColorResource();
        applyTextColorHintResource();
    }
}
