/*
 * Renders an opened reward card by inflating its layout into itself and keeping references to the
 * child views. When it is built from XML, it reads the background, title, hint and amount from
 * styled attributes and passes them through the same public setters that callers use later.
 * setRedPackageNumber chooses which of two amount blocks, or an empty-state text, is visible. Its
 * cash branch also swaps the background image.
 */
package com.sohu.quicknews.commonLib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UITextView;

/**
 * 开启后的红包
 */
public class RedPackageOpenedItemView extends RelativeLayout {
    private View rootView;
    private Context mContext;
    private ImageView brackground;
    private TextView title;
    private TextView hint;
    private UITextView tvCoinNumber;
    private RedPackageNumberTextView redPackageNumber;
    private LinearLayout coinContainer;
    private RelativeLayout cashContainer;
    private TextView tvNothing;

    public RedPackageOpenedItemView(Context context) {
        super(context);
        init(context, null);
    }

    public RedPackageOpenedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.red_package_opened_item, this);
        brackground = rootView.findViewById(R.id.iv_background);
        title = rootView.findViewById(R.id.tv_title);
        hint = rootView.findViewById(R.id.tv_hint);
        redPackageNumber = rootView.findViewById(R.id.red_package_number);
        coinContainer = rootView.findViewById(R.id.ll_coin_container);
        tvCoinNumber = rootView.findViewById(R.id.tv_number);
        cashContainer = rootView.findViewById(R.id.rl_cash_container);
        tvNothing = rootView.findViewById(R.id.tv_nothing);
        // With no attrs, as in code-only construction, nothing is read and the layout's own
        // defaults stay in place.
        if(attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RedPackageOpenedItemView);
            // Attribute indices are positions in the styleable array; when the background
            // attribute is absent, the half card drawable is used.
            int brackgroundResId = ta.getResourceId(0, R.drawable.img_newbag_card_half);
            String titleText = ta.getString(3);
            String hintText = ta.getString(2);
            String redPackageNumberText = ta.getString(1);
            // The String setters skip empty or missing title and hint attributes, so the layout
            // text is kept.
            setHint(hintText);
            setTitle(titleText);
            // An amount from XML always takes the cash branch (type 1); a missing amount shows the
            // empty-state text instead.
            setRedPackageNumber(1, redPackageNumberText);
            // This runs after setRedPackageNumber, so the XML background overrides the image that
            // the cash branch just set.
            brackground.setImageResource(brackgroundResId);
        }
    }

    public void setBrackground(int drawable) {
        brackground.setImageResource(drawable);
    }

    public void setTitle(int titleId) {
        title.setText(titleId);
    }

    /**
     * Null or empty text is ignored and whatever was shown is kept; the resource-id overload
     * always overwrites.
     */
    public void setTitle(String text) {
        if(!TextUtils.isEmpty(text)) title.setText(text);
    }

    public void setHint(int hintId) {
        hint.setText(hintId);
    }

    public void setHint(String text) {
        if(!TextUtils.isEmpty(text)) hint.setText(text);
    }

    /**
     * Type 0 shows the coin block, and any other type shows the cash block. A null or empty number
     * hides both blocks and shows the empty-state text. Example: (0, "5") hides tvNothing and the
     * cash block, then shows "5" in the coin block.
     */
    public void setRedPackageNumber(int type, String number) {
        if(!TextUtils.isEmpty(number)) {
            tvNothing.setVisibility(GONE);
            if(type == 0) { // 搜豆
                cashContainer.setVisibility(GONE);
                coinContainer.setVisibility(VISIBLE);
                tvCoinNumber.setText(number);
            } else {
                cashContainer.setVisibility(VISIBLE);
                coinContainer.setVisibility(GONE);
                redPackageNumber.setText(number);
                // Only this branch changes the background; a later type 0 call does not restore
                // it.
                brackground.setImageResource(R.drawable.img_newbag_card_half_a);
            }
        } else {
            coinContainer.setVisibility(GONE);
            cashContainer.setVisibility(GONE);
            tvNothing.setVisibility(VISIBLE);
        }
    }
}
