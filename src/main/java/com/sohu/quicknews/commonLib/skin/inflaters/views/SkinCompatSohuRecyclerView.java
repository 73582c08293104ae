/*
 * Lets the app's RecyclerView subclass keep its background in step with the current skin. A
 * BackgroundHelper reads the inflation attributes and receives each later background id, and
 * applySkin has it reload.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatSohuRecyclerView extends SohuRecyclerView implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper;

    public SkinCompatSohuRecyclerView(Context context) {
        this(context, null);
    }

    public SkinCompatSohuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors end here with null attrs or defStyleAttr 0, so the helper is
     * created and loaded exactly once per instance.
     */
    public SkinCompatSohuRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new BackgroundHelper(this);
        skinHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
