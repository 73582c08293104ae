/*
 * A card for an opened red packet, with a background image, title, hint, and one of three amount
 * displays. Those are a coin amount as plain text, a cash amount through RedPackageNumberTextView,
 * or a "nothing" text when the amount is empty. When XML attributes are present, they supply the
 * initial background, title, hint and default money. The default money is shown as cash.
 */
package com.sohu.businesslibrary.commonLib.widget;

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

import androidx.annotation.Nullable;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UITextView;

public class RedPackageOpenedItemView extends RelativeLayout {
    private Context context;
    private View rootView;
    private TextView hintText, titleText,nothingText;
    private RedPackageNumberTextView numberView;
    private UITextView numberText;
    private LinearLayout coinContainer;
    private RelativeLayout cashContainer;
    private ImageView backgroundImage;

    public RedPackageOpenedItemView(Context context) {
        super(context);
        init(context, null);
    }

    public RedPackageOpenedItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.red_package_opened_item, this);
        backgroundImage = rootView.findViewById(R.id.iv_background);
        titleText = rootView.findViewById(R.id.tv_title);
        hintText = rootView.findViewById(R.id.tv_hint);
        numberView = rootView.findViewById(R.id.red_package_number);
        coinContainer = rootView.findViewById(R.id.ll_coin_container);
        numberText = rootView.findViewById(R.id.tv_number);
        cashContainer = rootView.findViewById(R.id.rl_cash_container);
        nothingText = rootView.findViewById(R.id.tv_nothing);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RedPackageOpenedItemView);
            // When the attribute is absent, the background falls back to img_newbag_card_half.
            int background = typedArray.getResourceId(R.styleable.RedPackageOpenedItemView_background, R.drawable.img_newbag_card_half);
            String title = typedArray.getString(R.styleable.RedPackageOpenedItemView_hint_title);
            String hint = typedArray.getString(R.styleable.RedPackageOpenedItemView_hint_content);
            String number = typedArray.getString(R.styleable.RedPackageOpenedItemView_default_money);
            // Empty title or hint attributes are ignored by the string setters, so the layout's
            // own texts remain.
            setHint(hint);
            setTitle(title);
            // Type 1 selects the cash display. A non-empty default swaps the background to the
            // "_a" variant, but the next step then restores the attribute's background.
            setRedPackageNumber(1, number);
            backgroundImage.setImageResource(background);
        }
    }

    /**
     * A later cash-type setRedPackageNumber call replaces whatever drawable is set here.
     */
    public void setBrackground(int drawableId) {
        backgroundImage.setImageResource(drawableId);
    }

    public void setHint(int rid) {
        hintText.setText(rid);
    }

    /**
     * Type 0 shows the coin container with the raw text. Any other type shows the cash container
     * and forces the "_a" background. A null or empty money value hides both containers and shows
     * the nothing text instead.
     */
    public void setRedPackageNumber(int type,String money){
        if (!TextUtils.isEmpty(money)){
            nothingText.setVisibility(View.GONE);

            if (type==0){
                cashContainer.setVisibility(View.GONE);
                coinContainer.setVisibility(View.VISIBLE);
                numberText.setText(money);
            }else {
                cashContainer.setVisibility(View.VISIBLE);
                coinContainer.setVisibility(View.GONE);
                // RedPackageNumberTextView ignores text its pattern rejects, such as "abc". In
                // that case the cash container appears with its previous content.
                numberView.setText(money);
                backgroundImage.setImageResource(R.drawable.img_newbag_card_half_a);
            }
        }else {
            coinContainer.setVisibility(View.GONE);
            cashContainer.setVisibility(View.GONE);
            nothingText.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(int rid) {
        titleText.setText(rid);
    }
    public void setHint(String hint) {
        // Unlike the resource-id overload, empty text leaves the current hint in place.
        if (!TextUtils.isEmpty(hint))
            hintText.setText(hint);
    }

    public void setTitle(String title) {
        // Empty text leaves the current title, unlike setTitle(int).
        if (!TextUtils.isEmpty(title))
            titleText.setText(title);
    }

}
