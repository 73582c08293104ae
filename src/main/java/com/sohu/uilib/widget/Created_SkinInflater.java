/*
 * Maps fully qualified view class names met during skin-aware inflation to skin-enabled subclasses
 * from the skin library. For each listed widget name it builds the skin variant with the same
 * context and attributes, and any other name returns null so the caller creates the view another
 * way.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.lib_skin.SkinCommonImageView;
import com.sohu.lib_skin.SkinOutSideRingImageView;
import com.sohu.lib_skin.SkinUIBlankPage;
import com.sohu.lib_skin.SkinUIEditText;

import skin.support.app.SkinLayoutInflater;

public class Created_SkinInflater implements SkinLayoutInflater {

    /**
     * 根据View的类名创建对应的换肤View
     *
     * @param name    View的完整类名
     * @return 换肤View，未匹配时为null
     */
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        // 根据类名增加相应换肤对象
        switch (name){
           // The names must exactly match the class names used in layout XML, so moving or
           // renaming these widgets needs a matching change here.
           case "com.sohu.uilib.widget.CommonImageView":
                return new SkinCommonImageView(context,attrs);
            case "com.sohu.uilib.widget.OutSideRingImageView":
                return new SkinOutSideRingImageView(context,attrs);
            case "com.sohu.uilib.widget.UIBlankPage":
                return new SkinUIBlankPage(context,attrs);
            case "com.sohu.uilib.widget.UIEditText":
                return new SkinUIEditText(context,attrs);
            default:
                return null;
        }
    }
}
