/*
 * Lets the blank-page widget's background follow skin changes. The constructor passes the
 * inflation attributes to a BackgroundHelper, setBackgroundResource forwards each new id, and
 * applySkin asks the helper to reload.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.uilib.widget.UIBlankPage;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatUIBlankPage extends UIBlankPage implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper;

    public SkinCompatUIBlankPage(Context context) {
        this(context, null);
    }

    public SkinCompatUIBlankPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatUIBlankPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new BackgroundHelper(this);
        skinHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // skinHelper is null if UIBlankPage's constructor calls this method, because the field is
        // set only after super returns.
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
