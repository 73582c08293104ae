/*
 * Maps the simple tags ImageView, TextView and EditText, compared case-insensitively, to
 * skin-aware subclasses and returns null for any other tag. A fully qualified tag such as
 * android.widget.TextView does not match.
 */
package com.sohu.lib_skin.inflaters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.sohu.lib_skin.inflaters.views.SkinCompatEditText2;
import com.sohu.lib_skin.inflaters.views.SkinCompatImageView2;
import com.sohu.lib_skin.inflaters.views.SkinCompatTextView2;
import com.sohu.lib_skin.utils.LogUtil;

import skin.support.app.SkinLayoutInflater;

public class SkinSupportHookInflater implements SkinLayoutInflater {


    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        // A null name also ends here, because the NullPointerException from equalsIgnoreCase is
        // caught, logged and null is returned.
        try {
        if (name.equalsIgnoreCase("ImageView")) {
            return new SkinCompatImageView2(context, attrs);
        } else if (name.equalsIgnoreCase("TextView")) {
            return new SkinCompatTextView2(context, attrs);
        } else if (name.equalsIgnoreCase("EditText")) {
            return new SkinCompatEditText2(context, attrs);
        }
        } catch (Exception e) {
            LogUtil.logThrowable(e);
            e.printStackTrace();
        }
        return null;
    }
}
