/*
 * Skins an AppCompatEditText with the library's SkinCompatBackgroundHelper and the project's
 * SkinCompatTextHelper2. Both helpers are built after super returns and read the same attributes
 * and default style as the base view. The setters for background, text appearance and compound
 * drawables pass their resource ids on after the base call, and applySkin re-applies the
 * background before the text.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.sohu.commonLib.skin.inflaters.helpers.SkinCompatTextHelper2;
import com.sohu.quicknews.R;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatEditText2 extends AppCompatEditText implements SkinCompatSupportable {

    /**
     * Both helper fields are null while the super constructor runs, which is why every override
     * checks them before use.
     */
    private SkinCompatBackgroundHelper backgroundHelper;
    private SkinCompatTextHelper2 textHelper;

    public SkinCompatEditText2(Context context) {
        // Chains through the two-argument constructor so the edit text default style is applied.
        this(context,(AttributeSet)null);
    }

    public SkinCompatEditText2(Context context, AttributeSet attrs) {
        // Defaults to the app's editTextStyle attribute, so values that attrs leave unset come
        // from the theme entry that attribute points to.
        this(context, attrs, R.attr.editTextStyle);
    }

    public SkinCompatEditText2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);

        textHelper = SkinCompatTextHelper2.create(this);
        textHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        // Routed through the two-argument form so textHelper hears of the change on one path only.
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
            textHelper.onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        // After the base view sets the drawables, the text helper is given the same ids so
        // applySkin can resolve them again.
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        if (textHelper != null) {
            textHelper.onSetCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
        if (textHelper != null) {
            textHelper.applySkin();
        }
    }
}
