/*
 * Lets the user enter the verification code for the number passed under "phone" and bind it
 * through the presenter from BaseLoginActivity. A 60-second countdown on the resend button starts
 * from showLoginLoading, which onResume calls each time; isCountingDown keeps a resume or repeated
 * call from restarting a running countdown. Submit validates the code with RegularInspectUtils
 * before calling bindPhone. onLoginSuccess shows a toast and finishes 2000 ms later unless the
 * activity is already finished. onDestroy cancels the timer and hands the keyboard subscriptions
 * to e.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.ActivityUtil;
import com.sohu.commonLib.utils.RegularInspectUtils;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.countdownutils.CountDownTimer5;
import com.sohu.commonLib.widget.VerificationCodeEditText;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.toast.UICustomToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class CheckVerificationActivity extends BaseLoginActivity {

    @BindView(6048)
    VerificationCodeEditText verificationNumberEdit;
    @BindView(4172)
    UIButton mVerificationPromptButton;
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.tv_hint)
    TextView tvHint;
    @BindView(R2.id.navigation_bar)
    UINavigation navigation;
    @BindView(4171)
    Button submit;

    /**
     * Number to bind, read from the "phone" extra in initView and reused by both resend and
     * submit.
     */
    private String phone;

    private CountDownTimer5 countDownTimer;

    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set on each tick and cleared in onFinish; showLoginLoading checks it before starting a
     * timer.
     */
    private boolean isCountingDown = false;

    public static SpannableStringBuilder getFormatTip() {
        String brand = new String("\"晨光快报\"");
        String beginning = new String("如有疑问，请联系");
        String ending = new String("公众号，留言咨询。");
        SpannableStringBuilder spannableString = new SpannableStringBuilder(beginning + brand + ending);
        int beginningLength = beginning.length();
        int brandLength = brand.length();
        if (beginningLength + brandLength > spannableString.length()) {
            return spannableString;
        }

        spannableString.setSpan(new ForegroundColorSpan(InfoNewsSkinManager.getColor(R.color.cl_blue1)), beginningLength, beginningLength + brandLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.user_activity_check_verification;
    }

    @Override
    protected void initView() {
        // A missing or empty number ends the activity, since resend and bind both need it.
        phone = getIntent().getStringExtra("phone");
        if (TextUtils.isEmpty(phone)) {
            finish();
        }
        verificationNumberEdit.requestFocus();
        tvTip.setText(getFormatTip());
    }

    @Override
    protected void initData() {
        tvHint.setText(phone);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mVerificationPromptButton.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                resendCode();
            }
        });

        submit.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                submitVerificationCode();
            }
        });

        navigation.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from the navigation bar goes straight to finishActivity, which here only
                // finishes.
                finishActivity();
            }
        });
    }

    public boolean validateVerificationCode() {
        // Validates the raw field text; a failure shows the input_validation toast and blocks
        // submit.
        boolean isValid = RegularInspectUtils.isVerificationCode(verificationNumberEdit.getText().toString());
        if (!isValid) {
            showToast(StringUtil.getString(R.string.input_validation));
        }
        return isValid;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from setting text on the resend button after
        // destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (disposables != null) {
            disposables.e();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the resend countdown on resume, or does nothing if one is still running.
        showLoginLoading();
        disposables.b(Observable.N6(500, TimeUnit.MILLISECONDS)
                .Z3(AndroidSchedulers.mainThread())
                .C5(aLong -> CheckVerificationActivity.this.hideKeyboard(aLong)));
    }

    private void hideKeyboard(Long aLong) throws Exception {
        SystemUtil.toggleSoftInput(CheckVerificationActivity.this, verificationNumberEdit);
    }

    @Override
    public void showLoginLoading() {
        // Returns early while a countdown runs, so onResume and repeated calls do not stack
        // timers.
        if (isCountingDown) {
            return;
        }
        disableResendButton();
        // 60000 ms total, ticking every 1000 ms; the label shows whole seconds left by integer
        // division, e.g. 42700 ms left is shown as "42s".
        countDownTimer = new CountDownTimer5(60000, 1000) {
            @Override
            public void onFinish() {
                // When time runs out, the button shows send_message again and becomes clickable
                // for a resend.
                isCountingDown = false;
                mVerificationPromptButton.setText(R.string.send_message);
                enableResendButton();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                isCountingDown = true;
                mVerificationPromptButton.setText((millisUntilFinished / 1000) + "s");
            }
        };
        countDownTimer.start();
        verificationNumberEdit.requestFocus();
    }

    private void resendCode() {
        mPresenter.sendVerificationCode(phone);
    }

    private void enableResendButton() {
        // Style and enabled state change together so the look matches whether the button can be
        // pressed; disableResendButton sets the other style pair.
        mVerificationPromptButton.setStyle(1, 2);
        mVerificationPromptButton.setEnabled(true);
    }

    private void disableResendButton() {
        mVerificationPromptButton.setStyle(2, 2);
        mVerificationPromptButton.setEnabled(false);
    }

    private void submitVerificationCode() {
        if (validateVerificationCode()) {
            mPresenter.bindPhone(phone, verificationNumberEdit.getText().toString());
        }
    }

    @Override
    public void onLoginSuccess() {
        UICustomToast.make(CommonLibrary.getInstance().getApplication(), R.string.bind_toast_tip, ContextCompat.getDrawable(CommonLibrary.getInstance().getApplication(), R.drawable.ic_success_light_32), 2000f).show();
        // The delay is posted on mContentView; finishIfInactive skips finishing if the user
        // already left during the 2000 ms.
        mContentView.postDelayed(this::finishIfInactive, 2000);
    }

    private void finishIfInactive() {
        if(!ActivityUtil.isActivityFinished(this)){
            finishActivity();
        }
    }

    @Override
    public void finishActivity() {
        // Unlike BindPhoneActivity, no interceptor is resolved here; the activity only finishes.
        finish();
    }
}
