/*
 * Shows a caption inside a bottom sheet whose collapsed and full heights are sized by line count.
 * onFinishInflate inflates the layout and binds the sheet behavior. setText stores the text and
 * counters and calls resetText, which also reruns on layout changes. resetText measures the text
 * at the available width and caps the sheet's peek height at maxStartLineCount lines plus the
 * header. It caps the view's height at maxEndLineCount lines plus the header, then collapses the
 * sheet.
 */
package com.sohu.quicknews.commonLib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sohu.quicknews.R;

public class BottomScrollTextView extends FrameLayout {
    /**
     * Line cap for the collapsed peek height; defaults to 4.
     */
    private int maxStartLineCount;
    /**
     * Line cap for the view's full height; defaults to 8.
     */
    private int maxEndLineCount;
    private TextView textView;
    private TextView allNumberTv;
    private TextView numberTv;
    private String text;
    private View scrollChild;
    private int width;

    public BottomScrollTextView(Context context) {
        super(context);
        parseAttrs(context, null);
        // No XML inflation happens on this path, so the children are built by calling
        // onFinishInflate directly.
        onFinishInflate();
    }

    public BottomScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttrs(context, attrs);
    }

    public BottomScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttrs(context, attrs);
    }

    private void parseAttrs(Context context, AttributeSet attributeSet) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.BottomScrollTextView);
        maxStartLineCount = array.getInt(R.styleable.BottomScrollTextView_maxStartLineCount, 4);
        maxEndLineCount = array.getInt(R.styleable.BottomScrollTextView_maxEndLineCount, 8);
        array.recycle();
    }

    private void setMaxEndLineCount(int maxEndLineCount) {
        this.maxEndLineCount = maxEndLineCount;
    }

    private void setMaxStartLineCount(int maxStartLineCount) {
        this.maxStartLineCount = maxStartLineCount;
    }

    private NestedScrollView sheetBottom;
    private View topLayout;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every findViewById below depends on this layout being inflated into this view first.
        inflate(getContext(), R.layout.scrolltextview_layout, this);
        sheetBottom = findViewById(R.id.nested_scroll_view);
        topLayout = findViewById(R.id.top_layout);
        scrollChild = findViewById(R.id.scroll_child);
        textView = findViewById(R.id.text);
        numberTv = findViewById(R.id.number);
        allNumberTv = findViewById(R.id.all_number);
        sheetBehavior = BottomSheetBehavior.from(sheetBottom);
    }

    public void setText(int currentNumber, int allNumber, String text) {
        this.text = text;
        numberTv.setText(currentNumber + "");
        allNumberTv.setText(allNumber + "");
        // onLayout calls resetText again with the laid-out width whenever the bounds change.
        resetText(getWidth());
    }

    BottomSheetBehavior sheetBehavior;
    ViewGroup.LayoutParams params;

    public void resetText(int width) {
        params = getLayoutParams();
        // The cast requires top_layout's parent to be a LinearLayout.
        ViewGroup.MarginLayoutParams marginLayoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        // Header height, added to every computed height below.
        int topLayoutHeight = marginLayoutParams.topMargin + topLayout.getMeasuredHeight();
        textView.setText(text);
        // With no text, the view shrinks to the header alone and the peek height is left
        // unchanged.
        if (TextUtils.isEmpty(text)) {
            ViewGroup.LayoutParams layoutParams = scrollChild.getLayoutParams();
            layoutParams.height = topLayoutHeight;
            scrollChild.setLayoutParams(layoutParams);
            textView.setVisibility(GONE);
            params.height = topLayoutHeight;
            return;
        } else {
            textView.setVisibility(VISIBLE);
        }
        // The height is unbounded so the Layout holds every line at the scroll view's inner width.
        int okWidth = width - sheetBottom.getPaddingLeft() - sheetBottom.getPaddingRight();
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(okWidth, MeasureSpec.AT_MOST);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = textView.getLayout();
        int lineCount = layout.getLineCount();
        int height = layout.getHeight();
        // Average line height; for example, 10 lines in 500px gives 50.
        int realLineHeight = height / lineCount;
        // With the defaults, 50px lines and a 100px header: 10 lines give peek 300 and height 500,
        // 6 lines give peek 300 and height 400, 3 lines give both 250.
        if (lineCount > maxStartLineCount) {
            sheetBehavior.setPeekHeight(realLineHeight * maxStartLineCount + topLayoutHeight);
            if (lineCount > maxEndLineCount) {
                params.height = realLineHeight * maxEndLineCount + topLayoutHeight;
            } else {
                params.height = height + topLayoutHeight;
            }
        } else {
            params.height = height + topLayoutHeight;
            sheetBehavior.setPeekHeight(params.height);
        }
        // Each new text starts collapsed at its peek height.
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only when the bounds change, which also supplies the first real width.
        if (changed) {
            resetText(getWidth());
        }
    }
}
