/*
 * Maps three fully qualified widget class names from layout XML to their skin-aware subclasses,
 * each built with the given context and attributes; createView returns null for any other name, so
 * this inflater does not create that view.
 */
package com.sohu.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class Added_SkinInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        switch (name) {
            case "com.sohu.uilib.widget.ScaleTextView":
                return new SkinCompatScaleTextView(context, attrs);
            case "com.sohu.uilib.widget.UITextView":
                return new SkinCompatUITextView(context, attrs);
            case "com.sohu.uilib.widget.UIRoundImageView":
                return new SkinCompatUIRoundImageView(context, attrs);
            default:
                return null;
        }
    }
}
