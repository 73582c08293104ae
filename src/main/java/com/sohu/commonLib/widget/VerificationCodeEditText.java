/*
 * Draws a fixed row of underlined slots, one per allowed character, and paints each entered
 * character centred over its slot; onDraw never calls the standard EditText drawing. The slot
 * count comes from the LengthFilter. init builds separate paints from styling attributes,
 * onSizeChanged lays out slot rectangles and baselines from the width, and onDraw needs both, so
 * layout must happen before the first draw. An RxJava timer started on attach flips cursorVisible
 * to blink a cursor at the next empty slot, and a long press can fill the field from the
 * clipboard.
 */
package com.sohu.commonLib.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonlibrary.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * @Description 设置验证码样式的EditText（例如xml，java）
 */
public class VerificationCodeEditText extends AppCompatEditText {

    private static final float DENSITY_THRESHOLD = 3f;

    protected Context context;
    /**
     * 绘制相关
     */
    protected Paint textPaint, boxPaint, hintPaint, linePaint, cursorPaint;
    /**
     * hint相关属性
     */
    private int hintTextResId, hintColorResId, typefaceStyle;
    private static final int TYPEFACE_NORMAL = 0, TYPEFACE_BOLD = 1;
    private float hintSize;
    //输入文本相关属性
    private int textColorResId;
    private float textSize;
    //添加底部线
    private int lineColorResId;
    private float lineInterval;
    //底部光标相关属性
    private int cursorColorResId;
    private float cursorWidth;

    protected String maskChar = null;
    protected StringBuilder maskBuffer = null;
    protected String hintText = "";
    /**
     * Slot count. It is a float, so the layout divisions are not truncated, and it is cast to int
     * to size the arrays.
     */
    protected float maxLength = 4;

    protected float[] baselines;
    protected boolean spareFlag = false;
    protected RectF[] boxRects;

    protected float boxWidth;
    /**
     * Spacing and margins start in dp and are multiplied by density in init. A negative spacing
     * makes onSizeChanged use gaps as wide as a slot.
     */
    protected float boxSpacing = 24;
    protected float cursorMargin = 16;

    protected Rect textBounds = new Rect();

    protected float strokeWidth = 1;
    protected float underlineWidth = 2;

    private boolean cursorVisible;
    private long blinkInterval = 500;
    private boolean blinkEnabled = true;

    private int spareValue = 0;

