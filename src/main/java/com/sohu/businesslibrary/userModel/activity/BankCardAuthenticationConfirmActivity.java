/*
 * Shows the real name, ID number and bank card number received as intent extras so the user can
 * confirm them before submitting. initData reads the extras, reports any empty field to Bugly and
 * closes, and formats the ID and card number into space-separated groups. Submit shows a progress
 * dialog and passes the raw values to the presenter. The presenter answers through
 * showConfirmError or onConfirmSuccess. Each of these sets a result flag and finishes, and once a
 * flag is set the back key is swallowed.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.userModel.iPersenter.BankCardAuthenticationConfirmPresenter;
import com.sohu.businesslibrary.userModel.iView.BankCardAuthenticationConfirmView;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.widget.ProgressDialogUtil;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.toast.UICustomToast;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * @Description: 银行卡认证确认信息
 */
public class BankCardAuthenticationConfirmActivity extends BaseActivity<BankCardAuthenticationConfirmPresenter> implements BankCardAuthenticationConfirmView {

    @BindView(R2.id.ui_navigation)
    UINavigation uiNavigation;
    @BindView(R2.id.tv_submit_realname)
    TextView tvSubmitRealname;
    @BindView(R2.id.tv_submit_identity)
    TextView tvSubmitIdentify;
    @BindView(R2.id.tv_submit_bank_card)
    TextView tvSubmitBankCard;
    @BindView(R2.id.btn_submit)
    UIButton btnSubmit;
    @BindView(R2.id.btn_rewrite)
    UIButton btnRewrite;
    /**
     * Raw extras as received; these unformatted values, not the grouped display text, are what
     * submitAuthentication gets.
     */
    private String realName;
    private String identify;
    private String bankCard;
    /**
     * Null until the first submit, and replaced by each showProgressDialog call, so hideProgress
     * only reaches the latest dialog.
     */
    private ProgressDialogUtil progressDialog;
    /**
     * Set by the result callbacks just before finish so dispatchKeyEvent can ignore back presses
     * while the screen is closing.
     */
    private boolean hasSucceeded;
    private boolean hasError;

    /**
     * @param context    launch context
     * @param realName   real name
     * @param identify   identify number
     * @param bankNumber bank card number
     */
    public static void open(Context context, String realName, String identify, String bankNumber) {
        // The extra keys must match the ones initData reads back.
        Intent intent = new Intent(context, BankCardAuthenticationConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("arg_real_name", realName);
        bundle.putString("arg_identity", identify);
        bundle.putString("arg_bank_card", bankNumber);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and up back events are consumed once a result has arrived; before that,
        // and for every other key, default handling applies.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (hasSucceeded || hasError) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void dismissProgressDialog() {
        // Navigates to the native login route through Actions and does not touch progressDialog.
        Actions.build("infonews://sohu.com/native/login").withContext(mContext).navigationWithoutResult();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_bank_card_authentication_confirm;
    }

    @Override
    public void hideProgress() {
        // Nothing to hide if submit was never pressed.
        if (progressDialog == null) {
            return;
        }
        progressDialog.hide();
    }

    @Override
    protected BankCardAuthenticationConfirmPresenter createPresenter() {
        return new BankCardAuthenticationConfirmPresenter(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (getIntent() == null) {
            return;
        }
        realName = intent.getStringExtra("arg_real_name");
        identify = intent.getStringExtra("arg_identity");
        bankCard = intent.getStringExtra("arg_bank_card");
        tvSubmitRealname.setText(realName);
        // Only the first empty field is reported. finish() does not return from this method, so
        // the formatting below still runs.
        if (TextUtils.isEmpty(realName)) {
            CrashReport.postCatchedException(new Throwable("realName is null"));
            finish();
        } else if (TextUtils.isEmpty(identify)) {
            CrashReport.postCatchedException(new Throwable("identify is null"));
            finish();
        } else if (TextUtils.isEmpty(bankCard)) {
            CrashReport.postCatchedException(new Throwable("bankCard number is null"));
            finish();
        }
        // An 18-character ID is split 6-4-4-4, e.g. "110101199001011234" becomes "110101 1990 0101
        // 1234", and passed into the identity_number format. Any other length leaves the view as
        // laid out.
        if (identify != null && identify.length() == 18) {
            StringBuilder sb = new StringBuilder();
            sb.append(identify.substring(0, 6) + " ");
            sb.append(identify.substring(6, 10) + " ");
            sb.append(identify.substring(10, 14) + " ");
            sb.append(identify.substring(14));
            tvSubmitIdentify.setText(getResources().getString(R.string.identity_number,sb.toString()));
        }
        StringBuilder sb = new StringBuilder();
        // Cards of 16 or more characters are grouped in fours, and everything past 16 becomes one
        // last group. For example, "6222021234567890123" becomes "6222 0212 3456 7890 123".
        // Shorter numbers leave the view unchanged.
        if (bankCard != null && bankCard.length() >= 16) {
            sb.append(bankCard.substring(0, 4));
            sb.append(" ");
            sb.append(bankCard.substring(4, 8));
            sb.append(" ");
            sb.append(bankCard.substring(8, 12));
            sb.append(" ");
            sb.append(bankCard.substring(12, 16));
            if (bankCard.length() > 16) {
                sb.append(" ");
                sb.append(bankCard.substring(16));
            }
            tvSubmitBankCard.setText(getResources().getString(R.string.bank_card_number, sb.toString()));
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    public void showConfirmError(String errorMessage) {
        // The flag is set before finish so back presses during the close are ignored.
        hasError = true;
        UINormalToast.makeText(this, errorMessage, 0).show();
        finish();
    }

    @Override
    protected void setListener() {
        // Back and rewrite both close the screen without submitting anything.
        uiNavigation.setBackClickListener(view -> {
            finish();
        });
        // The dialog is shown before the request so the presenter's later hideProgress has a
        // dialog to hide; SingleClickHelper filters rapid repeat taps.
        SingleClickHelper.setDefaultSingleClickListener(btnSubmit, view -> {
            showProgressDialog("正在提交");
            mPresenter.submitAuthentication(realName, identify, bankCard);
        });
        SingleClickHelper.setDefaultSingleClickListener(btnRewrite, view -> {
            finish();
        });
    }

    @Override
    public void showProgressDialog(String message) {
        // A new dialog is created on each call; an earlier one is not hidden here.
        progressDialog = new ProgressDialogUtil(this);
        progressDialog.showMessage(message);
    }

    @Override
    public void onConfirmSuccess() {
        hasSucceeded = true;
        // The toast is built on the application context so it can stay visible after this activity
        // finishes.
        UICustomToast.showToast(CommonLibrary.getInstance().getApplication(), R.string.certify_toast_tip, ContextCompat.getDrawable(CommonLibrary.getInstance().getApplication(), R.drawable.ic_success_light_32), 2000f).show();
        finish();
    }
}
