/*
 * Skins GuessStateNewView's background through a BackgroundHelper. The shorter constructors pass
 * null attributes or a 0 default style down to the three-argument one, where the helper reads the
 * attributes. setBackgroundResource forwards every new id, and applySkin re-applies the
 * background.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.quicknews.guessModel.widget.GuessStateNewView;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatGuessStateNewView extends GuessStateNewView implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper = new BackgroundHelper(this);

    public SkinCompatGuessStateNewView(Context context) {
        this(context, null);
    }

    public SkinCompatGuessStateNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatGuessStateNewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Given the same defStyle as super, so the helper resolves the same attributes.
        skinHelper.loadAttributes(attrs, defStyle);
    }


    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // Null during the super constructor, because field initializers run only after super
        // returns.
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
