/*
 * Draws four translucent, stacked wave-shaped bands that fill the view. buildWaveShaders runs on
 * each size or colour change; it paints each band into a bitmap as the area above a sine curve and
 * wraps each bitmap in a shader that repeats horizontally. While showWave is set, onDraw scales
 * and shifts each shader's matrix from the amplitude, wavelength, shift and water-level ratios,
 * then fills the view rectangle with each paint in turn. Motion comes from callers changing those
 * ratios; most setters invalidate the view, so the next draw picks them up.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.quicknews.R;

/**
 * 波浪形View
 */
public class WaveView extends View {

    /**
     * Default colours for the wave layers. The first is the default front colour, and the second
     * is the default back colour.
     */
    public static int DEFAULT_FIRST_WAVE_COLOR = Color.parseColor("#FAD43D");
    public static int DEFAULT_SECOND_WAVE_COLOR = Color.parseColor("#fad63a");
    public static int DEFAULT_THIRD_WAVE_COLOR = Color.parseColor("#FAD43D");
    public static final ShapeType DEFAULT_SHAPE_TYPE = ShapeType.SQUARE;
    private static final float DEFAULT_AMPLITUDE_RATIO = 0.05F;
    private static final float DEFAULT_WATER_LEVEL_RATIO = 0.5F;
    private static final float DEFAULT_WAVE_LENGTH_RATIO = 1.0F;
    private static final float DEFAULT_WAVE_SHIFT_RATIO = 0.0F;
    /**
     * Radians per pixel for one period across the view width; for example, width 360 gives about
     * 0.01745.
     */
    private double angularStep;

    /**
     * onDraw paints only while this is true and the shaders exist. setShowWave does not
     * invalidate, so a change shows up on the next redraw.
     */
    private boolean showWave;

    private float amplitude;

    /**
     * onDraw divides this by 0.05 to get the vertical scale, so 0.1 doubles the height of the
     * wave.
     */
    private float amplitudeRatio;

    /**
     * Horizontal scale factor in onDraw, divided by the default of 1.
     */
    private float waveLengthRatio;

    /**
     * Moves the bands vertically in onDraw by (0.5 - ratio) times a fraction of the height; 0.5
     * means no move.
     */
    private float waterLevelRatio;

    private float waveShiftRatio;

    private int frontColor;

    private int backColor;

    /**
     * Pivot row for the vertical scaling in onDraw; buildWaveShaders sets it to half the height.
     */
    private float centerY;

    private float viewWidth;

    /**
     * Rebuilt by buildWaveShaders and tiled with REPEAT across and CLAMP down, so a horizontal
     * shift wraps around the view.
     */
    private BitmapShader frontShader;
    private BitmapShader middleShader;

    private BitmapShader backShader;
    private BitmapShader bottomShader;
    private Matrix frontMatrix;
    private Matrix middleMatrix;

    private Matrix backMatrix;
    private Matrix bottomMatrix;

    private Paint frontPaint;
    private Paint middlePaint;
    private Paint backPaint;
    private Paint bottomPaint;

    // shape
    private ShapeType shapeType;
    private int shapeStyle;

    // paints
    private Paint borderPaint;
    private DrawFilter drawFilter;
    /**
     * Scratch paint that buildWaveShaders recreates; each band is drawn with it.
     */
    Paint linePaint;

    /**
     * The type of the shape
     * 形状类型
     * CIRCLE 圆形
     * SQUARE 方形
     */
    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    /**
     * This is the only constructor that reads the styled attributes and creates drawFilter; all
     * three set the same defaults and call initPaints.
     */
    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        amplitudeRatio = DEFAULT_AMPLITUDE_RATIO;
        waveLengthRatio = DEFAULT_WAVE_LENGTH_RATIO;
        waterLevelRatio = DEFAULT_WATER_LEVEL_RATIO;
        waveShiftRatio = DEFAULT_WAVE_SHIFT_RATIO;
        frontColor = DEFAULT_FIRST_WAVE_COLOR;
        backColor = DEFAULT_SECOND_WAVE_COLOR;

        shapeType = DEFAULT_SHAPE_TYPE;

