package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class EllipsizeTextView extends AppCompatTextView {

    private SpannableStringBuilder spannableBuilder;

    private static final String ELLIPSIS = "...";
    private static final int ELLIPSIS_LENGTH = ELLIPSIS.length();
    /**
     * Volatile so a change is seen on the next draw. When false, onDraw leaves the text untouched.
     */
    private volatile boolean ellipsizeWorkaroundEnabled = true;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (ellipsizeWorkaroundEnabled) {
            final Layout layout = getLayout();

            if (layout != null) {
                int count = layout.getLineCount();

                // Only when the layout reaches maxLines is the text cut at the visible end of the
                // last allowed line. With maxLines 2, everything after the end of line index 1 is
                // replaced by an ellipsis, and only while text remains past that end.
                if (count >= getMaxLines()) {
                    CharSequence text = getText();
                    int end = layout.getLineVisibleEnd(getMaxLines() - 1);
                    if (end < text.length()) {
                        spannableBuilder = new SpannableStringBuilder(text, 0, Math.max(0, end - ELLIPSIS_LENGTH));
                        spannableBuilder.append(ELLIPSIS);
                        setText(spannableBuilder);
                    }
                }
            }
        }

        super.onDraw(canvas);
    }

    /**
     * Enables / disables ellipsize workaround (enabled - default)
     *
     * @param enable flag
     */
    public void setEnableEllipsizeWorkaround(boolean enable) {
        this.ellipsizeWorkaroundEnabled = enable;
    }
}
