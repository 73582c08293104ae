/*
 * Image view that remembers theme attributes for its background and image, and can draw a
 * translucent overlay on top of its content in night mode. initAttributes reads the theme
 * attributes and the supportShadowLayer flag from XML, builds the overlay paint when the flag is
 * set, and reads night mode once from the theme_style preference. onMeasure keeps the measured
 * size that onDraw uses as the overlay rectangle, and setSupportShadowLayer can turn the overlay
 * on later.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.commonLib.utils.Prefs;
import com.sohu.uilib.R;
import com.sohu.uilib.theme.ThemeAttrs;
import com.sohu.uilib.theme.ThemeView;

public class ZImageView extends AppCompatImageView implements ThemeView {
    private Context context;
    private int attrBackground = -1;
    private int attrImageResource = -1;

    /**
     * Read only at construction, so a later change to the theme_style preference does not reach an
     * existing view.
     */
    private boolean nightMode;
    private boolean supportShadowLayer;
    private Paint shadowPaint;
    private float measuredWidth;
    private float measuredHeight;

    public ZImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ZImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ZImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        // A view created in code has no attributes, so both theme attributes stay -1 and the
        // overlay flag stays false.
        if (attrs != null) {
            attrBackground = ThemeAttrs.getBackgroundAttr(attrs);
            attrImageResource = ThemeAttrs.getSrcAttr(attrs);

            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZImageView);
            supportShadowLayer = typedArray.getBoolean(R.styleable.ZImageView_supportShadowLayer, false);
            typedArray.recycle();
        }

        if (supportShadowLayer) {
            shadowPaint = new Paint();
            shadowPaint.setColor(ContextCompat.getColor(this.context, R.color.g1));
            // setAlpha comes after setColor and replaces the colour's own alpha; 100 out of 255
            // makes the overlay about 39% opaque.
            shadowPaint.setAlpha(100);
            shadowPaint.setAntiAlias(true);
        }

        // No measure pass has run yet at construction, so these are normally 0; onMeasure fills in
        // the real size before the first draw.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        nightMode = Prefs.getInstance().getInt("theme_style", 0) == 1;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint always exists while the flag is true, because both initAttributes and
        // setSupportShadowLayer create it when they set the flag.
        if (supportShadowLayer && nightMode) {
            canvas.drawRect(0, 0, measuredWidth, measuredHeight, shadowPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    public void setAttrBackground(int attrBackground) {
        this.attrBackground = attrBackground;
        ThemeAttrs.applyBackground(this, context.getTheme(), this.attrBackground);
    }

    /**
     * Stores the attribute and immediately applies the image resolved from the current theme.
     */
    public void setAttrImageResource(int attrImageResource) {
        this.attrImageResource = attrImageResource;
        ThemeAttrs.applyImage(this, context.getTheme(), this.attrImageResource);
    }

    /**
     * Stores the flag and creates the overlay paint when first needed. No invalidate is issued
     * here, so the change shows on the next draw.
     */
    public void setSupportShadowLayer(boolean supportShadowLayer) {
        this.supportShadowLayer = supportShadowLayer;
        if (supportShadowLayer && shadowPaint == null) {
            shadowPaint = new Paint();
            shadowPaint.setColor(ContextCompat.getColor(this.context, R.color.g1));
            shadowPaint.setAlpha(100);
            shadowPaint.setAntiAlias(true);
        }
    }
}
