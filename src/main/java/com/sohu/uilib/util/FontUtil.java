/*
 * Reads the saved font level from preferences and maps it to a display name. It also lazily loads
 * two asset typefaces and opens the slider dialog.
 */
package com.sohu.uilib.util;

import android.content.Context;
import android.graphics.Typeface;

import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonlibrary.R;
import com.sohu.uilib.component.FontSlideDialog;

/**
 * @des: 字体管理类
 */
public class FontUtil {

    //动态字体支持
    private static Typeface trebuchetTypeface;
    /**
     * Both typefaces are created on first request and reused afterwards from these static fields.
     */
    private static Typeface zxTypeface;

    public static int getFontScaleSetting(){
        // Level 1 to 5 under "fontScaleKey", 2 when nothing is saved.
        int fontSize = SPUtil.INSTANCE.getInt("fontScaleKey",2);
        return fontSize;
    }

    public static String getFontScaleName(Context context){
        int fontSize = SPUtil.INSTANCE.getInt("fontScaleKey",2);
        if(fontSize == 1){
            return context.getResources().getString(R.string.font_small);
        }else if(fontSize == 2){
            return context.getResources().getString(R.string.font_mid);
        }else if(fontSize == 3){
            return context.getResources().getString(R.string.font_big);
        }else if(fontSize == 4){
            return context.getResources().getString(R.string.font_very_big);
        }else{
            return context.getResources().getString(R.string.font_super_big);
        }
    }

    public static Typeface getTrebuchetTypeface() {
        if (trebuchetTypeface == null) {
            // Needs BaseApplication.mContext to be set before the first call.
            trebuchetTypeface = Typeface.createFromAsset(BaseApplication.mContext.getAssets(), "font/TrebuchetMS-Regular.ttf");
        }
        return trebuchetTypeface;
    }

    public static Typeface getZxTypeface() {
        if (zxTypeface == null) {
            zxTypeface = Typeface.createFromAsset(BaseApplication.mContext.getAssets(), "font/ZX-M.ttf");
        }
        return zxTypeface;
    }

    /**
     * 显示字号调整弹出内容
     *
     * @param context
     */
    public static void showFontSlideDialog(Context context) {
        // A new dialog is built on each call.
        FontSlideDialog fontSlideDialog = new FontSlideDialog(context);
        fontSlideDialog.show();
    }
}
