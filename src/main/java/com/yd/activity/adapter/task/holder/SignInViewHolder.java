package com.yd.activity.adapter.task.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yd.activity.R;
import com.yd.activity.adapter.holder.BaseViewHolder;

/**
 * 资产与签到：taskType 1 显示兑换券资产，其他显示提现资产；signType 1 为进度条签到，2 为七日签到
 */
public class SignInViewHolder extends BaseViewHolder {
    public TextView tipTextView;
    public View signInButton;
    public TextView progressTextView;
    public ProgressBar progressBar;

    public LinearLayout oneLinearLayout, twoLinearLayout, threeLinearLayout, fourLinearLayout,
            fiveLinearLayout, sixLinearLayout, sevenLinearLayout;
    public ImageView oneDoubleImageView, twoDoubleImageView, threeDoubleImageView, fourDoubleImageView,
            fiveDoubleImageView, sixDoubleImageView, sevenDoubleImageView;
    public TextView oneGoldTextView, twoGoldTextView, threeGoldTextView, fourGoldTextView,
            fiveGoldTextView, sixGoldTextView, sevenGoldTextView;
    public ImageView sevenTagImageView;

    public TextView exchangeCouponNumberTextView;
    public TextView exchangeGoldNumberTextView;
    public LinearLayout exchangeGoldHistoryLinearLayout;
    public LinearLayout exchangeCouponLinearLayout;
    public LinearLayout exchangeLinearLayout;

    public TextView drawMoneyGoldTextView;
    public TextView drawMoneyBalanceTextView;
    public TextView drawMoneyBalanceNumberTextView;
    public LinearLayout drawMoneyGoldHistoryLinearLayout;
    public LinearLayout drawMoneyBalanceLinearLayout;
    public LinearLayout drawMoneyBalanceHistoryLinearLayout;

    public SignInViewHolder(int signType, int taskType, View itemView) {
        super(itemView);
        tipTextView = itemView.findViewById(R.id.tip_tv);
        if (taskType == 1) {
            itemView.findViewById(R.id.draw_money_ll).setVisibility(View.GONE);
            exchangeCouponNumberTextView = itemView.findViewById(R.id.exchange_coupon_number_tv);
            exchangeGoldNumberTextView = itemView.findViewById(R.id.exchange_gold_number_tv);
            exchangeGoldHistoryLinearLayout = itemView.findViewById(R.id.exchange_gold_history_ll);
            exchangeCouponLinearLayout = itemView.findViewById(R.id.exchange_coupon_ll);
            exchangeLinearLayout = itemView.findViewById(R.id.exchange_ll);
        } else {
            itemView.findViewById(R.id.exchange_asset_ll).setVisibility(View.GONE);
            drawMoneyGoldTextView = itemView.findViewById(R.id.draw_money_gold_tv);
            drawMoneyBalanceTextView = itemView.findViewById(R.id.draw_money_balance_tv);
            drawMoneyBalanceNumberTextView = itemView.findViewById(R.id.draw_money_balance_number_tv);
            drawMoneyGoldHistoryLinearLayout = itemView.findViewById(R.id.draw_money_gold_history_ll);
            drawMoneyBalanceLinearLayout = itemView.findViewById(R.id.draw_money_balance_ll);
            drawMoneyBalanceHistoryLinearLayout = itemView.findViewById(R.id.draw_money_balance_history_ll);
        }
        itemView.findViewById(R.id.sign_progress_ll).setVisibility(signType == 1 ? View.VISIBLE : View.GONE);
        itemView.findViewById(R.id.sign_round_ll).setVisibility(signType == 2 ? View.VISIBLE : View.GONE);
        signInButton = itemView.findViewById(R.id.sign_in_btn);
        progressTextView = itemView.findViewById(R.id.progress_tv);
        progressBar = itemView.findViewById(R.id.progress_bar);
        LinearLayout[] days = new LinearLayout[7];
        ImageView[] doubles = new ImageView[7];
        TextView[] golds = new TextView[7];
        LinearLayout round = itemView.findViewById(R.id.sign_round_ll);
        for (int i = 0; i < 7; i++) {
            days[i] = (LinearLayout) round.getChildAt(i);
            doubles[i] = (ImageView) ((ViewGroup) days[i].getChildAt(0)).getChildAt(0);
            golds[i] = (TextView) days[i].getChildAt(1);
        }
        oneLinearLayout = days[0];
        twoLinearLayout = days[1];
        threeLinearLayout = days[2];
        fourLinearLayout = days[3];
        fiveLinearLayout = days[4];
        sixLinearLayout = days[5];
        sevenLinearLayout = days[6];
        oneDoubleImageView = doubles[0];
        twoDoubleImageView = doubles[1];
        threeDoubleImageView = doubles[2];
        fourDoubleImageView = doubles[3];
        fiveDoubleImageView = doubles[4];
        sixDoubleImageView = doubles[5];
        sevenDoubleImageView = doubles[6];
        oneGoldTextView = golds[0];
        twoGoldTextView = golds[1];
        threeGoldTextView = golds[2];
        fourGoldTextView = golds[3];
        fiveGoldTextView = golds[4];
        sixGoldTextView = golds[5];
        sevenGoldTextView = golds[6];
        sevenTagImageView = itemView.findViewById(R.id.seven_tag_iv);
    }
}
