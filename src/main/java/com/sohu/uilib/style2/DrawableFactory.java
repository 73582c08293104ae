/*
 * Static builders for backgrounds: solid rounded rectangles, per-corner radii, strokes, and
 * StateListDrawables for pressed, enabled and disabled looks, plus tinting and re-rounding of
 * loaded drawables. Where a type argument appears, type 1 sends sizes through DensityUtils.dpToPx
 * and any other value uses them unchanged as pixels. StateListDrawable returns the first state
 * entry that matches, so each builder adds the specific states before the StateSet.WILD_CARD
 * fallback. A wildcard added earlier would hide every entry after it.
 */
package com.sohu.uilib.style2;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.utils.DensityUtils;

public class DrawableFactory {

  /**
   * 创建一个圆角+点击阴影效果Drawable
   */
  public static Drawable createRoundRectPressed( int type, int color,
      float size) {
    // Translucent black, drawn over the normal color so the pressed look darkens it instead of
    // replacing it.
    int pressedColor = Color.parseColor("#20000000");
    GradientDrawable pressed = new GradientDrawable();
    GradientDrawable normal = new GradientDrawable();
    normal.setColor(color);/* 普通按钮颜色 */
    pressed.setColor(pressedColor);/* 按压遮罩颜色 */
    /* 设置圆角的大小 */
    if (type == 1) {
      normal.setCornerRadius(DensityUtils.dpToPx(size));
      pressed.setCornerRadius(DensityUtils.dpToPx(size));
    } else {
      normal.setCornerRadius(size);
      pressed.setCornerRadius(size);
    }
    // Layer order matters: normal is drawn first and the pressed overlay on top, and both share
    // the same corner radius so the overlay does not spill past the corners.
    Drawable[] layerDrawables = new Drawable[]{normal, pressed};
    LayerDrawable layerDrawable = new LayerDrawable(layerDrawables);

    // A pressed view gets the layered drawable and any other state falls through to the wildcard
    // entry and shows plain normal.
    StateListDrawable drawable = new StateListDrawable();
    /* 设置点击效果的形状 */
    drawable.addState(new int[]{android.R.attr.state_pressed}, layerDrawable);
    /* 设置非点击形状 */
    drawable.addState(StateSet.WILD_CARD, normal);
    return drawable;
  }

  /**
   * 创建三态圆角Drawable
   */
  public static Drawable createThreeStateRoundRect(int nomalcolor, int pressColor,int disableColor,
      int type, float size) {
    GradientDrawable normal = new GradientDrawable();
    GradientDrawable pressed = new GradientDrawable();
    GradientDrawable disable = new GradientDrawable();

    normal.setColor(nomalcolor);
    pressed.setColor(pressColor);
    disable.setColor(disableColor);
    /* 设置圆角的大小 */
    if (type == 1) {
      normal.setCornerRadius(DensityUtils.dpToPx(size));
      pressed.setCornerRadius(DensityUtils.dpToPx(size));
      disable.setCornerRadius(DensityUtils.dpToPx(size));
    } else {
      normal.setCornerRadius(size);
      pressed.setCornerRadius(size);
      disable.setCornerRadius(size);
    }
    StateListDrawable drawable = new StateListDrawable();
    /* 设置点击效果的形状 */
    drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
    // Lookup order gives: pressed, then enabled but not pressed, then the wildcard for everything
    // left, which in practice is the disabled view. Putting the enabled entry first would hide the
    // pressed look on enabled views.
    drawable.addState(new int[]{android.R.attr.state_enabled}, normal);

    drawable.addState(StateSet.WILD_CARD, disable);
    return drawable;
  }

  /**
   * 创建Button三态选择器Drawable--按压状态/enable状态/默认状态
   */
  public static Drawable createStateDrawable(Drawable checkabled, Drawable clickedDrawable,
      Drawable disableDrawable) {
    StateListDrawable drawable = new StateListDrawable();
    /* 设置点击效果的形状 */
    drawable.addState(new int[]{android.R.attr.state_pressed}, clickedDrawable);
    /* 设置enable状态的形状 */
    drawable.addState(new int[]{android.R.attr.state_enabled}, checkabled);
    /* 设置默认形状 */
    drawable.addState(StateSet.WILD_CARD, disableDrawable);
    return drawable;
  }

