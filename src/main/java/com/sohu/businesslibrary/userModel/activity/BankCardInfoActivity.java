/*
 * Shows a saved bank card with its details masked, from the extras passed to start. The name keeps
 * only its first and last characters and the ID shows its last four. The card keeps its first and
 * last four characters and is grouped in fours. Confirm posts an RxBus event and closes. Update
 * opens BankCardAuthenticationActivity and closes. No presenter is created, so the screen works
 * only from its extras.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.userModel.iPersenter.BankCardAuthenticationPresenter;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

/**
 * @Description: 银行卡详情页
 */
public class BankCardInfoActivity extends BaseActivity {
    private static final String TAG = "BankCardInfoActivity";

    @BindView(R2.id.navigation_bar)
    UINavigation navigationBar;
    @BindView(R2.id.tv_real_name)
    TextView tvRealName;
    @BindView(R2.id.tv_identity)
    TextView tvIdentity;
    @BindView(R2.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R2.id.btn_confirm_withdraw)
    UIButton btnConfirmWithdraw;
    @BindView(R2.id.btn_update_bank_card)
    UIButton btnUpdateBankCard;
    private String realName;
    private String identity;
    private String bankCard;

    /**
     * Routes the navigation back button through onBackPressed so it behaves like the system back
     * key.
     */
    private void onBack(View view) {
        onBackPressed();
    }

    private void postBankCardEvent() {
        BaseEvent event = new BaseEvent();
        // The event carries only its type, 126, and no card details.
        event.eventType = 126;
        RxBus.getInstance().post(event);
    }

    /**
     * @param context      launch context
     * @param realName     real name
     * @param identity     id card number
     * @param bankCardText bank card number
     */
    public static void start(Context context, String realName, String identity, String bankCardText) {
        Intent intent = new Intent(context, BankCardInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("arg_real_name", realName);
        bundle.putString("arg_identity", identity);
        bundle.putString("arg_bank_card", bankCardText);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_bank_card_info;
    }

    @Override
    protected void initData() {
        // Assigned before the intent check, so it is set even when there is no intent.
        spmB = "fix-card";
        Intent intent = getIntent();
        if (getIntent() == null) {
            return;
        }
        realName = intent.getStringExtra("arg_real_name");
        identity = intent.getStringExtra("arg_identity");
        bankCard = intent.getStringExtra("arg_bank_card");
        if (!TextUtils.isEmpty(realName)) {

            // Longer names keep the first and last character with one star per middle character,
            // e.g. "ABCD" becomes "A**D". Two-character names keep the first, so "AB" becomes
            // "A*". One-character names are shown as is. An empty name leaves the view unchanged.
            if (realName.length() > 2) {
                StringBuilder stringBuilder = new StringBuilder();

                stringBuilder.append(realName.substring(0, 1));
                for (int i = 0; i < realName.length() - 2; i++) {
                    stringBuilder.append("*");
                }
                stringBuilder.append(realName.substring(realName.length() - 1));
                tvRealName.setText(stringBuilder.toString());
            } else if (realName.length() == 2) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(realName.substring(0, 1));
                stringBuilder.append("*");
                tvRealName.setText(stringBuilder.toString());
            } else {
                tvRealName.setText(realName);
            }
        }
        // Only the last four characters go into the display_identity format; shorter or null IDs
        // leave the view unchanged.
        if (identity != null && identity.length() >= 4) {
            String subIdentity = identity.substring(identity.length() - 4);
            tvIdentity.setText(getResources().getString(R.string.display_identity, subIdentity));
        }
        // Numbers under 8 characters leave the card view as laid out.
        if (bankCard == null || bankCard.length() < 8) return;
        // The first and last four characters are kept with one star per middle character, so the
        // length is unchanged, e.g. "6222021234567890" becomes "6222********7890".
        StringBuilder sb = new StringBuilder()
                .append(bankCard.substring(0, 4));
        for (int i = 0; i < this.bankCard.length() - 8; ++i) {
            sb.append("*");
        }
        sb.append(bankCard.substring(bankCard.length() - 4));

        String combinedCard = sb.toString();
        StringBuilder sb2 = new StringBuilder();
        // The grouping runs only at 16+ characters, giving "6222 **** **** 7890" for the example
        // above. For 8 to 15 characters sb2 stays empty, and the view is set to empty text.
        if (combinedCard.length() >= 16) {
            sb2.append(combinedCard.substring(0, 4));
            sb2.append(" ");
            sb2.append(combinedCard.substring(4, 8));
            sb2.append(" ");
            sb2.append(combinedCard.substring(8, 12));
            sb2.append(" ");
            sb2.append(combinedCard.substring(12, 16));
            if (combinedCard.length() > 16) {
                sb2.append(" ");
                sb2.append(combinedCard.substring(16));
            }
        }
        tvBankCard.setText(sb2);
    }

    @Override
    protected void initView() {
        navigationBar.addBackButton(view -> onBack(view));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setListener() {
        // The event is posted before finish so it is out before this screen closes.
        SingleClickHelper.setDefaultSingleClickListener(btnConfirmWithdraw, view -> {
            postBankCardEvent();
            finish();
        });
        SingleClickHelper.setDefaultSingleClickListener(btnUpdateBankCard, view -> {
            // This screen closes after starting the authentication flow, so it is not left behind
            // it.
            BankCardAuthenticationActivity.start(this);
            finish();
        });
    }

    @Override
    protected
    BankCardAuthenticationPresenter createPresenter() {
        // No presenter is created; nothing in this class uses one.
        return null;
    }
}
