/*
 * First step of binding a phone number by SMS code. The user types a number, the debounced Next
 * button validates it and asks the presenter inherited from BaseLoginActivity to check it, and the
 * presenter's callbacks move the flow on. bindPhoneNext requests a verification code.
 * sendMeassageSuccess and needVoiceMCode both open action 26 with the number in a bundle under
 * "phone". Each onResume schedules a delayed keyboard show through compositeDisposable, which
 * onDestroy clears.
 */
package com.sohu.quicknews.userModel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.commonLib.utils.RegularInspectUtils;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.BindMobileInterceptor;
import com.sohu.quicknews.userModel.utils.UserModelUtils;
import com.sohu.quicknews.userModel.widge.SpaceEditText;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class BindPhoneActivity extends BaseLoginActivity {

    @BindView(R.id.navigation_bar)
    UINavigation mUINavigation;

    @BindView(R.id.et_phone_number)
    SpaceEditText phoneNumberEdit;

    @BindView(R.id.bt_next)
    UIButton nextButton;

    @BindView(R.id.tv_hint)
    TextView titleHint;

    /**
     * Holds the keyboard timers added on every onResume. Clearing them in onDestroy stops a
     * pending timer from touching a destroyed view.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected int getContentViewResId() {
        return R.layout.user_activity_bind_phone;
    }


    @Override
    protected void initView() {
        phoneNumberEdit.requestFocus();
        // Stays disabled until the text listener sees at least one character.
        nextButton.setEnabled(false);
    }

    @Override
    protected void initData() {
        mPresenter.getGID();
    }

    @Override
    protected void setListener() {
        // Keeps whatever listeners BaseLoginActivity registers before this screen adds its own.
        super.setListener();
        mUINavigation.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // An invalid number stops here with a toast and never reaches the presenter.
        nextButton.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!phoneNumberIsValidate()) {
                    return;
                }
                mPresenter.checkBindPhoneNumber(getPhoneNumber());
            }
        });

        phoneNumberEdit.setTextChangeListener(new SpaceEditText.TextChangeListener() {
            @Override
            public void textChange(String text) {
                // Any non-empty text enables Next; the format check is left to the click.
                if (text.length() > 0) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void sendMeassageSuccess() {
        gotoBindActivity();
    }

    @Override
    public void bindPhoneNext(int nextStep, String openid) {
        // nextStep and openid are not used; every call requests a code for the current number.
        getVerification();
    }

    private void gotoBindActivity() {
        Bundle bundle = new Bundle();
        // The "phone" key is what the next screen reads.
        bundle.putString("phone", getPhoneNumber());
        ActionUtils.startActivity(BindPhoneActivity.this, 26, bundle);
    }

    /**
     * 手机号码是否符合规范
     */
    public boolean phoneNumberIsValidate() {
        // Validates the normalised number from getPhoneNumber, not the raw field text, and shows a
        // toast when it fails.
        boolean phonenumberIsValidate = RegularInspectUtils.isPhoneNumber(getPhoneNumber());
        if (!phonenumberIsValidate) {
            showToast(StringUtil.getString(R.string.validate_phone_number));
        }
        return phonenumberIsValidate;
    }

    /**
     * 获取输入的手机号码
     */
    private String getPhoneNumber() {
        // Every use of the number, for validation, the presenter and the next screen, goes through
        // getNoStancePhoneNumber, so they all see the same string.
        return UserModelUtils.getNoStancePhoneNumber(phoneNumberEdit.getText().toString());
    }

    /**
     * 获取验证码
     */
    private void getVerification() {
        mPresenter.getVerificationCode(getPhoneNumber());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After 500 ms the keyboard is shown on the main thread, giving the window time to take
        // focus after resuming.
        compositeDisposable.add(Observable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong -> SystemUtil.showKeyBoard(BindPhoneActivity.this, phoneNumberEdit)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }


    @Override
    public void needVoiceMCode() {
        gotoBindActivity();
    }

    /**
     * 返回到 上个activity
     */
    @Override
    public void finishActivity() {
        // Same interceptor handling as BindOAuthActivity: on finish, reStartBreakIntercept is
        // called when BindMobileInterceptor is active.
        if (ActionUtils.interceptBy(BindMobileInterceptor.class)) {
            ActionUtils.reStartBreakIntercept();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (ActionUtils.interceptBy(BindMobileInterceptor.class)) {
            ActionUtils.cancelBreakIntercept();
        }
        // Unlike BindOAuthActivity, back goes through super.onBackPressed after cancelling the
        // intercept.
        super.onBackPressed();
    }
}
