/*
 * View that draws up to five characters of a string set by setPeriodText. Characters 1, 2, 4 and 5
 * each sit centered on a copy of the img_limit_time bitmap in their own cell, and character 3 is
 * drawn alone in a gap of centerMargin between the two pairs. init reads the colors and dp margins
 * from XML attributes and loads the bitmap and the asset font once. onMeasure sizes the view to
 * four cells plus the gap, with the bitmap's height. onDraw places each character by its index.
 */
package com.sohu.quicknews.limitModel.widget;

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

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;

public class TimePeriodView extends View {
    private Paint paint;
    private String text = "";
    private Context mContext;
    private int width;
    private int height;
    /**
     * allWidth is one cell in pixels: the bitmap width plus leftAndRightMargin on each side.
     */
    private int allWidth;
    private int top,bottom;
    /**
     * position is only used as the loop index inside onDraw.
     */
    private int position = -1;
    private Typeface typeface;
    private Bitmap bitmap;
    private Rect mSrcRect, mDestRect;
    private int bgColor ;
    private int textColor;
    /**
     * Both margins are kept in dp, not px, and are converted with DisplayUtil.dip2px each time
     * they are used.
     */
    private float leftAndRightMargin;
    private float centerMargin;
    private static int BGCOLOR  = Color.WHITE;
    private static int TEXT_COLOR  = 0xffff6253;
    private static float LEFT_AND_RIGHT_MARGIN = 2f;
    private static float CENTER_MARGIN = 8f;


    public TimePeriodView(Context context) {
        this(context,null);
    }

    public TimePeriodView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TimePeriodView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray mTypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TimePeriodView);
        bgColor = mTypedArray.getColor(R.styleable.TimePeriodView_tplBgColor,BGCOLOR);
        textColor = mTypedArray.getColor(R.styleable.TimePeriodView_tplTextColor,TEXT_COLOR);
        float density = mContext.getResources().getDisplayMetrics().density;
        // getDimension returns pixels, so dividing by density turns the attribute back into dp.
        // The default works out to 2dp, and centerMargin defaults to 8dp the same way.
        leftAndRightMargin = mTypedArray.getDimension(R.styleable.TimePeriodView_tplLeftAndRightMargin,LEFT_AND_RIGHT_MARGIN * density) / density;
        centerMargin = mTypedArray.getDimension(R.styleable.TimePeriodView_tplCenterMargin ,CENTER_MARGIN * density) / density;
        mTypedArray.recycle();
        paint = new Paint();
        bitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.img_limit_time);
        // The bitmap's pixel size sets each cell's width and the view's height.
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        allWidth = width + DisplayUtil.dip2px(leftAndRightMargin*2);
        mSrcRect = new Rect(0, 0, width, height);
        top = 0;
        bottom = height;
        //引入字体
        typeface=Typeface.createFromAsset(mContext.getAssets(),"font/ZX-M.ttf");
        paint.setTypeface(typeface);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // At density 2, where 4dp becomes 8px, a 40px bitmap with the default margins gives
        // allWidth 48. The desired width is then 48*4 + 16 = 208px.
        int widthSize = allWidth * 4 + DisplayUtil.dip2px(centerMargin);
        int heightSize = height;

        int width = measureWidth(widthMeasureSpec, widthSize);
        // measureWidth is reused for the height spec, since all it does is resolve a size against
        // a spec.
        int height = measureWidth(heightMeasureSpec, heightSize);
        setMeasuredDimension(width,height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setPeriodText is called.
        for (int i = 1 ; i <= text.length() ; i++) {
            // position is the 1-based character index. Characters after the fifth match no branch
            // and are not drawn.
            position = i;
            String substring = text.substring(i - 1, i);
            if (position == 1 || position == 2) {
                paint.setColor(Color.TRANSPARENT);
                // Drawing with a transparent color leaves the cell's pixels as they are.
                canvas.drawRect(new Rect((position - 1) * allWidth, top, (position) * allWidth, bottom), paint);
                paint.setColor(bgColor);
                // The bitmap is inset by leftAndRightMargin on both sides, which gives back its
                // own width because allWidth added that same margin twice.
                mDestRect = new Rect((position - 1) * allWidth+DisplayUtil.dip2px(leftAndRightMargin), top, (position) * allWidth-DisplayUtil.dip2px(leftAndRightMargin), bottom);
                canvas.drawBitmap(bitmap, mSrcRect, mDestRect, paint);
                paint.setColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(DisplayUtil.sp2px(20));
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                float top = fontMetrics.top;//为基线到字体上边框的距离
                float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
                // Since top is negative, this centers the text box vertically. For example, height
                // 60, top -20 and bottom 5 give 30 + 10 - 2.5, which truncates to 37.
                int baseLineY = (int) (height / 2 - top / 2 - bottom / 2);
                canvas.drawText(substring, (position - 1) * allWidth + allWidth / 2, baseLineY, paint);
            }else if (position == 3){
                paint.setColor(InfoNewsSkinManager.getColor(R.color.cl_white1));
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(DisplayUtil.sp2px(20));
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                float top = fontMetrics.top;//为基线到字体上边框的距离
                float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
                int baseLineY = (int) (height / 2 - top / 2 - bottom / 2);
                // The third character is centered in the gap: after two full cells, plus half of
                // centerMargin.
                canvas.drawText(substring, allWidth*2 + DisplayUtil.dip2px(centerMargin/2), baseLineY, paint);
            }else if (position == 4 || position == 5) {
                // Characters 4 and 5 shift back to cells 3 and 4, because the third character has
                // no cell of its own. Their x positions then add centerMargin to make room for the
                // gap.
                position = position - 1;
                paint.setColor(Color.TRANSPARENT);
                canvas.drawRect(new Rect((position - 1) * allWidth+ DisplayUtil.dip2px(centerMargin) , top, position * allWidth + DisplayUtil.dip2px(centerMargin) , bottom), paint);
                paint.setColor(bgColor);
                mDestRect = new Rect((position - 1) * allWidth +  DisplayUtil.dip2px(leftAndRightMargin) +DisplayUtil.dip2px(centerMargin) , top, position * allWidth + DisplayUtil.dip2px(centerMargin) - DisplayUtil.dip2px(leftAndRightMargin), bottom);
                canvas.drawBitmap(bitmap, mSrcRect, mDestRect, paint);
                paint.setColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(DisplayUtil.sp2px(20));
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                float top = fontMetrics.top;//为基线到字体上边框的距离
                float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
                int baseLineY = (int) (height / 2 - top / 2 - bottom / 2);
                canvas.drawText(substring, (position - 1) * allWidth + allWidth / 2 + DisplayUtil.dip2px(centerMargin), baseLineY, paint);
            }
        }
    }

    /**
     * The view only redraws and is not re-measured, because its size depends on the bitmap and
     * margins and not on the text. text must not be null, since onDraw calls text.length().
     */
    public void setPeriodText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * EXACTLY takes the spec size, AT_MOST caps the default at the spec size, and UNSPECIFIED
     * keeps the default.
     */
    private int measureWidth(int measureSpec,int defaultWidth) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY){
            defaultWidth = size;
        }else if (mode == MeasureSpec.AT_MOST){
            defaultWidth = Math.min(defaultWidth, size);
        }
        return defaultWidth;
    }
}