  /**
   * Single rounded rectangle with no state handling. With type 1, a size of 8 becomes
   * DensityUtils.dpToPx(8).
   */
  public static Drawable createRoundRect(int type, int color,
      float size) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(color);
    if (type == 1) {
      drawable.setCornerRadius(DensityUtils.dpToPx(size));
    } else {
      drawable.setCornerRadius(size);
    }
    return drawable;
  }

  public static Drawable createRoundRectWithStroke(int type, int color, float cornerSize,
      int strokeColor, float strokeSize) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(color);
    if (type == 1) {
      drawable.setCornerRadius(DensityUtils.dpToPx(cornerSize));
      drawable.setStroke(DensityUtils.dpToPx(strokeSize), strokeColor);
    } else {
      drawable.setCornerRadius(cornerSize);
      // The cast truncates fractional pixel widths, so a strokeSize of 1.7 draws a 1-pixel stroke.
      drawable.setStroke((int) strokeSize, strokeColor);
    }
    return drawable;
  }

  public static Drawable loadRoundedStateDrawable(int stateDrawableID,
      int type, float sizes) {
    // Throws ClassCastException if the resource is not a StateListDrawable. mutate keeps the
    // radius change from reaching other drawables loaded from the same resource. Only the child
    // for the current state gets the new radius, and only when it is a GradientDrawable; otherwise
    // the drawable is returned unchanged.
    StateListDrawable drawable = (StateListDrawable) BaseApplication.mContext.getResources()
        .getDrawable(stateDrawableID).mutate();
    if (drawable.getCurrent() instanceof GradientDrawable) {
      if (type == 1) {
        ((GradientDrawable) drawable.getCurrent()).setCornerRadius(DensityUtils.dpToPx(sizes));
      } else {
        ((GradientDrawable) drawable.getCurrent()).setCornerRadius(sizes);
      }

    }
    return drawable;
  }

  /**
   * 创建一个四角圆角 Drawable
   */
  public static Drawable createCornerRadiiDrawable(int type, int color,
      float leftTop,
      float rightTop,
      float rightBottom,
      float leftBottom) {
    GradientDrawable gd = new GradientDrawable();
    gd.setColor(color);
    // GradientDrawable reads eight values as x and y radius pairs in the order top-left,
    // top-right, bottom-right, bottom-left. Each pair gets the same value, so every corner is a
    // circular arc.
    float[] radii = new float[8];

    if (type == 1) {
      radii[0] = DensityUtils.dpToPx(leftTop);
      radii[1] = DensityUtils.dpToPx(leftTop);
      radii[2] = DensityUtils.dpToPx(rightTop);
      radii[3] = DensityUtils.dpToPx(rightTop);
      radii[4] = DensityUtils.dpToPx(rightBottom);
      radii[5] = DensityUtils.dpToPx(rightBottom);
      radii[6] = DensityUtils.dpToPx(leftBottom);
      radii[7] = DensityUtils.dpToPx(leftBottom);
    } else {
      radii[0] = leftTop;
      radii[1] = leftTop;
      radii[2] = rightTop;
      radii[3] = rightTop;
      radii[4] = rightBottom;
      radii[5] = rightBottom;
      radii[6] = leftBottom;
      radii[7] = leftBottom;
    }
    gd.setCornerRadii(radii);
    return gd;
  }

  public static Drawable tintImageDrawable(ImageView imageView, Drawable drawable,
      int tintRresdID) {
    //兼容版本
    Drawable tintDrawable = DrawableCompat.wrap(drawable).mutate();
    if(imageView != null){
      imageView.setImageDrawable(tintDrawable);
    }

    // The drawable was wrapped and mutated first so the tint stays off other users of the original
    // drawable. The ImageView already holds this same object, so the tint shows there too. The
    // third argument is passed to setTint as the color.
    DrawableCompat.setTint(tintDrawable, tintRresdID);
    return tintDrawable;
  }
}
