/*
 * Skin-aware view factory. When the inflated name equals UIDivider's fully qualified class name,
 * it builds a SkinCompatUIDivider instead; for any other name it returns null and creates nothing.
 */
package com.sohu.commonLib.skin.inflaters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.commonLib.skin.inflaters.views.SkinCompatUIDivider;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.uilib.widget.UIDivider;

import skin.support.app.SkinLayoutInflater;

public class CommonInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        View view = null;

        if (UIDivider.class.getName().equals(name)) {
            LogUtil.d("InfoNewsSkin", "InfoNewsInflater inflate " + UIDivider.class.getName());
            view = new SkinCompatUIDivider(context, attrs);
        }
        return view;
    }


}
