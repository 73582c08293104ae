/*
 * A HorizontalScrollView whose background follows the active skin through a
 * SkinCompatBackgroundHelper2. All construction funnels into the three-argument constructor, which
 * passes null attrs and style 0 when the view is created from code. That constructor creates the
 * helper and loads the background from attributes. Background resource changes are mirrored into
 * the helper, and applySkin delegates to it.
 */
package com.sohu.lib_skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import androidx.annotation.Nullable;

import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatHorizontalScrollView extends HorizontalScrollView implements SkinCompatSupportable {
    private final SkinCompatBackgroundHelper2 backgroundHelper;

    public SkinCompatHorizontalScrollView (Context context) {
        this(context, null);
    }

    public SkinCompatHorizontalScrollView (Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatHorizontalScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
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
        // Null while the superclass constructor runs, since the helper is assigned only after
        // super(...) returns; the framework change still happens.
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
