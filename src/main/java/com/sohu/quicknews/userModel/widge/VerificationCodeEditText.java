/*
 * Draws a fixed-length code entry as a row of underlined slots, one character per slot, in place
 * of the normal EditText text. init reads the styled attributes, takes the slot count from a
 * length filter, scales the default sizes by screen density and builds a separate paint for text,
 * hint, lines and cursor. onSizeChanged then fills the slot rectangles and baselines that onDraw
 * indexes, so drawing relies on a size pass having run first. While attached, an Rx timer flips a
 * flag and invalidates to blink the cursor, and detaching clears it. A long press pastes clipboard
 * text when it is a signed or unsigned run of digits.
 */
package com.sohu.quicknews.userModel.widge;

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

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class VerificationCodeEditText extends AppCompatEditText {
    /**
     * 自定义密码框
     */


    protected Context mContext;


    /**
     * When non-null, getFullText draws this string once per typed character instead of the real
     * text.
     */
    protected String mMask = null;
    /**
     * Cached builder that getMaskChars grows or shrinks to the current text length, so it is
     * reused across draws rather than rebuilt.
     */
    protected StringBuilder mMaskChars = null;

    protected Paint mCharPaint;
    protected Paint mLastCharPaint;
    protected Paint mHintSingleCharPaint;
    protected Paint mLinesPaint;
    protected Paint mCursorPaint;

    /**
     * One rectangle per slot, created in onSizeChanged with top equal to bottom, so drawLine on it
     * gives a flat underline.
     */
    protected RectF[] mLineCoords;
    /**
     * Text baseline per slot: the underline's y minus mTextBottomPadding.
     */
    protected float[] mCharBottom;
    protected float mCharSize;

    protected String mSingleCharHint = "";
    /**
     * Slot count. init replaces it with the max of any InputFilter.LengthFilter, so the maxLength
     * attribute sets how many underlines appear. A failed read keeps the default.
     */
    protected float mNumChars = 4;

    protected boolean mAnimate = false;

    /**
     * A negative value switches onSizeChanged to a layout where each gap is as wide as a slot.
     */
    protected float mSpace = 24; //24 dp by default, space between the lines
    protected float mTextBottomPadding = 16; //16 dp by default, height of the text from our lines

    protected Rect mTextHeight = new Rect();


    protected float mLineStroke = 1; //1dp by default
    protected float mLineStrokeSelected = 2; //2dp by default

    /**
     * Above this density the bottom padding is halved before scaling. At density 4 it becomes 16 /
     * 2 * 4 = 32 px instead of 64.
     */
    private static final float DENSITY_MARK = 3.0f; //分界线
    /**
     * Period in milliseconds of the cursor blink timer started in onAttachedToWindow.
     */
    private long cursorFlashTime = 500;
    private boolean isCursorEnable = true;
    private boolean isCursorShowing;
    private static final int TEXT_STYLE_DEFAULT = 0;
    private static final int TEXT_STYLE_BOLD = 1;

    /**
     * The resource ids and sizes below stay 0 when the attribute is absent, and init applies each
     * one only when it is greater than 0.
     */
    private int hintTextID;//hint 文案 资源id
    private float hintSizeID;//hint size
    private int hintColor;//hint color 资源id
    private int hintStyle = TEXT_STYLE_DEFAULT;

    private float textSizeID;//text size
    private int textColor;// text color 资源id

    private int lineColor;//横线颜色 资源id
    private float lineInterval;//横线间距

    private float cursorWidth;//光标 宽度
    private int cursorColor;//光标 颜色 id
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public VerificationCodeEditText(Context context) {
        super(context);
        mContext = context;
        init(null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }


    /**
     * Order matters: the slot count and the scaled sizes must be final before onSizeChanged uses
     * them, and the paints are copied from getPaint() before the attribute overrides are applied
     * to them.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.VerificationCodeEditText);
            hintTextID = ta.getResourceId(R.styleable.VerificationCodeEditText_hintText, 0);
            hintSizeID = ta.getDimension(R.styleable.VerificationCodeEditText_hintSize, 0);
            hintColor = ta.getResourceId(R.styleable.VerificationCodeEditText_hintColor, 0);
            hintStyle = ta.getInt(R.styleable.VerificationCodeEditText_hintStyle, TEXT_STYLE_DEFAULT);
            textSizeID = ta.getDimension(R.styleable.VerificationCodeEditText_textSize, 0);
            textColor = ta.getResourceId(R.styleable.VerificationCodeEditText_textColor, 0);
            lineColor = ta.getResourceId(R.styleable.VerificationCodeEditText_line_Color, 0);
            lineInterval = ta.getDimension(R.styleable.VerificationCodeEditText_line_Interval, 0);
            cursorColor = ta.getResourceId(R.styleable.VerificationCodeEditText_cursor_Color, 0);
            cursorWidth = ta.getDimension(R.styleable.VerificationCodeEditText_cursor_Width, 0);
            ta.recycle();
        }


        //number of our characters
        for (InputFilter currentFilter : getFilters()) {
            if (currentFilter instanceof InputFilter.LengthFilter) {
                // Each positive mMax overwrites the previous value, so the last LengthFilter with
                // a positive limit sets the count. A failed read returns 0 and is ignored.
                int max = getFieldIntByFieldName("mMax", currentFilter);
                if (max > 0) {
                    mNumChars = max;
                }
            }
        }

        float multi = mContext.getResources().getDisplayMetrics().density;

        if (multi > DENSITY_MARK) {
            mTextBottomPadding /= 2;
        }

        //we need to have all our dimensions scaled according to the screen density
        mLineStroke *= multi;
        mLineStrokeSelected *= multi;
        mSpace *= multi;
        mTextBottomPadding *= multi;

        //just to make EditText working
        setBackgroundResource(0);

        // Each paint starts as a copy of the view's text paint, inheriting its size and typeface,
        // so it can be restyled without touching the others.
        mCharPaint = new Paint(getPaint());
        mLastCharPaint = new Paint(getPaint());
        mHintSingleCharPaint = new Paint(getPaint());
        mLinesPaint = new Paint(getPaint());
        mCursorPaint = new Paint(getPaint());


        if (hintTextID > 0) {
            mSingleCharHint = mContext.getResources().getString(hintTextID);
        }
        if (hintSizeID > 0) {
            mHintSingleCharPaint.setTextSize(hintSizeID);

        }
        if (hintColor > 0) {
            mHintSingleCharPaint.setColor(InfoNewsSkinManager.getColor(hintColor));
        }
        if (hintStyle == TEXT_STYLE_DEFAULT) {
            mHintSingleCharPaint.setTypeface(Typeface.DEFAULT);
        } else if (hintStyle == TEXT_STYLE_BOLD) {
            mHintSingleCharPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }

        if (textSizeID > 0) {
            mCharPaint.setTextSize(textSizeID);
        }
        if (textColor > 0) {
            mCharPaint.setColor(InfoNewsSkinManager.getColor(textColor));
        }
        if (lineColor > 0) {
            mLinesPaint.setColor(InfoNewsSkinManager.getColor(lineColor));
        }
        if (lineInterval > 0) {
            mSpace = lineInterval;
        }
        if (cursorColor > 0) {
            mCursorPaint.setColor(InfoNewsSkinManager.getColor(cursorColor));
        }
        if (cursorWidth > 0) {
            mCursorPaint.setStrokeWidth(cursorWidth);
        }

        getPaint().getTextBounds("|", 0, 1, mTextHeight);

    }


    /**
     * Measures each visible character, centres it in its slot above that slot's underline, and
     * draws the single-character hint in the first slot when the field is empty.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        CharSequence text = getFullText();
        int textLength = text.length();

        float[] textWidths = new float[textLength];

        getPaint().getTextWidths(text, 0, textLength, textWidths);

        //没有输入内容时 画单个字符的hint
        if (text.length() <= 0) {
            if (mSingleCharHint != null)
                canvas.drawText(mSingleCharHint, mLineCoords[0].left + cursorWidth, mCharBottom[0], mHintSingleCharPaint);
        }
        for (int i = 0; i < mNumChars; i++) {
            float middle = mLineCoords[i].left + mCharSize / 2;
            if (textLength > i) {
                // Centring example: slot left 0, mCharSize 100 and glyph width 20 give x = 50 - 10
                // = 40.
                canvas.drawText(text, i, i + 1, middle - textWidths[i] / 2, mCharBottom[i], mCharPaint);
            }
            canvas.drawLine(mLineCoords[i].left, mLineCoords[i].top, mLineCoords[i].right, mLineCoords[i].bottom, mLinesPaint);
        }

        // The cursor is drawn on ticks where the flag is false, only while there is a free slot
        // and the view has focus.
        if (!isCursorShowing && textLength < mNumChars && hasFocus()) {
            // With no text the cursor sits at the left of slot 0, shifted by cursorWidth to match
            // the hint. Otherwise it sits at the middle of the next empty slot.
            float x = textLength == 0 ? mLineCoords[textLength].left + cursorWidth : mLineCoords[textLength].left + mLineCoords[textLength].width() / 2;
            // The end y is the rect's height, which is 0 because the slot rects are flat.
            canvas.drawLine(x, mCharBottom[0] + mTextBottomPadding / 2, x, mLineCoords[textLength].height(), mCursorPaint);
        }

    }


    /**
     * 获取显示内容，输入的密码方式  还是输入的内容
     *
     * @return formatted text
     */
    private CharSequence getFullText() {

        if (mMask == null) {
            return getText();
        } else {
            return getMaskChars();
        }
    }

    /**
     * @return mMaskChars 将EditText输入的内容
     */
    private StringBuilder getMaskChars() {

        // With mask "*" and text "123" the builder becomes "***". Deleting one character trims it
        // back to "**" on the next draw.
        if (mMaskChars == null) mMaskChars = new StringBuilder();
        int textLength = getText().length();

        while (mMaskChars.length() != textLength) {
            if (mMaskChars.length() < textLength) {
                mMaskChars.append(mMask);
            } else {
                mMaskChars.deleteCharAt(mMaskChars.length() - 1);
            }
        }

        return mMaskChars;
    }

    /**
     * 定义尺寸
     * 在OnDraw之前调用该方法，定义了字符大小、行号和字符时Y坐标。
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: width 400, 4 slots and mSpace 72 px give mCharSize (400 - 3 * 72) / 4 = 46.
        // With a negative mSpace the result is 400 / 7 ≈ 57.1, and slots start 2 * mCharSize
        // apart.
        super.onSizeChanged(w, h, oldw, oldh);
        int availableWidth = getWidth();

        if (mSpace < 0) {
            mCharSize = (availableWidth / (mNumChars * 2 - 1));
        } else {
            mCharSize = (availableWidth - (mSpace * (mNumChars - 1))) / mNumChars;
        }

        mLineCoords = new RectF[(int) mNumChars];
        mCharBottom = new float[(int) mNumChars];

        // startX is an int, so each step's fractional part is dropped when it is added.
        int startX = 0;
        // All underlines sit on the same y, just above the bottom padding.
        int bottom = getHeight() - getPaddingBottom();

        for (int i = 0; i < mNumChars; i++) {
            mLineCoords[i] = new RectF(startX, bottom, startX + mCharSize, bottom);

            //char bottom
            mCharBottom[i] = mLineCoords[i].bottom - mTextBottomPadding;

            if (mSpace < 0) {
                startX += mCharSize * 2;
            } else {
                startX += mCharSize + mSpace;
            }
        }
    }


    @Override
    protected void onAttachedToWindow() {
        // Each tick arrives on the main thread, toggles the flag and redraws, repeating forever
        // until the subscription is cleared.
        super.onAttachedToWindow();

         /* 光标启动*/
        Disposable disposable = Observable.timer(cursorFlashTime, TimeUnit.MILLISECONDS)
                .repeat()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        isCursorShowing = !isCursorShowing;
                        VerificationCodeEditText.this.postInvalidate();
                    }
                });
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        /* 关闭光标*/
        if (compositeDisposable != null) {
            // clear() disposes the timers but leaves the container usable, so a later re-attach
            // can add a new timer. dispose() would make later additions be disposed at once.
            compositeDisposable.clear();
        }
    }

    /**
     * Reads a private int field by reflection and returns 0 on any failure, which init treats as
     * "keep the default".
     */
    private int getFieldIntByFieldName(String fieldName, Object from) {
        try {
            Field field = from.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.getInt(from);
        } catch (Exception e) {
        }
        return 0;
    }


    @Override
    public boolean performLongClick() {
        // The app-wide context is used to reach the clipboard. Text is replaced only when the clip
        // passes isInteger, and the normal long-click handling still runs afterwards.
        ClipboardManager clipboard = (ClipboardManager) MApplication.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard.getText() != null && isInteger(clipboard.getText().toString())) {
            setText(clipboard.getText());
        }
        return super.performLongClick();
    }


    /**
     * 判断是否是数字
     */
    public static boolean isInteger(String value) {
        // An optional + or - followed by zero or more digits. "12", "-3", "" and "+" match, and
        // "1a" does not.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(value).matches();
    }

}
