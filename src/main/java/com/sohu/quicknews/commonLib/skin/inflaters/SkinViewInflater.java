/*
 * Hook inflater that swaps ImageView, TextView and EditText tags for skin-aware subclasses,
 * matching the bare tag name while ignoring case.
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

public class SkinViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        try {
            if (name.equalsIgnoreCase("ImageView")) {
                return new SkinCompatImageView2(context, attrs);
            } else if (name.equalsIgnoreCase("TextView")) {
                return new SkinCompatTextView2(context, attrs);
            } else if (name.equalsIgnoreCase("EditText")) {
                return new SkinCompatEditText2(context, attrs);
            }
        }catch (Exception e){
            LogUtil.error(e);
            e.printStackTrace();
        }
        // Any other name, including a fully qualified one such as android.widget.TextView, returns
        // null. So does a constructor exception, which is logged and printed first.
        return null;
    }
}
