/*
 * Collects a phone number to bind and hands it to the presenter inherited from BaseLoginActivity.
 * The next button stays disabled until the field has text, and a click first checks the
 * space-stripped number with RegularInspectUtils before calling checkPhoneNumber. The presenter
 * answers through onLoginError, which requests a verification code, or through onLoginComplete and
 * onCaptchaRequired, which open page 26 with the number under "phone". Each resume schedules a
 * keyboard toggle held in disposables. Leaving resolves a registered BindMobileInterceptor: back
 * cancels it and finishActivity proceeds it.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;
import com.sohu.businesslibrary.commonLib.utils.actionutils.intercepter.BindMobileInterceptor;
import com.sohu.businesslibrary.userModel.utils.UserModelUtils;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.RegularInspectUtils;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.widget.SpaceEditText;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class BindPhoneActivity extends BaseLoginActivity {
    @BindView(R2.id.navigation_bar)
    UINavigation mUINavigation;

    @BindView(R2.id.et_phone_number)
    SpaceEditText phoneNumberEdit;
    @BindView(R2.id.bt_next)
    UIButton nextButton;
    @BindView(R2.id.tv_hint)
    TextView titleHint;
    @BindView(R2.id.tv_tip)
    TextView tvTip;

    /**
     * Same tip as in BindOAuthActivity: the quoted name at indices 8 to 14 of the 23-char text is
     * colored cl_blue1.
     */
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

    /**
     * Holds the delayed keyboard subscriptions added in onResume; onDestroy passes it to e.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getContentViewResId() {
        return R.layout.user_activity_bind_phone;
    }

    @Override
    protected void initView() {
        phoneNumberEdit.requestFocus();
        nextButton.setEnabled(false); // 默认不可点击,输入了内容才可以
        tvTip.setText(getFormatTip());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        super.setListener();
        mUINavigation.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        nextButton.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!validatePhoneNumber()) {
                    return;
                }
                // Reached only after validation passes; the outcome comes back through the login
                // callbacks further down.
                mPresenter.checkPhoneNumber(getPhoneNumber());
            }
        });

        phoneNumberEdit.setTextChangeListener(new SpaceEditText.TextChangeListener() {
            @Override
            public void onFormattedText(String text) {
                // Any non-empty formatted text enables the button; whether the number is valid is
                // checked only on click.
                if (text.length() > 0) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * Checks the number with spaces removed and shows the validate_phone_number toast when it
     * fails, e.g. "138 1234 5678" is checked as "13812345678".
     */
    public boolean validatePhoneNumber() {
        boolean isValid = RegularInspectUtils.isPhoneNumber(getPhoneNumber());
        if (!isValid) {
            showToast(StringUtil.getString(R.string.validate_phone_number));
        }
        return isValid;
    }

    /**
     * Validation and every presenter call use this stripped form, not the text as displayed.
     */
    private String getPhoneNumber() {
        return UserModelUtils.removeSpaces(phoneNumberEdit.getText().toString());
    }

    /**
     * Unlike finishActivity, this cancels a registered BindMobileInterceptor, then lets the
     * superclass handle back.
     */
    @Override
    public void onBackPressed() {
        if (InterceptorUtils.hasInterceptor(BindMobileInterceptor.class)) {
            InterceptorUtils.cancel();
        }
        super.onBackPressed();
    }

    @Override
    public void finishActivity() {
        if (InterceptorUtils.hasInterceptor(BindMobileInterceptor.class)) {
            InterceptorUtils.proceed();
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.e();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume adds another subscription, built from 500 ms,
        // AndroidSchedulers.mainThread() and hideKeyboard, which toggles the soft input for the
        // phone field.
        disposables.b(Observable.N6(500, TimeUnit.MILLISECONDS)
                .Z3(AndroidSchedulers.mainThread())
                .C5(aLong -> BindPhoneActivity.this.hideKeyboard(aLong)));
    }

    private void hideKeyboard(Long aLong) throws Exception {
        SystemUtil.toggleSoftInput(BindPhoneActivity.this, phoneNumberEdit);
    }

    /**
     * An error from the check does not end the flow; it asks the presenter for a verification code
     * for the same number.
     */
    @Override
    public void onLoginError(int errorCode, String errorMsg) {
        sendPhoneCode();
    }

    @Override
    public void onLoginComplete() {
        openCheckVerification();
    }

    @Override
    public void onCaptchaRequired() {
        openCheckVerification();
    }

    private void sendPhoneCode() {
        mPresenter.sendVerificationCode(getPhoneNumber());
    }

    private void openCheckVerification() {
        Bundle bundle = new Bundle();
        // The "phone" key here is the same one CheckVerificationActivity reads in initView.
        bundle.putString("phone", getPhoneNumber());
        ActionUtils.startPageWithBundle(BindPhoneActivity.this, 26, bundle);
    }
}
