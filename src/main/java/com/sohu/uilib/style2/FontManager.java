/*
 * Caches two typefaces from app assets and maps the stored font-size level, saved under
 * "fontScaleKey" with a default of 2, to a display string. It also opens the font-size slider
 * dialog.
 */
package com.sohu.uilib.style2;

import android.content.Context;
import android.graphics.Typeface;

import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.commonlibrary.R;
import com.sohu.uilib.component.FontSlideDialog;

public class FontManager {

  private static Typeface trebuchetTypeface;
  private static Typeface zxTypeface;

  public static Typeface getTrebuchetTypeface() {
    // Created on first use and reused afterwards, since createFromAsset parses the font file on
    // each call.
    if (trebuchetTypeface == null) {
      trebuchetTypeface = Typeface.createFromAsset(BaseApplication.mContext.getAssets(),
          "font/TrebuchetMS-Regular.ttf");
    }
    return trebuchetTypeface;
  }

  public static Typeface getZxTypeface() {
    if (zxTypeface == null) {
      zxTypeface = Typeface.createFromAsset(BaseApplication.mContext.getAssets(),
          "font/ZX-M.ttf");
    }
    return zxTypeface;
  }

  public static void showFontSlideDialog(Context context) {
    FontSlideDialog fontSlideDialog = new FontSlideDialog(context);
    fontSlideDialog.show();
  }

  public static String getFontScaleName(Context context) {
    // Levels 1 to 4 map to small, mid, big and very big. Any other stored value, including 5, 0 or
    // a negative number, falls to the super-big string.
    int fontScale = SpUtil.getInstance().getIntWithDefault("fontScaleKey", 2);

    if (fontScale == 1) {
      return context.getResources().getString(R.string.font_small);
    } else if (fontScale == 2) {
      return context.getResources().getString(R.string.font_mid);
    } else if (fontScale == 3) {
      return context.getResources().getString(R.string.font_big);
    } else if (fontScale == 4) {
      return context.getResources().getString(R.string.font_very_big);
    } else {
      return context.getResources().getString(R.string.font_super_big);
    }
  }

  public static int getFontScaleLevel() {
    return SpUtil.getInstance().getIntWithDefault("fontScaleKey", 2);
  }
}
