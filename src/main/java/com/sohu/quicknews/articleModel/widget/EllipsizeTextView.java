/*
 * Shortens the shown text at draw time: when the layout reaches the maximum line count and text
 * remains past the visible end of the last allowed line, the tail is cut and "..." appended before
 * normal drawing. A switch turns this off, in which case the text is drawn as laid out.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EllipsizeTextView extends AppCompatTextView {
    private SpannableStringBuilder spannableBuilder;

    /**
     * Read on every draw; on by default, so truncation applies unless switched off.
     */
    private volatile boolean ellipsizeWorkaround = true;

    private static final int MAX_ELLIPSIS_LINES = 3;

    private static final String ELLIPSIS = "...";

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Affects only later draws; text already shortened keeps its ellipsis.
     */
    public void setEnableEllipsizeWorkaround(boolean ellipsizeWorkaround){
        this.ellipsizeWorkaround = ellipsizeWorkaround;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getMaxLines needs API 16, hence the version check. With maxLines 2 and text wrapping to
        // 4 lines, the text past the visible end of line index 1 is replaced by an ellipsis, and
        // only while text remains past that end.
        if (ellipsizeWorkaround && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Layout layout = this.getLayout();
            if (layout.getLineCount() >= getMaxLines()) {
                CharSequence text = getText();
                // Character offset where the last permitted line's visible text ends.
                int end = layout.getLineVisibleEnd(getMaxLines() - 1);
                if (end < text.length()) {
                    // Keeps end minus three characters so the result stays end characters long,
                    // e.g. end 40 keeps 37 then adds "..."; Math.max avoids a negative bound when
                    // end is below 3.
                    spannableBuilder = new SpannableStringBuilder(text, 0, Math.max(0, end - ELLIPSIS.length()));
                    spannableBuilder.append(ELLIPSIS);
                    // Replacing the text inside onDraw triggers a new layout and draw pass.
                    this.setText(spannableBuilder);
                }
            }
        }
        super.onDraw(canvas);
    }



}
