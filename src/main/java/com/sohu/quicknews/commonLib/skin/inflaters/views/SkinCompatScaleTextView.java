/*
 * Gives the scaling text view skin support for both its background and its text. A
 * BackgroundHelper and a SkinCompatTextHelper2 read the inflation attributes and receive later
 * background ids and text appearances, and applySkin has both reload.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.commonLib.skin.inflaters.helpers.SkinCompatTextHelper2;
import com.sohu.uilib.widget.ScaleTextView;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatScaleTextView extends ScaleTextView implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper;
    private SkinCompatTextHelper2 textHelper;

    public SkinCompatScaleTextView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor passes null attrs here. The superclass gets only the
     * two-argument form, so both helpers read attributes with a style attribute of 0.
     */
    public SkinCompatScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new BackgroundHelper(this);
        skinHelper.loadAttributes(attrs, 0);
        textHelper = SkinCompatTextHelper2.create(this);
        textHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        // textHelper is null if the superclass constructor calls this, because it is assigned only
        // after super returns; the guard skips the forwarding in that case.
        super.setTextAppearance(context, resId);
        if (textHelper != null) {
            textHelper.onSetTextAppearance(context, resId);
        }
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
        if (textHelper != null) {
            textHelper.applySkin();
        }
    }
}
