/*
 * Shows the real name, ID number and bank card number passed in through start(), groups the digits
 * for the user to check, and on submit asks the presenter to bind the card. start() puts the three
 * strings into intent extras, and initData reads them back under the same keys. The view callbacks
 * isSubmitSuccess and isSubmitError each set a flag and close the screen. While closing,
 * dispatchKeyEvent swallows the back key once either flag is set. hideProgress dismisses the
 * dialog that submit opened, if there is one.
 */
package com.sohu.quicknews.userModel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.ProgressDialogUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.userModel.iPersenter.BankCardAuthenticationConfirmPresenter;
import com.sohu.quicknews.userModel.iView.BankCardAuthenticationConfirmView;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.toast.UICustomToast;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.tencent.bugly.crashreport.CrashReport;

public class BankCardAuthenticationConfirmActivity extends BaseActivity<BankCardAuthenticationConfirmPresenter> implements BankCardAuthenticationConfirmView {

    /**
     * Raw values from the intent extras. They are sent to bindBankcard unchanged, without the
     * display spacing.
     */
    private String realName, identify, bankCard;
    /**
     * A new instance is made on each showProgressDialog call. It stays null until the first
     * submit, which is why hideProgress checks it.
     */
    private ProgressDialogUtil mpd;
    /**
     * Set when the submit result arrives. Either flag makes dispatchKeyEvent consume the back key.
     */
    private boolean isSubmitSuccess;
    private boolean isSubmitError;

    @BindView(R.id.ui_navigation)
    UINavigation uiNavigation;
    @BindView(R.id.tv_submit_realname)
    TextView tvSubmitRealname;
    @BindView(R.id.tv_submit_identity)
    TextView tvSubmitIdentify;
    @BindView(R.id.tv_submit_bank_card)
    TextView tvSubmitBankCard;
    @BindView(R.id.btn_submit)
    UIButton btnSubmit;
    @BindView(R.id.btn_rewrite)
    UIButton btnRewrite;

    @Override
    protected BankCardAuthenticationConfirmPresenter createPresenter() {
        return new BankCardAuthenticationConfirmPresenter(this);
    }

    /**
     * The extra keys must match the ones initData reads, or the screen closes at once as if the
     * values were missing.
     */
    public static void start(Context context, String realName, String identify, String bankCard) {
        Intent intent = new Intent(context, BankCardAuthenticationConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("arg_real_name", realName);
        bundle.putString("arg_identity", identify);
        bundle.putString("arg_bank_card", bankCard);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing or empty value closes the screen and is reported to CrashReport as a caught
        // exception instead of crashing. The checks run in the order name, ID, card, so only the
        // first missing value is reported.
        if (null != getIntent()) {
            realName = intent.getStringExtra("arg_real_name");
            identify = intent.getStringExtra("arg_identity");
            bankCard = intent.getStringExtra("arg_bank_card");

            tvSubmitRealname.setText(realName);

            if (TextUtils.isEmpty(realName)) {
                CrashReport.postCatchedException(new Throwable("realName is null"));
                finish();
                return;
            } else if (TextUtils.isEmpty(identify)) {
                CrashReport.postCatchedException(new Throwable("identify is null"));
                finish();
                return;
            } else if (TextUtils.isEmpty(bankCard)) {
                CrashReport.postCatchedException(new Throwable("bankCard number is null"));
                finish();
                return;
            }

            // 身份证号分组显示，组间加空格
            if (identify.length() == 18) {
                String appendIdentify = identify.substring(0, 6) + " " + identify.substring(6, 10) + " " + identify.substring(10, 14) + " " + identify.substring(14);
                tvSubmitIdentify.setText(getResources().getString(R.string.identity_number, appendIdentify));
            }

            StringBuilder builder = new StringBuilder();
            // A card shorter than 16 characters is not shown. Otherwise it is split into four
            // groups of four, and any characters after the 16th form a fifth group, e.g.
            // "1234567890123456789" becomes "1234 5678 9012 3456 789".
            if (bankCard.length() >= 16) {
                builder.append(bankCard.substring(0, 4)).append(" ");
                builder.append(bankCard.substring(4, 8)).append(" ");
                builder.append(bankCard.substring(8, 12)).append(" ");
                builder.append(bankCard.substring(12, 16));

                if (bankCard.length() > 16)
                    builder.append(" ").append(bankCard.substring(16));

                tvSubmitBankCard.setText(getResources().getString(R.string.bank_card_number, builder.toString()));
            }
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_bank_card_authentication_confirm;
    }

    @Override
    protected void setListener() {
        uiNavigation.setBackClickListener(v -> finish());

        // The raw fields are sent, not the spaced text shown on screen.
        SingleClickHelper.click(btnSubmit, v -> {
            showProgressDialog("正在提交");
            mPresenter.bindBankcard(realName, identify, bankCard);
        });

        SingleClickHelper.click(btnRewrite, v -> finish());
    }

    /**
     * Uses the application context for the toast and drawable, so neither depends on this
     * activity, which finishes right after.
     */
    @Override
    public void isSubmitSuccess() {
        isSubmitSuccess = true;   // 标记提交成功
        UICustomToast.showToastWithDrawable(MApplication.mContext, R.string.certify_toast_tip,
                ContextCompat.getDrawable(MApplication.mContext, R.drawable.ic_success_light_32), 2000)
                .show();
        finish();
    }

    @Override
    public void isSubmitError(String message) {
        isSubmitError = true;   // 标记出现异常
        UINormalToast.makeText(this, message, 0).show();
        finish();
    }

    @Override
    public void onTokenOverdue() {
        LoginLoadingActivity.smartStartLoginPage(this);
    }

    @Override
    public void showProgressDialog(String message) {
        mpd = new ProgressDialogUtil(this);
        mpd.showDialog(message);
    }

    @Override
    public void hideProgress() {
        if (mpd == null)
            return;

        mpd.dismissDialog();
    }

    /**
     * Only the back key is swallowed, and only after a submit result. Every other key, and back
     * before a result, passes to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && (isSubmitSuccess || isSubmitError)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
