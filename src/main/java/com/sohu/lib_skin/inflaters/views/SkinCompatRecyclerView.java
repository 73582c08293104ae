/*
 * A RecyclerView that takes part in skin switching only for its background, through a
 * SkinCompatBackgroundHelper2. The three-argument constructor, reached from the others with null
 * attrs and style 0, builds the helper and reads the background attributes. setBackgroundResource
 * forwards new ids to the helper, and applySkin lets it reapply the background.
 */
package com.sohu.lib_skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatRecyclerView extends RecyclerView implements SkinCompatSupportable {

    private final SkinCompatBackgroundHelper2 backgroundHelper;

    public SkinCompatRecyclerView (Context context) {
        this(context, null);
    }

    public SkinCompatRecyclerView (Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatRecyclerView (Context context,@Nullable AttributeSet attrs, int defStyle) {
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
        // Guards the window during super(...) when the field is not yet set.
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

}
