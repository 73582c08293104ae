/*
 * ScaleTextView subclass that joins skin switching: the constructor loads background and text
 * attributes into two helpers, and applySkin reloads both from the current skin. Background and
 * text appearance changes made from code go to the superclass first, then to the helper, so later
 * skin changes keep those ids. The skin is not applied during construction.
 */
package com.sohu.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sohu.lib_annotation.annotation.AddSkinInflater;
import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;
import com.sohu.lib_skin.inflaters.helpers.SkinCompatTextHelper2;
import com.sohu.uilib.widget.ScaleTextView;

import skin.support.widget.SkinCompatSupportable;

@AddSkinInflater("com.sohu.uilib.widget.ScaleTextView")
public class SkinCompatScaleTextView extends ScaleTextView implements SkinCompatSupportable {

    private final SkinCompatBackgroundHelper2 backgroundHelper;
    private SkinCompatTextHelper2 textHelper;

    public SkinCompatScaleTextView(Context context) {
        this(context, null);
    }

    public SkinCompatScaleTextView(Context context,
                              @Nullable AttributeSet attrs) {
        super(context, attrs);

        backgroundHelper = new SkinCompatBackgroundHelper2(this);
        backgroundHelper.loadFromAttributes(attrs, 0);

        textHelper = SkinCompatTextHelper2.create(this);
        textHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void applySkin() {
        // Null checks guard calls reached from the ScaleTextView constructor before these fields
        // are assigned.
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
    public void setTextAppearance(Context context, int resId) {
        // Only the Context overload is overridden here, so the helper is told only of changes made
        // through it.
        super.setTextAppearance(context, resId);
        if (textHelper != null) {
            textHelper.onSetTextAppearance(context, resId);
        }
    }
}
