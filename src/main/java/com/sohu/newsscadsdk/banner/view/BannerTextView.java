/*
 * Caps the text this TextView shows at a character count read from XML attributes: setText either
 * turns on end ellipsizing or cuts the string to that count before passing it to TextView. Only
 * the XML-inflation constructors are usable, because the plain one throws.
 */
package com.sohu.newsscadsdk.banner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.sohu.newsscadsdk.banner.R;

public class BannerTextView extends TextView {

    /**
     * Maximum number of characters to keep; -1, the default when the attribute is absent, turns
     * the limit off.
     */
    private int textNum = -1;
    private boolean ellipsis;

    public BannerTextView(Context context) {
        super(context);
        throw new RuntimeException("BannerTextView not suport, BannerTextView(Context context)");
    }

    public BannerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public BannerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BannerTextView);
        textNum = a.getInt(R.styleable.BannerTextView_text_num, -1);
        ellipsis = a.getBoolean(R.styleable.BannerTextView_ellipsis, false);
        a.recycle();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {

        try {

            // The cast throws for text that is not a String, such as styled spans; the exception
            // is caught and that text goes unchanged to TextView at the end.
            String targetText = (String) text;

            // With textNum 10, a 15-character string is cut to its first 10 characters, unless
            // ellipsis is set, in which case the full string is kept and only end ellipsizing is
            // enabled.
            if (textNum > -1 && !TextUtils.isEmpty(text) && text.length() > textNum) {
                if (ellipsis) {//是否省略号表示
                    setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    targetText = targetText.substring(0, textNum);
                }
            }
            // Null or empty text falls through to the unconditional setText at the end.
            if (!TextUtils.isEmpty(targetText)) {
                Log.e("BannerTextView", "targetText is \n" + targetText);
                super.setText(targetText, type);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("BannerTextView", "text is \n" + text);
        super.setText(text, type);
    }
}