        initPaints();

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        // Reads index 0 of the WaveView styleable, with 1 as the default.
        shapeStyle = attributes.getInt(0, 1);

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    public WaveView(Context context) {
        super(context);
        amplitudeRatio = DEFAULT_AMPLITUDE_RATIO;
        waveLengthRatio = DEFAULT_WAVE_LENGTH_RATIO;
        waterLevelRatio = DEFAULT_WATER_LEVEL_RATIO;
        waveShiftRatio = DEFAULT_WAVE_SHIFT_RATIO;
        frontColor = DEFAULT_FIRST_WAVE_COLOR;
        backColor = DEFAULT_SECOND_WAVE_COLOR;
        shapeType = DEFAULT_SHAPE_TYPE;

        initPaints();
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        amplitudeRatio = DEFAULT_AMPLITUDE_RATIO;
        waveLengthRatio = DEFAULT_WAVE_LENGTH_RATIO;
        waterLevelRatio = DEFAULT_WATER_LEVEL_RATIO;
        waveShiftRatio = DEFAULT_WAVE_SHIFT_RATIO;
        frontColor = DEFAULT_FIRST_WAVE_COLOR;
        backColor = DEFAULT_SECOND_WAVE_COLOR;

        shapeType = DEFAULT_SHAPE_TYPE;

        initPaints();
    }

    /**
     * The matrices and paints must exist before onDraw runs; shaders are attached later by
     * buildWaveShaders.
     */
    private void initPaints() {
        frontMatrix = new Matrix();
        middleMatrix = new Matrix();
        backMatrix = new Matrix();
        bottomMatrix = new Matrix();

        frontPaint = new Paint();
        middlePaint = new Paint();
        backPaint = new Paint();
        bottomPaint = new Paint();


        frontPaint.setAntiAlias(true);
        middlePaint.setAntiAlias(true);
        backPaint.setAntiAlias(true);
        bottomPaint.setAntiAlias(true);
    }

