/*
 * An AppCompatTextView that joins skin switching through the library's SkinCompatBackgroundHelper
 * and a SkinCompatTextHelper2 obtained from its static create factory. The three-argument
 * constructor builds both helpers and loads them from the same attrs and default style. The
 * overridden setters for background, compound drawables, text colour and text appearance let super
 * apply the change, then forward the same argument to the matching helper. applySkin reapplies
 * through the background helper and then the text helper.
 */
package com.sohu.lib_skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.sohu.lib_skin.inflaters.helpers.SkinCompatTextHelper2;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatTextView2 extends AppCompatTextView implements SkinCompatSupportable {

    private SkinCompatBackgroundHelper backgroundHelper;
    private SkinCompatTextHelper2 textHelper;

    public SkinCompatTextView2(Context context) {
        this(context, null);
    }

    public SkinCompatTextView2(Context context, AttributeSet attrs) {
        // Passes textViewStyle, so a theme-level text view style is used as the default style.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinCompatTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 处理 background
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);

        // 处理 textColor|isSupportCompoundDrawableTint|textAppearance
        textHelper = SkinCompatTextHelper2.create(this);
        textHelper.loadFromAttributes(attrs, defStyleAttr);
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

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        // Each helper null check here covers overrides called from the superclass constructor
        // before the helper fields are assigned.
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(@DrawableRes int start, @DrawableRes int top,
            @DrawableRes int end, @DrawableRes int bottom) {

        // Only the resource-id overloads are overridden, so compound drawables passed as Drawable
        // objects go straight to the framework and the helper is not told of them.
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        if (textHelper != null) {
            textHelper.onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@DrawableRes int start, @DrawableRes int top,
            @DrawableRes int end, @DrawableRes int bottom) {

        super.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
        if (textHelper != null) {
            textHelper.onSetCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        // Delegates with the view's own context so both setTextAppearance forms end in the
        // overload that notifies the helper.
        setTextAppearance(getContext(), resId);
    }

    @Override
    public void setTextColor(int color) {

        // The helper receives the same int after super, and it is a colour value rather than a
        // resource id.
        super.setTextColor(color);
        if (textHelper != null) {
            textHelper.onSetTextColor(color);
        }
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        // Both setTextAppearance paths end here, so the helper hears of each appearance change
        // made through either form.
        super.setTextAppearance(context, resId);
        if (textHelper != null) {
            textHelper.onSetTextAppearance(context, resId);
        }
    }
}
