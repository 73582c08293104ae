/*
 * Second step of binding: the user enters a six-digit code for the number passed under "phone" and
 * submits it through the presenter's bindPhone. A 60-second countdown disables the resend button.
 * It starts in onResume and whenever the presenter calls startDownTimer, and the onTimer flag
 * makes repeat calls return early while it runs. On success a toast shows and the screen closes 2
 * s later. onDestroy cancels the countdown and clears the keyboard timers.
 */
package com.sohu.quicknews.userModel.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.ActivityUtil;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.commonLib.utils.RegularInspectUtils;
import com.sohu.quicknews.commonLib.utils.countdownutils.CountDownTimer2;
import com.sohu.quicknews.userModel.widge.VerificationCodeEditText;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.toast.UICustomToast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class CheckVerificationActivity extends BaseLoginActivity {

    @BindView(R.id.navigation_bar)
    UINavigation navigation;

    @BindView(R.id.bt_verification_prompt_text)
    UIButton mVerificationPromptButton;
    @BindView(R.id.verification_number_edit)
    VerificationCodeEditText verificationNumberEdit;


    @BindView(R.id.bt_submit)
    Button submit;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * The countdown currently running, kept so onDestroy can cancel it.
     */
    private CountDownTimer2 mcountDownTimer;

    /**
     * Read from the intent; if it is empty the screen finishes.
     */
    private String phoneNumber;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Set true from the first tick and false again in onFinish. While true, startDownTimer returns
     * early.
     */
    private boolean onTimer = false;

    @Override
    protected int getContentViewResId() {
        return R.layout.user_activity_check_verification;
    }

    @Override
    protected void initView() {
        phoneNumber = getIntent().getStringExtra("phone");
        // finish() only schedules closing, so the rest of initView and the later setup still run
        // with the empty number.
        if (TextUtils.isEmpty(phoneNumber)) {
            finish();
        }
        verificationNumberEdit.requestFocus();
    }

    @Override
    protected void initData() {
        // The hint view shows the number the code was sent to.
        tvHint.setText(phoneNumber);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mVerificationPromptButton.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                sendMessage();
            }
        });

        submit.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                submit();
            }
        });

        // The navigation back button goes through finishActivity, which here only finishes.
        this.navigation.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    /**
     * 发送短信验证码到手机
     */
    private void sendMessage() {
        mPresenter.getVerificationCode(phoneNumber);
    }

    /**
     * 提交验证码
     */
    private void submit() {
        // Submits the edit text as typed, and only after the six-digit check passes.
        if (isValidateCode()) {
            mPresenter.bindPhone(phoneNumber, verificationNumberEdit.getText().toString());
        }
    }


    /**
     * 验证码是否符合规范
     */
    public boolean isValidateCode() {
        // Fails for anything other than a six-digit code and shows a toast.
        boolean validateCode = RegularInspectUtils.isSixDigitCode(verificationNumberEdit.getText().toString());
        if (!validateCode) {
            showToast(StringUtil.getString(R.string.input_validation));
        }
        return validateCode;
    }


    /**
     * 绑定成功提示
     */
    @Override
    public void showAward() {
        UICustomToast.showToastWithDrawable(MApplication.mContext,
                R.string.bind_toast_tip,
                ContextCompat.getDrawable(MApplication.mContext, R.drawable.ic_success_light_32),
                2000.0F).show();
        // Posted on the content view rather than a handler. After the 2000 ms toast delay it
        // closes the screen, unless the screen is already finishing.
        mContentView.postDelayed(() -> {
            if (!ActivityUtil.activityIsFinish(CheckVerificationActivity.this)) {
                finishActivity();
            }
        }, 2000L);
    }

    /**
     * 开启倒计时
     */
    @Override
    public void startDownTimer() {
        // Prevents a second timer while one is ticking, for example when the screen resumes
        // mid-countdown.
        if (onTimer) {
            return;
        }
        // Disables the resend button and applies the dimmed style for the whole countdown.
        showlowVerificationPromptText();
        // Runs 60000 ms in 1000 ms steps, giving about 60 ticks.
        mcountDownTimer = new CountDownTimer2(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                onTimer = true;
                // Integer division floors the seconds: 59500 ms left shows "59s".
                mVerificationPromptButton.setText((millisUntilFinished / 1000L) + "s");
            }

            @Override
            public void onFinish() {
                // Clears the flag so a later startDownTimer can run again, restores the send label
                // and re-enables the button.
                onTimer = false;
                mVerificationPromptButton.setText(R.string.send_message);
                showHighlightVerificationPromptText();
            }
        };
        mcountDownTimer.start();
        // Returns focus to the code field after the button is disabled.
        verificationNumberEdit.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The countdown begins when the screen first shows; later resumes are ignored while
        // onTimer is true.
        startDownTimer();
        compositeDisposable.add(Observable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong -> SystemUtil.showKeyBoard(CheckVerificationActivity.this, verificationNumberEdit)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to the button after the activity is destroyed.
        if (mcountDownTimer != null) {
            mcountDownTimer.cancel();
        }

        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    private void showHighlightVerificationPromptText() {
        // Enabled style used once the countdown ends.
        mVerificationPromptButton.applyStyle(1, 2);
        mVerificationPromptButton.setEnabled(true);
    }

    private void showlowVerificationPromptText() {
        mVerificationPromptButton.applyStyle(2, 2);
        mVerificationPromptButton.setEnabled(false);
    }

    /**
     * 返回到 上个activity
     */
    @Override
    public void finishActivity() {
        // No interceptor handling here, unlike the two bind screens; it only finishes.
        finish();
    }
}
