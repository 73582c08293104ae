/*
 * Makes CommentEditTextView's background skinnable by pairing it with a
 * SkinCompatBackgroundHelper2 that reads attributes at construction and is called again on
 * applySkin.
 */
package com.sohu.lib_skin;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.quicknews.articleModel.widget.CommentEditTextView;
import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;

import skin.support.widget.SkinCompatSupportable;

public class SkinCommentEditTextView extends CommentEditTextView implements SkinCompatSupportable {

    final SkinCompatBackgroundHelper2 backgroundHelper;

    public SkinCommentEditTextView(Context context) {
        // Null attrs mean the helper loads from no XML attributes.
        this(context, null);
    }

    public SkinCommentEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundHelper = new SkinCompatBackgroundHelper2(this);
        // Default style 0, since no constructor here takes one.
        backgroundHelper.loadFromAttributes(attrs, 0);
    }

    /**
     * 应用皮肤切换
     */
    @Override
    public void applySkin() {
        // Calls reaching here from the superclass constructor see the final field still null.
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }


    /**
     * 动态设置背景
     *
     * @param resId id
     */
    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
