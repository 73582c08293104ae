/*
 * A ConstraintLayout that joins skin switching by keeping a SkinCompatBackgroundHelper2 beside its
 * normal view state. The two shorter constructors reach the three-argument one with null attrs and
 * style 0, and that constructor builds the helper and loads the background attributes into it.
 * setBackgroundResource reports later background changes to the helper, and applySkin asks it to
 * reapply the background.
 */
package com.sohu.lib_skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatConstraintlayout  extends ConstraintLayout implements SkinCompatSupportable {

    private final SkinCompatBackgroundHelper2 backgroundHelper;

    public SkinCompatConstraintlayout (Context context) {
        this(context, null);
    }

    public SkinCompatConstraintlayout (Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatConstraintlayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        backgroundHelper = new SkinCompatBackgroundHelper2(this);
        backgroundHelper.loadFromAttributes(attrs, defStyle);
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // The helper is null if the superclass constructor calls this override, because the final
        // field is assigned only after super(...) returns.
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
