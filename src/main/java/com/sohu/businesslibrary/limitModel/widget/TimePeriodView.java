/*
 * Draws a short text as a row of tiles. The constructor reads colors and margins from XML
 * attributes, decodes the tile bitmap and loads the asset font; from these it fixes the width of
 * one tile. setPeriodText stores the text and invalidates the view. onDraw then puts characters
 * one, two, four and five each on a bitmap tile, centered, and places the third character in a
 * centerMargin-wide gap between the second and third tiles. onMeasure asks for four tiles plus
 * that gap.
 */
package com.sohu.businesslibrary.limitModel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;

/**
 * <describe>定时兑换4个时段View</describe>
 */
public class TimePeriodView extends View {
    /**
     * Margin defaults are in dp and color defaults are ARGB.
     */
    private static float DEFAULT_LEFT_RIGHT_MARGIN = 2f;//dp
    private static float DEFAULT_CENTER_MARGIN = 8f;//dp
    private static int DEFAULT_BG_COLOR = 0xFFFFFFFF;
    private static int DEFAULT_TEXT_COLOR = 0xFFFF6253;

    private Context context;
    private int bgColor;
    private int textColor;
    /**
     * Both margins are kept in dp, because every use passes them through DisplayUtil.dp2px.
     */
    private float leftRightMargin;//dp
    private float centerMargin;//dp

    private String periodText = "";
    /**
     * onDraw overwrites this on every pass with the 1-based position of the character being drawn.
     */
    private int currentIndex = -1;//当前是第几个时间段，默认是无状态

    private Paint textPaint;
    private Typeface periodTypeface;
    private Rect bitmapSrcRect;
    private Rect lastDestRect;
    private Bitmap bitmap;

    private int bitmapWidth;
    private int bitmapHeight;
    private int itemWidth;
    private int itemTop;
    private int itemBottom;

    public TimePeriodView(Context context) {
        this(context, null);
    }

