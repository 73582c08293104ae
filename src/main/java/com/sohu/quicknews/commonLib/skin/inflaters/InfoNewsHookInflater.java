/*
 * Swaps the framework ImageView, TextView and EditText tags for skin-aware subclasses built from
 * the same context and attributes. It matches the bare tag names without regard to case and
 * returns null for anything else.
 */
package com.sohu.quicknews.commonLib.skin.inflaters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.commonLib.skin.inflaters.views.SkinCompatImageView2;
import com.sohu.commonLib.skin.inflaters.views.SkinCompatTextView2;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatEditText2;

import skin.support.app.SkinLayoutInflater;

public class InfoNewsHookInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        View view = null;
        try {
            // A null name makes this call throw. The catch below logs it, so the method still
            // returns null.
            if (name.equalsIgnoreCase("ImageView")) {
                view = new SkinCompatImageView2(context, attrs);
            } else if (name.equalsIgnoreCase("TextView")) {
                view = new SkinCompatTextView2(context, attrs);
            } else if (name.equalsIgnoreCase("EditText")) {
                view = new SkinCompatEditText2(context, attrs);
            }
        } catch (Exception e) {
            LogUtil.printException(e);
            e.printStackTrace();
        }
        return view;
    }

}
