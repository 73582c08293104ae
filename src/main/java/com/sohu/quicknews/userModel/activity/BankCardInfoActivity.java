/*
 * Shows the user's stored real name, ID number and bank card number in masked form. The user can
 * then either confirm, which posts an RxBus event and closes the screen, or go to
 * BankCardAuthenticationActivity to enter a different card. The values arrive through start()
 * under the same extra keys the confirm screen uses. No presenter is created, so nothing here
 * touches mPresenter.
 */
package com.sohu.quicknews.userModel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.userModel.iPersenter.BankCardAuthenticationPresenter;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class BankCardInfoActivity extends BaseActivity{

    @BindView(R.id.navigation_bar)
    UINavigation navigationBar;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.btn_confirm_withdraw)
    UIButton btnConfirmWithdraw;
    @BindView(R.id.btn_update_bank_card)
    UIButton btnUpdateBankCard;

    private static final String TAG = "BankCardInfoActivity";
    private String realName, identify, bankCard;

    public static void start(Context context, String realName, String identify, String bankCard) {
        Intent intent = new Intent(context, BankCardInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("arg_real_name", realName);
        bundle.putString("arg_identity", identify);
        bundle.putString("arg_bank_card", bankCard);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        navigationBar.addBackButton(v -> {
            onBackPressed();
        });
    }

    @Override
    protected void onResume(){
        super.onResume();
    }
    @Override
    protected void initData() {
        spmB = "fix-card";

        Intent intent = getIntent();
        if (null != getIntent()) {
            realName = intent.getStringExtra("arg_real_name");
            identify = intent.getStringExtra("arg_identity");
            bankCard = intent.getStringExtra("arg_bank_card");

            // 对名字做脱敏操作
            if (!TextUtils.isEmpty(realName)) {
                if (realName.length() > 2) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(realName.substring(0, 1));

                    for (int i = 0; i < realName.length() - 2; i++) {
                        builder.append("*");
                    }

                    builder.append(realName.substring(realName.length() - 1));

                    tvRealName.setText(builder.toString());
                } else if (realName.length() == 2) {
                    String replaceName = realName.substring(0, 1) + "*";
                    tvRealName.setText(replaceName);
                } else {
                    tvRealName.setText(realName);
                }
            }

            // 对身份证号进行脱敏操作
            if (null != identify && identify.length() >= 4) {
                String lastFour = identify.substring(identify.length() - 4);
                tvIdentity.setText(getResources().getString(R.string.display_identity, lastFour));
            }

            // 对银行卡号进行脱敏操作
            if (null != bankCard && bankCard.length() >= 8) {
                StringBuilder builder = new StringBuilder();
                builder.append(bankCard.substring(0, 4));

                for (int i = 0; i < bankCard.length() - 8; i++) {
                    builder.append("*");
                }

                builder.append(bankCard.substring(bankCard.length() - 4));

                String replaceBankCard = builder.toString();
                builder = new StringBuilder();
                // A masked string shorter than 16 characters leaves the builder empty, so the view
                // is set to empty text.
                if (replaceBankCard.length() >= 16) {
                    builder.append(replaceBankCard.substring(0, 4)).append(" ");
                    builder.append(replaceBankCard.substring(4, 8)).append(" ");
                    builder.append(replaceBankCard.substring(8, 12)).append(" ");
                    builder.append(replaceBankCard.substring(12, 16));

                    if(replaceBankCard.length() > 16)
                        builder.append(" ").append(replaceBankCard.substring(16));
                }
                tvBankCard.setText(builder);
            }
        }
    }

    @Override
    protected void setListener() {
        // The event is posted before finish(), so subscribers receive it while this screen is
        // still open.
        SingleClickHelper.click(btnConfirmWithdraw, v -> {
            //通过发送通知的方式传递
            sendBankcardInfoUserAffirmEvent();
            finish();
        });

        // Finishing here means that backing out of the authentication screen does not return to
        // the old card details.
        SingleClickHelper.click(btnUpdateBankCard, v -> {
            BankCardAuthenticationActivity.start(this);
            finish();
        });
    }

    /**
     * 发送bankcard_info页面确认消息
     */
    private void sendBankcardInfoUserAffirmEvent() {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.requestTag = 126;
        RxBus.getDefault().post(baseEvent);
    }

    /**
     * No presenter backs this screen, so null is returned.
     */
    @Override
    protected BankCardAuthenticationPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_bank_card_info;
    }
}
