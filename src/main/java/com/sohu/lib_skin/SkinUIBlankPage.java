/*
 * Blank-page widget with a skinnable background: a helper loads the background attributes when the
 * view is built and reapplies them whenever applySkin is called.
 */
package com.sohu.lib_skin;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;
import com.sohu.uilib.widget.UIBlankPage;

import skin.support.widget.SkinCompatSupportable;

public class SkinUIBlankPage extends UIBlankPage implements SkinCompatSupportable {
    public SkinUIBlankPage(Context context) {
        this(context, null);
    }
    final SkinCompatBackgroundHelper2 backgroundHelper;

    public SkinUIBlankPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, supplying null attributes and style 0 when absent.
     */
    public SkinUIBlankPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.backgroundHelper = new SkinCompatBackgroundHelper2(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Applies the background normally, then hands the id to the helper.
        super.setBackgroundResource(resId);
        // Needed because the superclass constructor may call this override while backgroundHelper
        // is still null.
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