    /**
     * Return the wave shift ratio, from 0 to 1.
     * 波浪横坐标位移和宽度之间的比例
     */
    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    /**
     * Set the wave shift ratio, from 0 to 1.
     * 波浪横坐标位移和宽度之间的比例
     *
     * @param waveShiftRatio Horizontal shift ratio.
     */
    public void setWaveShiftRatio(float waveShiftRatio) {
        // Invalidates only when the value actually changes, so repeated equal values trigger no
        // redraw; the water-level and amplitude setters do the same.
        if (this.waveShiftRatio != waveShiftRatio) {
            this.waveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    /**
     * Return the water level ratio, from 0 to 1.
     * 得到水位线和View高度之间的比例
     */
    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    /**
     * Set water level ratio, from 0 to 1.
     * 设置水位线和View高度之间的比例
     */
    public void setWaterLevelRatio(float waterLevelRatio) {
        if (this.waterLevelRatio != waterLevelRatio) {
            this.waterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }

    /**
     * Return water wave amplitude ratio, from 0 to 1.
     * 获得波的振幅和View高度之间的比例
     */
    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    /**
     * Set water wave amplitude ratio, from 0 to 1.
     * 设置波的振幅和View高度之间的比例
     */
    public void setAmplitudeRatio(float amplitudeRatio) {
        if (this.amplitudeRatio != amplitudeRatio) {
            this.amplitudeRatio = amplitudeRatio;
            invalidate();
        }
    }

    /**
     * Return water wave length ratio.
     * 返回波波长比
     */
    public float getWaveLengthRatio() {
        return waveLengthRatio;
    }

    /**
     * Set water wave length ratio.
     * 设置波波长比
     */
    public void setWaveLengthRatio(float waveLengthRatio) {
        // Unlike the other ratio setters, this one does not invalidate.
        this.waveLengthRatio = waveLengthRatio;
    }

    public boolean isShowWave() {
        return showWave;
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
    }

    /**
     * Creates the stroke paint on first use. Its width also insets the wave rectangles in onDraw.
     */
    public void setBorder(int width, int color) {
        if (borderPaint == null) {
            borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.STROKE);
        }
        borderPaint.setColor(color);
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Set foreground wave color and background wave color.
     *
     */
    public void setWaveColor(int frontColor, int backColor) {
        // Rebuilds the bitmaps at once from the current size. Bitmap.createBitmap rejects a width
        // or height of 0, so this needs the view to have been measured.
        this.frontColor = frontColor;
        this.backColor = backColor;
        this.frontShader = null;
        this.middleShader = null;
        this.backShader = null;
        this.bottomShader = null;
        buildWaveShaders();
        invalidate();
    }

    /**
     * Set shape type.
     */
    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Each new size needs new bitmaps, because the curves are drawn in pixels of the current
        // width and height.
        buildWaveShaders();
    }

    private void buildWaveShaders() {
        // modify paint shader according to angularStep/amplitude/waveLengthRatio/...
        angularStep = 2 * Math.PI / getWidth();
        amplitude = getHeight() * DEFAULT_AMPLITUDE_RATIO;
        centerY = getHeight() * DEFAULT_WATER_LEVEL_RATIO;
        viewWidth = getWidth();

        Bitmap frontBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap middleBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        Bitmap backBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap bottomBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        Canvas frontCanvas = new Canvas(frontBitmap);
        Canvas middleCanvas = new Canvas(middleBitmap);

        Canvas backCanvas = new Canvas(backBitmap);
        Canvas bottomCanvas = new Canvas(bottomBitmap);
        int x,y;
        // One more than the width, so the loop also covers column getWidth().
        x = getWidth()+1;
        y = getHeight()+1;
        linePaint = new Paint();
        linePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);
        linePaint.setColor(frontColor);
        linePaint.setAlpha(255/4);
        // The wavelength in pixels is the screen width: sin(2/W·π·i) is sin(2πi/W), one full
        // period per screen width. With W = 1080, i = 270 reaches the peak of sin(π/2) = 1.
        float waveLength = DensityUtils.getScreenWidth();
        // This local variable holds the full height and hides the centerY field here; each band
        // sets its baseline as a fraction of it.
        float centerY = getHeight();
        for (int i = 0; i < x; i++) {
            double phase = Math.PI * i;
            float lineX = i;
            // Front band: amplitude 20dp around 0.4 of the height. Each column is drawn from the
            // curve up to above the top, so everything above the curve is filled. For example,
            // with height 300 and 20dp = 60px, lineY runs from 60 to 180.
            float lineY = (float) (DensityUtils.dp2px(20) * Math.sin(2 / waveLength * phase) + centerY * 0.4);
            frontCanvas.drawLine(lineX, lineY, lineX, -y, linePaint);
        }
        for (int i = 0; i < x; i++) {
            double phase = Math.PI * i;
            float lineX = i;
            // Middle band: same amplitude, phase moved by -0.6π, baseline at 0.6 of the height.
            float lineY = (float) (DensityUtils.dp2px(20) * Math.sin((2 / waveLength * phase) - Math.PI * 0.6) + centerY * 0.6);
            middleCanvas.drawLine(lineX, lineY, lineX, -y, linePaint);
        }
        // setColor also replaces alpha, so alpha must be set again after the colour change, here
        // to 255/4 = 63.
        linePaint.setColor(backColor);
        linePaint.setAlpha(255/4);
        for (int i = 0; i < x; i++) {
            double phase = Math.PI * i;
            float lineX = i;
            float lineY = (float) (DensityUtils.dp2px(20) * Math.sin((2 / waveLength * phase) - Math.PI * 0.9) + centerY * 0.65);
            backCanvas.drawLine(lineX, lineY, lineX, -y, linePaint);
        }

        amplitude = getHeight() * 0.05F;
        linePaint.setAlpha(255/5);
        for (int i = 0; i < x; i++) {
            double phase = Math.PI * i;
            float lineX = i;
            // Bottom band: 1.2 times the amplitude, phase -π, baseline at 0.7 of the height, and a
            // lower alpha of 255/5 = 51.
            float lineY = (float) (DensityUtils.dp2px(20) * 1.2 * Math.sin((2 / waveLength * phase) - Math.PI) + centerY * 0.7);
            bottomCanvas.drawLine(lineX, lineY, lineX, -y, linePaint);
        }


        // REPEAT across lets a translated band wrap around; CLAMP down stretches the edge rows.
        frontShader = new BitmapShader(frontBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        middleShader = new BitmapShader(middleBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        backShader = new BitmapShader(backBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        bottomShader = new BitmapShader(bottomBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        frontPaint.setShader(frontShader);
        middlePaint.setShader(middleShader);
        backPaint.setShader(backShader);
        bottomPaint.setShader(bottomShader);


    }


    @Override
    protected void onDraw(Canvas canvas) {
        // modify paint shader according to angularStep/amplitude/waveLengthRatio/...
        if (showWave && frontShader != null) {
            // first set paint shader
            if (frontPaint.getShader() == null) {
                // Puts the shaders back after a pass with showWave false has removed them.
                frontPaint.setShader(frontShader);
                middlePaint.setShader(middleShader);
                backPaint.setShader(backShader);
                bottomPaint.setShader(bottomShader);
            }
            // sacle shader according to wave length
            frontMatrix.setScale(waveLengthRatio / DEFAULT_WAVE_LENGTH_RATIO,
                    amplitudeRatio / DEFAULT_AMPLITUDE_RATIO,
                    0,
                    centerY);
            // All four matrices get the same scale around (0, centerY): x by waveLengthRatio and y
            // by amplitudeRatio/0.05.
            middleMatrix.setScale(waveLengthRatio / DEFAULT_WAVE_LENGTH_RATIO,
                    amplitudeRatio / DEFAULT_AMPLITUDE_RATIO,
                    0,
                    centerY);

            backMatrix.setScale(waveLengthRatio / DEFAULT_WAVE_LENGTH_RATIO,
                    amplitudeRatio / DEFAULT_AMPLITUDE_RATIO,
                    0,
                    centerY);
            bottomMatrix.setScale(waveLengthRatio / DEFAULT_WAVE_LENGTH_RATIO,
                    amplitudeRatio / DEFAULT_AMPLITUDE_RATIO,
                    0,
                    centerY);

            // translate shader according to wave shift
            frontMatrix.postTranslate(waveShiftRatio * 1.0f * getWidth(),
                    (DEFAULT_WATER_LEVEL_RATIO - waterLevelRatio) * 2.0f * getHeight() / 8);
            // Middle and bottom bands move twice as far across and half as far down as the front
            // and back bands, so the bands drift apart. For example, with w = 1000, h = 400, shift
            // 0.25 and level 0.7, the front moves (250, -20) and the middle moves (500, -10).
            middleMatrix.postTranslate(waveShiftRatio * 2.0f * getWidth(),
                    (DEFAULT_WATER_LEVEL_RATIO - waterLevelRatio) * getHeight() / 8);

            backMatrix.postTranslate(waveShiftRatio * 1.0f * getWidth(),
                    (DEFAULT_WATER_LEVEL_RATIO - waterLevelRatio) * 2.0f * getHeight() / 8);

            bottomMatrix.postTranslate(waveShiftRatio * 2.0f * getWidth(),
                    (DEFAULT_WATER_LEVEL_RATIO - waterLevelRatio) * getHeight() / 8);
            // The matrices are applied again on every draw, so changes to the ratios take effect
            // on the next frame.
            frontShader.setLocalMatrix(frontMatrix);
            middleShader.setLocalMatrix(middleMatrix);
            backShader.setLocalMatrix(backMatrix);
            bottomShader.setLocalMatrix(bottomMatrix);

            // draw according to shape type
            float borderWidth = 0;
            if (borderPaint != null) {
                borderWidth = borderPaint.getStrokeWidth();
            }
            switch (shapeType) {
                case SQUARE:
                    if (borderWidth > 0) {
                        final float offset = borderWidth / 2;
                        // The stroke is centred half its width inside the edges, so the whole
                        // border stays within the view.
                        canvas.drawRect(offset, offset, getWidth() - offset - 0.5f, getHeight() - offset
                                - 0.5f, borderPaint);
                    }
                    // The four fills are drawn in the order front, middle, back, bottom; each
                    // later band is painted over the earlier ones.
                    canvas.drawRect(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth,
                            frontPaint);
                    canvas.drawRect(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth,
                            middlePaint);
                    canvas.drawRect(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth,
                            backPaint);
                    canvas.drawRect(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth,
                            bottomPaint);
                    break;
                // Shape types other than SQUARE, CIRCLE included, paint nothing.
                default:
                    break;
            }
        } else {
            // Removing the shaders here is what makes the check in the showWave branch attach them
            // again next time.
            frontPaint.setShader(null);
            middlePaint.setShader(null);
            backPaint.setShader(null);
            bottomPaint.setShader(null);
        }
    }

}
