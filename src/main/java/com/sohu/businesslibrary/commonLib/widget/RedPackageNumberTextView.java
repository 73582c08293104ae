/*
 * Shows a money amount as a whole part and a two-digit fraction in two text views. The text is
 * first checked against numberPattern, and invalid text leaves both views unchanged.
 */
package com.sohu.businesslibrary.commonLib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UITextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RedPackageNumberTextView extends LinearLayout {
    private Context context;
    private View rootView;
    /**
     * Accepts a number starting with 1-9, with an optional fraction, or 0.x with a nonzero
     * digit. "12.5", "0.05" and "0.50" pass. "0" and "0.00" are rejected.
     */
    final Pattern numberPattern = Pattern.compile("([1-9]\\d*\\.?\\d*)|(0\\.\\d*[1-9]\\d*)");

    private UITextView buckText, centText;

    public RedPackageNumberTextView(Context context) {
        super(context);
        init(context);
    }


    public RedPackageNumberTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.red_package_number_text_view, this);
        buckText = rootView.findViewById(R.id.tv_buck);
        centText = rootView.findViewById(R.id.tv_cent);
    }

    public boolean isValidNumber(String str) {
        // matches() requires the whole string to fit the pattern, so "12a" fails. A null string
        // makes matcher() throw.
        Matcher m = numberPattern.matcher(str);
        if (!m.matches())
            return false;
        return true;
    }

    public void setText(int stringId) {
        setText(context.getResources().getString(stringId));
    }

    public void setText(String text) {

        if (!isValidNumber(text)) {
            return;
        }

        // The dot is escaped because split takes a regex. Trailing empty pieces are dropped, so
        // "12." splits into just "12".
        String[] strsplit = text.split("\\.");
        if (strsplit == null || strsplit.length <= 0) {
            buckText.setText(text);
        } else {
            String firstValue = strsplit[0];
            // 整数时没有小数部分
            String secondValue = strsplit.length > 1 ? strsplit[1] : "";
            buckText.setText(firstValue);
            if (secondValue.length() < 1) {
                centText.setText(".00");
            } else if (secondValue.length() < 2) {
                centText.setText("." + secondValue + "0");
            } else {
                centText.setText("." + secondValue.substring(0, 2));
            }
        }

    }


}
