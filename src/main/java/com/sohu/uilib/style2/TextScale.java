/*
 * Computes a text scale factor from a screen type and a font-size level, then adjusts it by
 * display density. It also lazily loads its own cached copy of the ZX-M typeface, separate from
 * the one in FontManager.
 */
package com.sohu.uilib.style2;

import android.content.Context;
import android.graphics.Typeface;

import com.sohu.commonLib.utils.DeviceUtil;

//字体倍率计算
public class TextScale {

  private static Typeface zxTypeface;

  /**
   * Needs a context only on the first call. Later calls return the cached typeface whatever
   * context is passed.
   */
  public static Typeface getZxTypeface(Context context) {
    if (zxTypeface == null) {
      zxTypeface = Typeface.createFromAsset(context.getAssets(), "font/ZX-M.ttf");
    }

    return zxTypeface;
  }


  /**
   * @param screenType:  屏幕类型（0~3）
   * @param fontSizeType: 1. 小 2. 中 3. 大 4. 特大 5. 超大
   * @return 字体缩放倍率
   */
  public static float getFontScale(int screenType, int fontSizeType) {
    // If fontSizeType is outside 1 to 5, no case matches, so the value stays 1.0 and only the
    // density correction changes it.
    float fontscale = 1.0f;

    switch (fontSizeType) {
      case 1:
        // For sizes 1 and 2, screenType 1 shares the 1.0 branch with 0 and unknown types. From
        // size 3 up, type 1 gets its own larger factor. Unknown screen types always fall to 1.0
        // through default.
        switch (screenType) {
          case 0:
          case 1:
          default:
            fontscale = 1.0f;
            break;
          case 2:
            fontscale = 0.72f;
            break;
          case 3:
            fontscale = 0.625f;
            break;
        }
        break;
      case 2:

        switch (screenType) {
          case 0:
          case 1:
          default:
            fontscale = 1.00f;
            break;
          case 2:
            fontscale = 0.79f;
            break;
          case 3:
            fontscale = 0.625f;
            break;
        }

        break;
      case 3:
        switch (screenType) {
          case 0:
          default:
            fontscale = 1.00f;
            break;
          case 1:
            fontscale = 1.13f;
            break;
          case 2:
            fontscale = 0.89f;
            break;
          case 3:
            fontscale = 0.6875f;
            break;

        }
        break;
      case 4:
        switch (screenType) {
          case 0:
          default:
            fontscale = 1.00f;
            break;
          case 1:
            fontscale = 1.25f;
            break;
          case 2:
            fontscale = 0.94f;
            break;
          case 3:
            fontscale = 0.75f;
            break;
        }
        break;
      case 5:
        switch (screenType) {
          case 0:
          default:
            fontscale = 1.0f;
            break;
          case 1:
            fontscale = 1.35f;
            break;
          case 2:
            fontscale = 1.0f;
            break;
          case 3:
            fontscale = 0.8125f;
            break;
        }
        break;
    }

    // 按屏幕密度再做一次修正
    if (DeviceUtil.getInstance().getDensity() >= 1.5 && DeviceUtil.getInstance().getDensity() < 2) {
      // Density bands are half-open: 1.5 up to 2 multiplies by 1.10, 2 up to 3 by 1.03, 3 up to 4
      // by 1.057, and 4 or more by 1.03. Below 1.5 the value is left as it is.
      fontscale *= 1.10f;
    } else if (DeviceUtil.getInstance().getDensity() >= 2
        && DeviceUtil.getInstance().getDensity() < 3) {
      fontscale *= 1.03f;
    } else if (DeviceUtil.getInstance().getDensity() >= 3
        && DeviceUtil.getInstance().getDensity() < 4) {
      fontscale *= 1.057f;
    } else if (DeviceUtil.getInstance().getDensity() >= 4) {
      fontscale *= 1.03f;
    }

    // Example: fontSizeType 3 with screenType 1 gives 1.13. At density 3.0 that becomes 1.13 ×
    // 1.057 ≈ 1.194.
    return fontscale;
  }


}
