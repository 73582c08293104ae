/*
 * Shows the patch-card label with an optional count badge. setCardNumber stores the raw count,
 * hides the badge for zero or less and caps the shown text at 99. It then updates the label's
 * right margin, which depends on the badge's measured width.
 */
package com.sohu.quicknews.taskCenterModel.widget.patchcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sohu.quicknews.R;

/**
 * 补签卡
 */
public class PatchSignCard extends FrameLayout {
    private TextView numberTv;
    private TextView patchTv;
    /**
     * Holds the unclamped value last passed to setCardNumber, so 150 reads back as 150 through
     * getCardNum though the badge shows 99.
     */
    private int count;
    public int getCardNum(){
        return count;
    }

    public PatchSignCard(Context context) {
        this(context, null);
    }

    public PatchSignCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatchSignCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_patch_card, this);
        numberTv = view.findViewById(R.id.tv_number);
        patchTv = view.findViewById(R.id.tv_patch);
        setPatchMargin();
    }

    public void setCardNumber(int count) {
        this.count = count;
        if (count <= 0) {
            numberTv.setVisibility(GONE);
            setPatchMargin();
        }else {
            if (count > 99) {
                // Only the local parameter is capped; the field keeps the original value.
                count = 99;
            }
            numberTv.setVisibility(VISIBLE);
            numberTv.setText(count + "");
            setPatchMargin();
        }
    }

    private void setPatchMargin() {
        // Posted to the view's message queue rather than run at once, so the badge width is read
        // after pending layout. A 40 px badge gives a right margin of (int)(40 * 0.3) = 12 px, and
        // a hidden badge gives 0.
        post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = (LayoutParams) patchTv.getLayoutParams();
                if (numberTv.getVisibility() == VISIBLE) {
                    params.rightMargin = (int) (numberTv.getWidth() * 0.3f);
                }else {
                    params.rightMargin = 0;
                }
                patchTv.setLayoutParams(params);

            }
        });
    }
}
