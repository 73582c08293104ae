/*
 * Draws a vertical column of index letters and turns touches on it into letter selections.
 * onSizeChanged splits the view height into equal slots, one per letter. onDraw draws each letter
 * centred in its slot and highlights the current index. onTouchEvent maps the touch y to a slot,
 * reports that letter to the listener, and clears the highlight on release. setCurrentIndex lets
 * callers highlight a slot from outside, and getLetterIndex turns a letter into its slot.
 */
package com.sohu.quicknews.articleModel.widget.CityChannel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.quicknews.R;

import java.util.Arrays;
import java.util.List;

/**
 * 右侧字母选择视图
 **/
public class CityQuickIndexBar extends View {
    /**
     * 27 entries, # first and then A to Z; the array order is the top-to-bottom drawing order and
     * the slot index.
     */
    private static final String[] LETTERS = new String[]{"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private Paint paint;
    private int viewWidth;//组件的宽

    private float itemHeight;
    /**
     * -1 means no letter is highlighted; ACTION_UP resets it to this value.
     */
    private int currentIndex = -1;
    private int viewHeight;
    private float textHeight;
    private OnLetterChangeListener onLetterChangeListener;

    private Context context;

    public OnLetterChangeListener getOnLetterChangeListener() {
        return onLetterChangeListener;
    }

    public void setOnLetterChangeListener(OnLetterChangeListener onLetterChangeListener) {
        this.onLetterChangeListener = onLetterChangeListener;
    }

    public CityQuickIndexBar(Context context) {
        this(context, null);
    }

    public CityQuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityQuickIndexBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        paint = new Paint();

        paint.setColor(SkinResources.getColor(R.color.cl_text_level1));
        paint.setTextSize(DensityUtils.dp2px(12.0F));
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Full text height from ascent to descent, rounded up; onDraw uses it to place each
        // baseline below its slot centre.
        textHeight = (float) Math.ceil(metrics.descent - metrics.ascent);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
        // Slot height; for example, a 540px view gives 540 / 27 = 20px per letter.
        itemHeight = viewHeight * 1.0f / LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < LETTERS.length; i++) {//把字母添加进View中
            String text = LETTERS[i];
            float x = viewWidth / 2 - paint.measureText(text) / 2;//字母x坐标（根据字母所占长度）
            // The baseline is the slot centre plus half the text height; with 20px slots and
            // textHeight 16, letter 0 sits at 18 and letter 1 at 38.
            float y = (itemHeight / 2 + textHeight / 2) + i * itemHeight;//item中间位置开始的y点坐标
            if (currentIndex != i) {
                // The paint is shared by all letters, so its colour is set again for each one.
                paint.setColor(SkinResources.getColor(R.color.cl_text_level1));
            } else {
                paint.setColor(SkinResources.getColor(R.color.cl_red1));
            }
            canvas.drawText(text, x, y, paint);
        }
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        invalidate();//重绘
    }

    public static int getLetterIndex(String letter) {
        List<String> list = Arrays.asList(LETTERS);
        // A letter not in the array maps to 0, the # slot.
        if (list.indexOf(letter) != -1)
            return list.indexOf(letter);
        else
            return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                //1.根据y点获取触摸字母的索引
                currentIndex = (int) (event.getY() / itemHeight);//按下序号，因为Y坐标从上到下，而序号从上到下依次变大
                //2.获取当前触摸的字母
                if (currentIndex >= 0 && currentIndex <= LETTERS.length - 1) {
                    // Called on every DOWN and MOVE inside the column, so the same letter can be
                    // reported many times while the finger stays in its slot.
                    if (onLetterChangeListener != null) {
                        String latter = LETTERS[currentIndex];
                        onLetterChangeListener.onLetterSelected(latter);//用于使右侧筛选器滑动时，左侧可以跟随滑动
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                currentIndex = -1;
                if (onLetterChangeListener != null) {
                    onLetterChangeListener.onTouchUp();
                }
                break;
        }
        invalidate();
        // Returning true for every event keeps MOVE and UP coming to this view after DOWN.
        return true;
    }

    public interface OnLetterChangeListener {
        void onLetterSelected(String s);

        void onTouchUp();
    }
}