    public TimePeriodView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePeriodView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimePeriodView);
        bgColor = typedArray.getColor(R.styleable.TimePeriodView_tpv_bg_color, DEFAULT_BG_COLOR);
        textColor = typedArray.getColor(R.styleable.TimePeriodView_tpv_text_color, DEFAULT_TEXT_COLOR);
        float density = context.getResources().getDisplayMetrics().density;
        // getDimension returns pixels, so the value is divided by density to keep the field in dp;
        // for example, 6 px at density 3 becomes 2 dp.
        leftRightMargin = typedArray.getDimension(R.styleable.TimePeriodView_tpv_left_and_right_margin, DEFAULT_LEFT_RIGHT_MARGIN * density) / density;
        centerMargin = typedArray.getDimension(R.styleable.TimePeriodView_tpv_center_margin, DEFAULT_CENTER_MARGIN * density) / density;
        typedArray.recycle();

        textPaint = new Paint();
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_limit_time);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        // For a 60 px bitmap and the 2 dp default at density 2, itemWidth is 60 + 8 = 68 px. The
        // tile rect in onDraw is inset 4 px on each side, which brings it back to 60 px, so the
        // bitmap is not stretched sideways.
        itemWidth = bitmapWidth + DisplayUtil.dp2px(leftRightMargin * 2);
        bitmapSrcRect = new Rect(0, 0, bitmapWidth, bitmapHeight);
        itemTop = 0;
        itemBottom = bitmapHeight;
        periodTypeface = Typeface.createFromAsset(context.getAssets(), "font/ZX-M.ttf");
        textPaint.setTypeface(periodTypeface);
    }

    /**
     * Chooses the size for one axis. EXACTLY takes the parent's size, AT_MOST takes the smaller of
     * the limit and the default, and UNSPECIFIED keeps the default; for example, AT_MOST 300 with
     * a default of 420 gives 300.
     */
    private int measureDimension(int measureSpec, int defaultValue) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        int result = defaultValue;

        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(defaultValue, specSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setPeriodText is called. Characters past the fifth match no case
        // and are not drawn.
        for (int i = 1; i <= periodText.length(); i++) {
            // currentIndex is reloaded from i on every pass, so the decrement in the fourth and
            // fifth case only shifts that pass's tile slot and does not change which character is
            // read next.
            currentIndex = i;
            String centerText = periodText.substring(currentIndex - 1, currentIndex);
            switch (currentIndex) {
                case 1:
                case 2: {
                    // 绘制透明背景(覆盖原背景)
                    textPaint.setColor(Color.TRANSPARENT);
                    canvas.drawRect(new Rect((currentIndex - 1) * itemWidth, itemTop, currentIndex * itemWidth, itemBottom), textPaint);
                    // 绘制时间段背景(选中)
                    textPaint.setColor(bgColor);
                    // Tile n spans x from (n-1)*itemWidth to n*itemWidth, and the bitmap is drawn
                    // inside it, inset by leftRightMargin on each side.
                    lastDestRect = new Rect((currentIndex - 1) * itemWidth + DisplayUtil.dp2px(leftRightMargin), itemTop, currentIndex * itemWidth - DisplayUtil.dp2px(leftRightMargin), itemBottom);
                    canvas.drawBitmap(bitmap, bitmapSrcRect, lastDestRect, textPaint);
                    // 绘制选中的文字内容
                    textPaint.setColor(InfoNewsSkinManager.getSkinColor(R.color.cl_red1));
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    textPaint.setTextSize(DisplayUtil.sp2px(20));
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    float top = fontMetrics.top;
                    float bottom = fontMetrics.bottom;
                    // The glyph box is centered on half the bitmap height: with bitmapHeight 60,
                    // top -20 and bottom 5, the baseline is 30 + 10 - 2.5 = 37.5, cut to 37.
                    int baseLine = (int) (bitmapHeight / 2 - top / 2 - bottom / 2);
                    canvas.drawText(centerText, itemWidth / 2 + (currentIndex - 1) * itemWidth, baseLine, textPaint);
                }
                break;
                case 3:
                    // 绘制文字内容
                    textPaint.setColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    textPaint.setTextSize(DisplayUtil.sp2px(20));
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    float top = fontMetrics.top;
                    float bottom = fontMetrics.bottom;
                    int baseLine = (int) (bitmapHeight / 2 - top / 2 - bottom / 2);
                    // The third character gets no tile; it is centered in the gap that begins
                    // right after the second tile, at 2 * itemWidth plus half of centerMargin.
                    canvas.drawText(centerText, itemWidth * 2 + DisplayUtil.dp2px(centerMargin / 2), baseLine, textPaint);
                    break;
                case 4:
                case 5:
                    // Characters four and five fill tile slots three and four, each moved right by
                    // centerMargin. With itemWidth 68 px and a 16 px gap, character four's tile
                    // starts at 2*68 + 16 = 152 px.
                    --currentIndex;
                    // 绘制透明背景(覆盖原背景)
                    textPaint.setColor(Color.TRANSPARENT);
                    canvas.drawRect(new Rect((currentIndex - 1) * itemWidth + DisplayUtil.dp2px(centerMargin), itemTop, currentIndex * itemWidth + DisplayUtil.dp2px(centerMargin), itemBottom), textPaint);
                    // 绘制时间段背景(选中)
                    textPaint.setColor(bgColor);
                    lastDestRect = new Rect((currentIndex - 1) * itemWidth + DisplayUtil.dp2px(centerMargin) + DisplayUtil.dp2px(leftRightMargin), itemTop, currentIndex * itemWidth + DisplayUtil.dp2px(centerMargin) - DisplayUtil.dp2px(leftRightMargin), itemBottom);
                    canvas.drawBitmap(bitmap, bitmapSrcRect, lastDestRect, textPaint);
                    // 绘制选中文字
                    textPaint.setColor(InfoNewsSkinManager.getSkinColor(R.color.cl_red1));
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    textPaint.setTextSize(DisplayUtil.sp2px(20));
                    Paint.FontMetrics fontMetrics2 = textPaint.getFontMetrics();
                    float top2 = fontMetrics2.top;
                    float bottom2 = fontMetrics2.bottom;
                    int baseLine2 = (int) (bitmapHeight / 2 - top2 / 2 - bottom2 / 2);
                    canvas.drawText(centerText, itemWidth / 2 + (currentIndex - 1) * itemWidth + DisplayUtil.dp2px(centerMargin), baseLine2, textPaint);
                    break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The default width matches the layout used in onDraw: four tiles plus one gap.
        // setMeasuredDimension replaces whatever super.onMeasure measured.
        int measuredWidth = measureDimension(widthMeasureSpec, itemWidth * 4 + DisplayUtil.dp2px(centerMargin));
        int measuredHeight = measureDimension(heightMeasureSpec, bitmapHeight);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * 动态修改文案需要重新调用invalidate()重绘View
     *
     * @param str 文案
     */
    public void setPeriodText(String str) {
        // str must not be null, because onDraw calls length() on the stored text every time it
        // draws.
        this.periodText = str;
        invalidate();
    }

}