    /**
     * Holds the blink subscription; it is cleared on detach so the timer stops invalidating a
     * detached view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public VerificationCodeEditText(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    /**
     * Reads an int field by reflection, looking only at fields declared directly on the object's
     * runtime class. Any failure, such as a missing field, yields 0, which the caller treats as
     * unknown.
     */
    private int getIntField(String fieldName, Object object) {
        int i = 0;
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            i = field.getInt(object);
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * Attributes are read only when inflating from XML; the one-argument constructor passes null
     * and keeps every default. A resource id or size of 0 means unset, and a style of -1 leaves
     * the hint typeface as inherited.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.VerificationCodeEditText);
            hintTextResId = typedArray.getResourceId(
                    R.styleable.VerificationCodeEditText_hint_text, 0);
            hintSize = typedArray.getDimension(
                    R.styleable.VerificationCodeEditText_hint_size, 0);
            hintColorResId = typedArray.getResourceId(
                    R.styleable.VerificationCodeEditText_hint_color, 0);
            typefaceStyle = typedArray.getInt(R.styleable.VerificationCodeEditText_hint_style, -1);
            textSize = typedArray.getDimension(R.styleable.VerificationCodeEditText_text_size, 0);
            textColorResId = typedArray.getResourceId(R.styleable.VerificationCodeEditText_text_color, 0);
            lineColorResId = typedArray.getResourceId(R.styleable.VerificationCodeEditText_line_color, 0);
            lineInterval = typedArray.getDimension(R.styleable.VerificationCodeEditText_line_interval, 0);
            cursorColorResId = typedArray.getResourceId(R.styleable.VerificationCodeEditText_cursor_color, 0);
            cursorWidth = typedArray.getDimension(R.styleable.VerificationCodeEditText_cursor_width, 0);
            typedArray.recycle();
        }
        InputFilter[] fs = getFilters();
        for (InputFilter filter : fs) {
            if (filter instanceof InputFilter.LengthFilter) {
                // The box count follows the LengthFilter's limit. It stays 4 when no LengthFilter
                // is set or its limit cannot be read.
                int max = getIntField("mMax", filter);
                if (max > 0) {
                    maxLength = max;
                }
            }
        }

        // Example: at density 3.5 the margin becomes 16 / 2 * 3.5 = 28 px, while at density 3 it
        // is 16 * 3 = 48 px.
        float density = context.getResources().getDisplayMetrics().density;
        if (density > DENSITY_THRESHOLD) {
            cursorMargin = cursorMargin / 2f;
        }

        strokeWidth *= density;
        underlineWidth *= density;
        boxSpacing *= density;
        cursorMargin *= density;

        // Each paint copies the view's own paint, so it keeps that text size, colour and typeface
        // unless an attribute below overrides it.
        textPaint = new Paint(getPaint());
        boxPaint = new Paint(getPaint());
        hintPaint = new Paint(getPaint());
        linePaint = new Paint(getPaint());
        cursorPaint = new Paint(getPaint());

        if (hintTextResId > 0) {
            hintText = context.getResources().getString(hintTextResId);
        }

        if (hintSize > 0) {
            hintPaint.setTextSize(hintSize);
        }

        if (hintColorResId > 0) {
            hintPaint.setColor(InfoNewsSkinManager.getSkinColor(hintColorResId));
        }

        if(typefaceStyle == TYPEFACE_NORMAL){
            hintPaint.setTypeface(Typeface.DEFAULT);
        }else if(typefaceStyle == TYPEFACE_BOLD){
            hintPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }

        if (textSize > 0) {
            textPaint.setTextSize(textSize);
        }

        if (textColorResId > 0) {
            textPaint.setColor(InfoNewsSkinManager.getSkinColor(textColorResId));
        }
        if (lineColorResId > 0) {
            linePaint.setColor(InfoNewsSkinManager.getSkinColor(lineColorResId));
        }
        if (lineInterval > 0) {
            // line_interval is already a pixel dimension, so it replaces the density-scaled
            // spacing unchanged.
            boxSpacing = lineInterval;
        }

        if (cursorColorResId > 0) {
            cursorPaint.setColor(InfoNewsSkinManager.getSkinColor(cursorColorResId));
        }
        if (cursorWidth > 0) {
            cursorPaint.setStrokeWidth(cursorWidth);
        }
        setBackgroundResource(0);
        getPaint().getTextBounds("|", 0, 1, textBounds);
    }


    /**
     * 判断字符串是否为数字
     *
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        // An optional sign followed by zero or more digits: "0123" and "+12" match and "12a" does
        // not, while the empty string and a lone "-" also match.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }


    private CharSequence getFullText() {
        if (maskChar == null) {
            return getText();
        } else {
            //获取maskBuffer的长度，使其和文本的长度一致
            return getMaskChars();
        }
    }

    private StringBuilder getMaskChars() {
        if (maskBuffer == null) {
            maskBuffer = new StringBuilder();
        }
        //获取文本的长度
        int length = getText().length();
        // Adds or removes one mask character at a time until the buffer is as long as the text;
        // example: text of length 2 turns a "****" buffer into "**".
        while (maskBuffer.length() != length) {
            if (maskBuffer.length() < length) {
                maskBuffer.append(maskChar);
            } else {
                maskBuffer.deleteCharAt(maskBuffer.length() - 1);
            }
        }
        return maskBuffer;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Emits every blinkInterval ms without end and toggles cursorVisible on the main thread;
        // postInvalidate makes onDraw show or hide the cursor.
        Disposable disposable = Observable.timer(blinkInterval, TimeUnit.MILLISECONDS)
                .repeat()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        cursorVisible = !cursorVisible;
                        postInvalidate();
                    }
                });
        disposables.add(disposable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposables != null) {
            // clear rather than dispose, so the composite still accepts the new subscription made
            // when the view is attached again.
            disposables.clear();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getFullText();
        int length = text.length();
        //获取字符列表的宽度和长度
        float textWidthsRaw[] = new float[length];
        // Widths come from the view's own paint and centre each glyph: x is the slot centre minus
        // half the glyph width.
        getPaint().getTextWidths(text, 0, length, textWidthsRaw);
        //1.绘制hint
        if (text.length() <= 0 && hintText != null && boxRects.length > 0 && baselines.length > 0) {
            //绘制文本
            float startX = boxRects[0].left + cursorWidth;
            canvas.drawText(hintText, startX, baselines[0], hintPaint);
        }
        //2.绘制文本和下划线
        for (int i = 0; i < maxLength; i++) {
            float centerX = boxRects[i].left + boxWidth / 2;
            //不仅要绘制文本，还要绘制下划线
            if (length > i) {
                canvas.drawText(text, i, i + 1, centerX - textWidthsRaw[i] / 2, baselines[i], textPaint);
            }
            // Box rects have equal top and bottom, so each slot's underline is a horizontal line
            // at the bottom edge.
            canvas.drawLine(boxRects[i].left, boxRects[i].top, boxRects[i].right, boxRects[i].bottom, linePaint);
        }
        // The cursor shows while cursorVisible is false, only with focus and only while a slot is
        // free, which keeps boxRects[length] in range. Rects have zero height, so it runs from
        // halfway between baseline and underline up to y = 0.
        if (!cursorVisible && length < maxLength && hasFocus()) {
            float startX;
            if(length == 0){
                startX = boxRects[length].left + cursorWidth;
            }else{
                startX = boxRects[length].left + boxRects[length].width() / 2.0f;
            }

            canvas.drawLine(startX, baselines[0] + cursorMargin / 2.0f, startX, boxRects[length].height(), cursorPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int availableWidth = getWidth();
        int yPos;
        if (boxSpacing < 0) {
            // n slots and n - 1 equal gaps share the width; example: 700 px and 4 slots give 100
            // px each.
            float textWidth = (availableWidth / (maxLength * 2 - 1));
            boxWidth = textWidth;
        } else {
            // Example: width 1000 px, spacing 72 px and 4 slots give (1000 - 216) / 4 = 196 px per
            // slot.
            float textWidth = (availableWidth - boxSpacing * (maxLength - 1)) / maxLength;
            boxWidth = textWidth;
        }
        //创建boxRects,类型为RectF
        boxRects = new RectF[(int) maxLength];
        //创建baseline
        baselines = new float[(int) maxLength];
        yPos = getHeight() - getPaddingBottom();
        //每个boxRect都位于底部，距离底部的距离相等
        int start = 0;
        for (int i = 0; i < maxLength; i++) {
            boxRects[i] = new RectF(
                    start,
                    yPos,
                    start + boxWidth,
                    yPos
            );

            if (boxSpacing < 0) {
                start += boxWidth * 2;
            } else {
                // start is an int, so each sum is truncated: 0 + 196.5 + 72 advances it to 268.
                start += (boxWidth + boxSpacing);
            }
            //baseline位于boxRect底部向上cursorMargin处
            baselines[i] = boxRects[i].bottom - cursorMargin;
        }
    }

    /**
     * 长按时若剪贴板内容为数字，则直接填入
     */
    @Override
    public boolean performLongClick() {
        // A numeric clip replaces the whole text, and the long press is still passed on to the
        // superclass.
        ClipboardManager clipboard = (ClipboardManager) CommonLibrary.getInstance().getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = clipboard.getText();
        if (text != null && isNumeric(text.toString())) {
            //是否是数字
            setText(text);
        }
        return super.performLongClick();
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }
}
