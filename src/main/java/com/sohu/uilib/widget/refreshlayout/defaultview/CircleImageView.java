/*
 * Gives an image view a circular, shadowed background. From API 21 it uses a plain oval
 * ShapeDrawable and the platform elevation. Below that it draws the shadow itself: OvalShadow
 * paints a gradient disc and a smaller fill circle, the paint gets a shadow layer under software
 * rendering, the view is padded by shadowSize, and onMeasure grows the size to match. shadowSize
 * is computed once in the constructor and read by onMeasure, padding and OvalShadow.
 */
package com.sohu.uilib.widget.refreshlayout.defaultview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

/**
 * 带阴影的ImageView
 */
public class CircleImageView extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * Color of the paint shadow layer, used only below API 21.
     */
    private static final int shadowColor = 0x1e000000;

    /**
     * Inner color of OvalShadow's radial gradient, which fades out to transparent.
     */
    private static final int gradientCenterColor = 0x3D000000;

    private static final float shadowOffsetX = 0;

    private static final float shadowOffsetY = 1.75f;

    /**
     * Scaled by screen density into shadowSize, e.g. density 2 gives (int) 7.0 = 7 px.
     */
    private static final float shadowRadiusDp = 3.5f;

    /**
     * Elevation in dp, used when the platform supports elevation
     */
    private static final int elevationFactor = 4;

    /**
     * Shadow thickness in pixels. It sets the padding, the growth in measured size, the gradient
     * radius and the gap between the shadow disc and the fill circle.
     */
    int shadowSize;

    public CircleImageView(@NonNull Context context) {
        this(context, null);
    }

    private boolean supportsElevation() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Below API 21 the shadow ring is drawn inside the view, so each side grows by shadowSize,
        // e.g. 40 px with shadowSize 7 becomes 54 px.
        if (!supportsElevation()) {
            setMeasuredDimension(getMeasuredWidth() + shadowSize * 2,
                    getMeasuredHeight() + shadowSize * 2);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Recolors the constructor's ShapeDrawable in place, so the oval and its shadow stay.
        // Super is not called, so if the background has been replaced by another drawable type,
        // nothing changes.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }


    /**
     * Resolves the color resource, then takes the same recoloring path as setBackgroundColor.
     */
    public void setBackgroundColorRes(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public CircleImageView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);

        final float density = getContext().getResources().getDisplayMetrics().density;
        // Offsets are truncated to whole pixels, e.g. density 2 gives a y offset of (int) 3.5 = 3
        // and an x offset of 0.
        final int shadowYOffset = (int) (density * shadowOffsetY);
        final int shadowXOffset = (int) (density * shadowOffsetX);

        shadowSize = (int) (density * shadowRadiusDp);

        ShapeDrawable circle;
        if (supportsElevation()) {
            circle = new ShapeDrawable(new OvalShape());
            // Elevation is 4 × density pixels, e.g. 8 px at density 2.
            ViewCompat.setElevation(CircleImageView.this, elevationFactor * density);
        } else {
            OvalShape oval = new OvalShadow(shadowSize);
            circle = new ShapeDrawable(oval);
            // Shape shadow layers are rendered only in software on these API levels, so the view's
            // layer is switched to software before the layer is set.
            setLayerType(LAYER_TYPE_SOFTWARE, circle.getPaint());
            //设置阴影属性
            circle.getPaint().setShadowLayer(shadowSize, shadowXOffset, shadowYOffset,
                    shadowColor);
            final int padding = shadowSize;
            // Equal padding on every side keeps the image content inside the fill circle and clear
            // of the shadow ring.
            setPadding(padding, padding, padding, padding);
        }
        // Opaque near-white default fill; setBackgroundColor changes this same paint later.
        circle.getPaint().setColor(0xFFFAFAFA);
        //noinspection deprecation
        ViewCompat.setBackground(this, circle);
    }

    /**
     * Pre-API 21 oval that draws its own shadow. It keeps a radial-gradient paint sized to the
     * current width and rebuilds it whenever the shape is resized.
     */
    private class OvalShadow extends OvalShape {
        private RadialGradient gradient;
        private Paint shadowPaint = new Paint();

        OvalShadow(int shadowRadius) {
            CircleImageView.this.shadowSize = shadowRadius;
            // The first gradient is built from the shape's rect at construction time; onResize
            // rebuilds it once the drawable has real bounds.
            updateGradient((int) rect().width());
        }

        private void updateGradient(int width) {
            final int r = width / 2;

            // Centered at (width/2, width/2) with radius shadowSize, e.g. width 54 and shadowSize
            // 7 give center (27, 27) and radius 7.
            gradient = new RadialGradient(r, r,
                    shadowSize, new int[]{gradientCenterColor, Color.TRANSPARENT},
                    null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = CircleImageView.this.getWidth();
            final int viewHeight = CircleImageView.this.getHeight();
            // Sizes come from the view, not the shape bounds. With width 54 and shadowSize 7, the
            // shadow disc has radius 27 and the fill circle on top has radius 20, leaving a 7 px
            // shadow ring.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2, shadowPaint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - shadowSize, paint);
        }

        @Override
        protected void onResize(float width, float height) {
            super.onResize(width, height);
            // Rebuilds the gradient so its center follows the new width.
            updateGradient((int) width);
        }
    }
}
