/*
 * Shows one bet record row: a colored circle drawable, a formatted option line and a time line.
 * Each constructor inflates bet_item_info before init looks up the two text views. Callers fill
 * the row through setData, where one color resource tints both the circle and the result text.
 */
package com.sohu.quicknews.guessModel.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.quicknews.R;

public class GuessInfoItem extends RelativeLayout {
    private Context mContext;

    private TextView mBetOption;
    private TextView mBetDate;

    public GuessInfoItem(Context context) {
        super(context);
        mContext = context;

        View.inflate(context, R.layout.bet_item_info, this);

        init();
    }

    private void init() {
        mBetOption = (TextView) findViewById(R.id.bet_option);
        mBetDate = (TextView) findViewById(R.id.bet_date);
    }

    public void setData(String result, int color, int value, String time) {
        setData(result, color, value, time, false);
    }

    /**
     * The color argument is a color resource id resolved through InfoNewsSkinManager. useTicket
     * only picks which string template is formatted with result and value.
     */
    public void setData(String result, int color, int value, String time, boolean useTicket) {
        // 设置圆圈的颜色
        Drawable drawable = mBetOption.getCompoundDrawables()[0];
        if (drawable instanceof GradientDrawable) {
            // mutate gives this view its own drawable state, so setColor does not recolor other
            // views that share the same drawable.
            GradientDrawable bg = (GradientDrawable) drawable.mutate();
            bg.setColor(InfoNewsSkinManager.getColor(color));
        }
        String text = "";
        if(useTicket){
            text = String.format(getResources().getString(R.string.bet_item_template_use_ticket), result, value);
        }else{
            text = String.format(getResources().getString(R.string.bet_item_template), result, value);
        }
        SpannableString spanStr = new SpannableString(text);

        // The span assumes the template places result starting at character 3. For example, a
        // two-character result colors characters 3 and 4, since the end index 5 is exclusive.
        spanStr.setSpan(new ForegroundColorSpan(InfoNewsSkinManager.getColor(color)), 3, result.length() + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        mBetOption.setText(spanStr);

        mBetDate.setText(time);
    }

    public GuessInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View.inflate(context, R.layout.bet_item_info, this);
        init();
    }

    public GuessInfoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View.inflate(context, R.layout.bet_item_info, this);
        init();
    }


}
