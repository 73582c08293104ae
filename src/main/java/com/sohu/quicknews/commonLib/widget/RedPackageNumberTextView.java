/*
 * Shows a money amount as an integer part and a two-digit fraction in two text views inflated from
 * a layout. setText checks the string against amountPattern and silently ignores it if it does not
 * match. It then pads or cuts the fraction to exactly two digits after a dot.
 */
package com.sohu.quicknews.commonLib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UITextView;

import java.util.regex.Pattern;

/***
 *
 * 红包钱数显示的TextView
 */
public class RedPackageNumberTextView extends LinearLayout {

    private Context context;
    private View rootView;
    private UITextView buckTextView;
    private UITextView centTextView;
    /**
     * The whole string must match. "12", "12." and "3.456" pass, as does a 0.x value with a
     * non-zero decimal such as "0.05". "0", "0.00", "012" and "-1" fail.
     */
    final Pattern amountPattern = Pattern.compile("([1-9]\\d*\\.?\\d*)|(0\\.\\d*[1-9]\\d*)"); // 金额正则

    public RedPackageNumberTextView(Context context) {
        super(context);
        initView(context);
    }

    public RedPackageNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        
        // With a non-null root, inflate attaches the layout's views to this LinearLayout and
        // returns this view.
        rootView= LayoutInflater.from(context).inflate(R.layout.red_package_number_text_view,this);

        buckTextView = (UITextView)rootView.findViewById(R.id.tv_buck);
        centTextView = (UITextView)rootView.findViewById(R.id.tv_cent);
    }

    public void setText(int resId) {
        setText(context.getResources().getString(resId));
    }

    public void setText(String amount) {
        if (!isValidAmount(amount))
            return;
        // Splits on a literal dot. Trailing empty strings are dropped, so "12." yields just ["12"]
        // and shows ".00".
        String [] amonutArray=amount.split("\\.");

        if(amonutArray != null &&amonutArray.length > 0){
            
            
            String buckStr=amonutArray[0];
            // 整数金额没有小数部分
            String centStr=amonutArray.length > 1 ? amonutArray[1] : "";
            
            buckTextView.setText(buckStr);
            
            
            // "5" shows ".00", "5.3" shows ".30", and "5.678" shows ".67" (cut, not rounded).
            if(centStr.length() <1){
                centTextView.setText(".00");
            }else if(centStr.length() <2) {
                centTextView.setText("."+centStr+"0");
            }else{
                centTextView.setText("."+centStr.substring(0, 2));
            }
        }else{
            buckTextView.setText(amount);
        }
    }

    public boolean isValidAmount(String amount) {
        if (!amountPattern.matcher(amount).matches()) {
            return false;
        }
        return true;
    }
}
