/*
 * Switches one dialog view between a master area and three reward panels: double, points and
 * money-fragment. The double panel's holder is built in the constructor, which then calls
 * showMaster. The points and money-fragment holders are built only by showIntegral and
 * showMoneyDebris, which inflate their stubs, and stay null until then, so every access to them is
 * null-checked. Each panel method hides the master area before revealing its panel and wires the
 * caller's click listener to that panel's submit button. destroy forwards to the holders it
 * checks.
 */
package com.yd.task.lucky.newyear.module.dialog.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.dialog.pojo.LuckyDialogPoJo;

public class LuckyControlViewHolder {
    public TextView titleTextView;
    public ImageButton closeImageButton;
    public RelativeLayout masterRelativeLayout;
    public DoubleViewHolder doubleViewHolder;
    public IntegralViewHolder integralViewHolder;
    public MoneyDebrisViewHolder moneyDebrisViewHolder;

    public LuckyControlViewHolder(View view) {
        titleTextView = view.findViewById(R.id.title_tv);
        closeImageButton = view.findViewById(R.id.close_ib);
        masterRelativeLayout = view.findViewById(R.id.master_rl);
        doubleViewHolder = new DoubleViewHolder(view);
        // Starts in the master state, so the double panel stays hidden until showDoubleControl is
        // called.
        showMaster();
    }

    public void showDoubleControl(String tag, int type, String url, String number, View.OnClickListener onClickListener) {
        // 进度条直接消失
        masterRelativeLayout.setVisibility(View.GONE);
        doubleViewHolder.doubleRelativeLayout.setVisibility(View.VISIBLE);
        // 积分
        if (integralViewHolder != null) {
            integralViewHolder.integralRelativeLayout.setVisibility(View.GONE);
        }
        // 货币碎片
        if (moneyDebrisViewHolder != null) {
            // 进度条直接消失
            moneyDebrisViewHolder.controlViewGroup.setVisibility(View.GONE);
        }

        // Image choice: type 1 or 3 uses the gold drawable, type 467238 the tag drawable plus the
        // tag text, and any other type loads url into the image view.
        if (type == 3 || type == 1) {
            doubleViewHolder.doubleImageView.setImageResource(R.drawable.lucky_dialog_gold);
        } else if (type == 467238) {
            // 标签类型
            doubleViewHolder.doubleImageView.setImageResource(R.drawable.lucky_dialog_tag);
            // An empty or null tag leaves the label's previous text in place.
            if (!TextUtils.isEmpty(tag)) {
                doubleViewHolder.tagTextView.setText(tag);
            }
        } else {
            ImageLoadManager.getInstance().loadImage(url, doubleViewHolder.doubleImageView);
        }
        // number is shown after a multiplication sign, e.g. "5" becomes ×5.
        doubleViewHolder.doubleTextView.setText(String.format("×%s", number));
        doubleViewHolder.doubleSubmitButton.setOnClickListener(onClickListener);
    }

    public void showIntegral(View view, LuckyDialogPoJo luckyDialogPoJo, View.OnClickListener onClickListener) {
        // 进度条直接消失
        masterRelativeLayout.setVisibility(View.GONE);
        doubleViewHolder.doubleRelativeLayout.setVisibility(View.GONE);
        // 积分
        integralViewHolder = new IntegralViewHolder(view);
        integralViewHolder.setData(luckyDialogPoJo);
        integralViewHolder.submitButton.setOnClickListener(onClickListener);
    }

    public void showMoneyDebris(View view, LuckyDialogPoJo luckyDialogPoJo, View.OnClickListener onClickListener) {
        // 进度条直接消失
        masterRelativeLayout.setVisibility(View.GONE);
        doubleViewHolder.doubleRelativeLayout.setVisibility(View.GONE);
        // 货币碎片
        moneyDebrisViewHolder = new MoneyDebrisViewHolder(view);
        moneyDebrisViewHolder.setData(luckyDialogPoJo);
        moneyDebrisViewHolder.submitButton.setOnClickListener(onClickListener);
    }


    public void showMaster() {
        // 翻倍直接消失
        doubleViewHolder.doubleRelativeLayout.setVisibility(View.GONE);
        // 积分
        if (integralViewHolder != null) {
            integralViewHolder.integralRelativeLayout.setVisibility(View.GONE);
        }
        masterRelativeLayout.setVisibility(View.VISIBLE);
    }

    public void setTitleTextView(String title) {
        // A null or empty title is ignored, keeping the current text.
        if (TextUtils.isEmpty(title)) return;
        titleTextView.setText(title);
    }

    public void destroy() {
        if (doubleViewHolder != null) {
            doubleViewHolder.destroy();
        }
        if (integralViewHolder != null) {
            integralViewHolder.destroy();
        }
    }
}
