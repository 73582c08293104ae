/*
 * Gives CommentEditTextView skin support through a BackgroundHelper. Only a Context constructor
 * exists, so no attributes are loaded, and the helper learns of a background only through
 * setBackgroundResource before re-applying it in applySkin.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.quicknews.articleModel.widget.CommentEditTextView;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatCommentEditTextView extends CommentEditTextView implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper = new BackgroundHelper(this);

    public SkinCompatCommentEditTextView(Context context) {
        super(context);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // Null while the super constructor runs, since fields are initialized after super().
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
