/*
 * A TextView that can apply a custom font named by the XML typeface attribute. Only the name
 * "ZX-M" is recognized; any other name leaves the current typeface unchanged.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sohu.commonlibrary.R;
import com.sohu.uilib.util.UIFontUtil;

public class UITextView extends AppCompatTextView {

    public static final String ZX_M_TYPEFACE = "ZX-M";
    private Context context;

    public UITextView(Context context) {
        super(context);
        this.context = context;
    }

    public UITextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UITextView);
        String typeface = array.getString(R.styleable.UITextView_typeface);
        // An absent or empty attribute skips setUITypeface, which calls equals on the name and so
        // needs it non-null.
        if (!TextUtils.isEmpty(typeface)) {
            setUITypeface(typeface);
        }
        array.recycle();
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
    }

    /**
     * Exact, case-sensitive match; the typeface is obtained from UIFontUtil with the stored
     * context.
     */
    public void setUITypeface(String name) {
        if (name.equals(ZX_M_TYPEFACE)) {
            setTypeface(UIFontUtil.getZxTypeface(context));
        }
    }
}
