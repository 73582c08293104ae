/*
 * An AppCompatImageView that can re-resolve its background and image from theme attributes, and
 * can draw a translucent overlay in night mode. init captures the attribute ids and the shadow
 * flag, and reads night mode from the stored "theme_style" preference. applyTheme re-reads night
 * mode, reapplies the themed resources and invalidates. onDraw then draws the overlay over the
 * image bounds cached in onMeasure.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonlibrary.R;
import com.sohu.uilib.theme.ThemeCallback;
import com.sohu.uilib.theme.ViewAttributeUtil;

public class UIImageView extends AppCompatImageView implements ThemeCallback {

    private int attrBackgroundResId = -1;
    private int attrImageResId = -1;
    /**
     * Read from the supportShadowLayer XML attribute or set through setSupportShadowLayer. The
     * overlay is drawn only while this flag and nightMode are both true.
     */
    private boolean supportShadowLayer;
    /**
     * True when the "theme_style" preference equals 1. It is cached here and refreshed only in
     * applyTheme.
     */
    private boolean nightMode;
    private Paint shadowPaint;
    /**
     * Before the first measure these hold 0, so the overlay has no area until onMeasure updates
     * them.
     */
    private float measuredWidth;
    private float measuredHeight;
    private Context context;

    public UIImageView(Context context) {
        super(context);
        init(context, null);
    }

    public UIImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UIImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            attrBackgroundResId = ViewAttributeUtil.getBackgroundAttr(attrs);
            attrImageResId = ViewAttributeUtil.getSrcAttr(attrs);
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIImageView);
            supportShadowLayer = typedArray.getBoolean(R.styleable.UIImageView_supportShadowLayer, false);
            typedArray.recycle();
        }
        // The shadow paint is created when the shadow layer is enabled, here or in
        // setSupportShadowLayer. Its color is read once at creation and not refreshed on theme
        // changes.
        if (supportShadowLayer) {
            shadowPaint = new Paint();
            shadowPaint.setColor(InfoNewsSkinManager.getSkinColor(R.color.g1));
            // setAlpha runs after setColor, so it overrides the color's own alpha: 100 of 255,
            // about 39% opacity.
            shadowPaint.setAlpha(100);
            shadowPaint.setAntiAlias(true);
        }
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        nightMode = SPUtil.INSTANCE.getInt("theme_style", 0) == 1;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void applyTheme(Resources.Theme newTheme) {
        // Night mode is read again before the redraw, so onDraw's overlay check sees the new
        // theme.
        nightMode = SPUtil.INSTANCE.getInt("theme_style", 0) == 1;
        if (attrBackgroundResId != -1) {
            ViewAttributeUtil.setBackgroundFromTheme(this, newTheme, attrBackgroundResId);
        }
        if (attrImageResId != -1) {
            ViewAttributeUtil.setImageFromTheme(this, newTheme, attrImageResId);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (supportShadowLayer && nightMode) {
            // The overlay covers the whole view over the drawn image. shadowPaint is non-null
            // here, because both code paths that set the flag to true create it.
            canvas.drawRect(0, 0, measuredWidth, measuredHeight, shadowPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    public void setAttrBackground(int resid){
        attrBackgroundResId = resid;
        ViewAttributeUtil.setBackgroundFromTheme(UIImageView.this, context.getTheme(), attrBackgroundResId);
    }

    public void setAttrImageResource(int resid){
        attrImageResId = resid;
        ViewAttributeUtil.setImageFromTheme(UIImageView.this, context.getTheme(), attrImageResId);
    }

    /**
     * Turning the flag off keeps the existing paint. No invalidate happens, so the change appears
     * at the next draw.
     */
    public void setSupportShadowLayer(boolean supportShadowLayer) {
        this.supportShadowLayer = supportShadowLayer;
        if (supportShadowLayer && shadowPaint == null) {
            shadowPaint = new Paint();
            shadowPaint.setColor(InfoNewsSkinManager.getSkinColor(R.color.g1));
            shadowPaint.setAlpha(100);
            shadowPaint.setAntiAlias(true);
        }
    }
}
