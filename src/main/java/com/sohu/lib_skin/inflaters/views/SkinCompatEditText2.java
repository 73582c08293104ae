/*
 * An AppCompatEditText that can be reskinned by pairing the library's SkinCompatBackgroundHelper
 * with a SkinCompatTextHelper2. The three-argument constructor builds both helpers and gives them
 * the same attrs and default style. Setters that change the background, compound drawables or text
 * appearance let the framework apply the change first and then pass the same resource ids to the
 * matching helper. applySkin asks the background helper and then the text helper to reapply their
 * values.
 */
package com.sohu.lib_skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatEditText;

import com.sohu.lib_skin.R;
import com.sohu.lib_skin.inflaters.helpers.SkinCompatTextHelper2;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatEditText2 extends AppCompatEditText implements SkinCompatSupportable {
    private SkinCompatBackgroundHelper backgroundHelper;
    private SkinCompatTextHelper2 textHelper;

    public SkinCompatEditText2(Context context) {
        this(context, null);
    }

    public SkinCompatEditText2(Context context, AttributeSet attrs) {
        // The default style attribute is taken from com.sohu.lib_skin.R rather than android.R, so
        // the theme attribute this module resolves supplies the style.
        this(context, attrs, R.attr.editTextStyle);
    }

    public SkinCompatEditText2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);

        // Set the default text helper
        textHelper = SkinCompatTextHelper2.create(this);  //处理 textColor|isSupportCompoundDrawableTint|textAppearance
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
        // This check and the others on the helper fields cover calls the superclass constructor
        // makes to these overrides before the fields are assigned.
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(@DrawableRes int start, @DrawableRes int top, @DrawableRes int end, @DrawableRes int bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        // super runs first, so the drawables are shown even while textHelper is still null.
        if (textHelper != null) {
            textHelper.onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        }

    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@DrawableRes int start, @DrawableRes int top, @DrawableRes int end, @DrawableRes int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
        if (textHelper != null) {
            textHelper.onSetCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        // Routes to the two-argument overload with the view's own context, so the helper is
        // notified from a single place.
        setTextAppearance(getContext(), resId);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (textHelper != null) {
            textHelper.onSetTextAppearance(context, resId);
        }
    }
}
