/*
 * Shows a patch-sign label with an optional count badge. Each constructor chains to the
 * three-argument form, which inflates the layout into this frame and positions the label.
 * setCardNumber hides the badge for counts of zero or less and otherwise shows the count capped at
 * 99. Each call re-runs the margin step, which, after layout, gives the label a right margin of
 * 30% of the badge width.
 */
package com.sohu.businesslibrary.taskCenterModel.widget.patchcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sohu.businesslibrary.R;

/**
 * 功能说明: 补签卡控件
 */
public class PatchSignCard extends FrameLayout {
    private TextView numberTextView;
    private TextView patchTextView;
    /**
     * Stores the value as passed, before the cap: setting 150 shows 99 while getCardNum returns
     * 150.
     */
    private int cardNum;

    public PatchSignCard(Context context) {
        this(context, null);
    }

    public PatchSignCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatchSignCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.widget_patch_card, this);
        numberTextView = (TextView) rootView.findViewById(R.id.tv_number);
        patchTextView = (TextView) rootView.findViewById(R.id.tv_patch);
        updatePatchMargin();
    }

    private void updatePatchMargin() {
        // Posted so it runs after the pending layout, when the badge has a measured width; run
        // earlier, getWidth would still return 0.
        post(new Runnable() {
            @Override
            public void run() {
                LayoutParams layoutParams =
                        (LayoutParams) (patchTextView.getLayoutParams());
                if (numberTextView.getVisibility() == VISIBLE) {
                    // For example, a 40 px badge gives (int)(40 * 0.3) = 12 px of margin, and a
                    // hidden badge gives 0.
                    layoutParams.rightMargin = (int) (numberTextView.getWidth() * 0.3f);
                } else {
                    layoutParams.rightMargin = 0;
                }
                patchTextView.setLayoutParams(layoutParams);
            }
        });
    }

    public int getCardNum() {
        return cardNum;
    }

    public void setCardNumber(int cardNum) {
        this.cardNum = cardNum;
        // Zero or negative counts hide the badge entirely.
        if (cardNum <= 0) {
            numberTextView.setVisibility(View.GONE);
            updatePatchMargin();
            return;
        }

        if (cardNum > 99) {
            cardNum = 99;
        }
        numberTextView.setVisibility(View.VISIBLE);
        numberTextView.setText("" + cardNum);
        updatePatchMargin();
    }
}
