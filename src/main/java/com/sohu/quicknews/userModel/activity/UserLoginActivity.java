/*
 * Drives a phone-number login screen. The user enters a number, requests a six-digit code, and
 * submits both to the presenter. There is also a one-tap path through the presenter's wechatLogin.
 * Text watchers on the two fields switch the code-request button and the login button on or off as
 * the input lengths change. A 60-second countdown started by startDownTimer uses the onTimer flag
 * to block repeat code requests. Clicks go through doClick, which validates the input before
 * calling mPresenter. Leaving by back or by finishActivity sets a result whose login_status
 * depends on whether a session token exists.
 */
package com.sohu.quicknews.userModel.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.commonLib.utils.RegularInspectUtils;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.quicknews.commonLib.utils.countdownutils.CountDownTimer2;
import com.sohu.quicknews.userModel.utils.UserModelUtils;
import com.sohu.quicknews.userModel.widge.SpaceEditText;
import com.sohu.quicknews.userModel.widge.VerificationCodeEditText;
import com.sohu.uilib.widget.UIEditText;
import com.sohu.uilib.widget.button.UIButton;

import io.reactivex.disposables.CompositeDisposable;

public class UserLoginActivity extends BaseLoginActivity {
    /**
     * Handed to the presenter's addRxCall in onDestroy.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.phone_number_edit)
    SpaceEditText phoneNumberEdit;
    @BindView(R.id.verification_number_edit)
    VerificationCodeEditText verificationNumberEdit;
    @BindView(R.id.verification_prompt_text)
    UIButton mVerificationPromptButton;
    @BindView(R.id.login_btn)
    UIButton loginBtn;
    @BindView(R.id.iv_wechat_login)
    ImageView wechatLogin;
    private CountDownTimer2 mcountDownTimer;
    /**
     * Length of the number returned by getPhoneNumber at which the code request button lights up.
     */
    private int phoneMaxLength = 11;
    /**
     * Code length at which login can be enabled and the keyboard is hidden.
     */
    private int verificationNumberMaxLength = 6;
    /**
     * True while the countdown runs. It is set on each tick and cleared in onFinish. It stops the
     * phone watcher from re-enabling the request button and turns startDownTimer into a no-op.
     */
    private boolean onTimer = false;
    @BindView(R.id.tv_service_term)
    TextView tvServiceTerm;

    /**
     * Shared by the login and code-request buttons, so both reach doClick through
     * SingleClickHelper.
     */
    SingleClickHelper.OnClickListener singleOnClick;


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_user_login;
    }


    @Override
    protected void initData() {
        mPresenter.getGID();
    }


    @Override
    protected void setListener() {
        super.setListener();

        singleOnClick = new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                doClick(view);
            }
        };

        SingleClickHelper.click(loginBtn, singleOnClick);
        SingleClickHelper.click(mVerificationPromptButton, singleOnClick);

        phoneNumberEdit.setTextChangeListener(new SpaceEditText.TextChangeListener() {
            @Override
            public void textChange(String text) {
                // The length is measured on getPhoneNumber's result, not on the raw field text.
                int length = getPhoneNumber().length();

                if (length == phoneMaxLength) {
                    // During the countdown the request button stays dimmed even after the number
                    // is complete.
                    if (!onTimer) {
                        showHighlightVerificationPromptText();
                    }

                    // Login is enabled here only when the code is also complete. An incomplete
                    // code leaves the button in whatever state the code watcher set.
                    if (verificationNumberEdit.getText().length() == verificationNumberMaxLength) {
                        loginBtn.setEnabled(true);
                    }
                } else {
                    // Any other length, shorter or longer, dims the request button and disables
                    // login.
                    showlowVerificationPromptText();
                    loginBtn.setEnabled(false);
                }
            }
        });

        phoneNumberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The IME Next action moves focus to the code field. Returning false for other
                // actions leaves them to the default handling.
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    verificationNumberEdit.requestFocus();
                    return true;
                }
                return false;
            }
        });

        verificationNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Login is enabled when the code has at least six characters and the number passes
                // the pattern check. A failed phoneNumberIsValidate also shows a toast from inside
                // this watcher.
                if (!TextUtils.isEmpty(verificationNumberEdit.getText())) {
                    if (verificationNumberEdit.getText().length() >= verificationNumberMaxLength) {
                        if (phoneNumberIsValidate()) {
                            loginBtn.setEnabled(true);
                        }
                    } else {
                        loginBtn.setEnabled(false);
                    }
                } else {
                    loginBtn.setEnabled(false);
                }

                // Hides the keyboard once exactly six characters are entered.
                if (verificationNumberEdit.getText().length() == verificationNumberMaxLength) {
                    SystemUtil.hideKeyBoard(UserLoginActivity.this);
                }
            }
        });

        phoneNumberEdit.setFocusChangeListener(new UIEditText.UIEditTextOnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field loses focus, a non-empty number is checked only for the toast it
                // may show. The result is ignored.
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(phoneNumberEdit.getText())) {
                        phoneNumberIsValidate();
                    }
                }
            }
        });
        // Close hides the keyboard first, then goes through onBackPressed so the same result and
        // intercept handling apply.
        SingleClickHelper.click(mIvClose, view -> {
            SystemUtil.hideKeyBoard(this);
            onBackPressed();
        });
        wechatLogin.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                mPresenter.wechatLogin();
            }
        });
    }

    /**
     * Builds "prefix + service + joiner + privacy", with both link texts colored and clickable.
     * Span offsets come from string lengths. For example, with the five-character prefix and a
     * six-character service text, the service span covers 5 to 11. The privacy span then starts at
     * 11 plus the one-character joiner, which is 12.
     */
    public static SpannableStringBuilder getPrivacyAndServiceText(final Activity activity) {
        final String service = activity.getResources().getString(R.string.sohu_user_service_rules_text);
        final String privacy = activity.getResources().getString(R.string.sohu_privacy_policy_link_text);
        String text = new String("登录即同意");
        String text1 = new String("和");
        SpannableStringBuilder s = new SpannableStringBuilder(text + service + text1 + privacy);
        //服务协议
        ClickableSpan serviceSpan = new ClickableSpan() {
            @Override
            public void onClick(View arg0) {
                // The service link opens the web view through an explicit Intent carrying url and
                // title extras.
                Intent intent = new Intent(activity, CommonWebViewActivity.class);
                intent.putExtra("url", activity.getResources().getString(R.string.user_service_url));
                intent.putExtra("title", "用户服务协议");
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides the default drawing, so the link gets no underline and no link color;
                // the ForegroundColorSpan supplies the color instead.
                ds.setUnderlineText(false);
            }
        };
        int start = text.length();
        int end = start + service.length();
        s.setSpan(new ForegroundColorSpan(InfoNewsSkinManager.getColor(R.color.cl_blue1)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        s.setSpan(serviceSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        //隐私协议
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View arg0) {
                // The privacy link uses CommonWebViewActivity.start instead. It wraps the policy
                // name in 《》 as the title and passes empty strings for the remaining arguments.
                CommonWebViewActivity.start(activity,
                        activity.getResources().getString(R.string.privacy_contract_url),
                        "《" + activity.getResources().getString(R.string.infonews_privacy_policy) + "》", "", "", "", "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Skips past the joiner to find where the privacy text begins.
        start = end + text1.length();
        end = start + privacy.length();
        s.setSpan(new ForegroundColorSpan(InfoNewsSkinManager.getColor(R.color.cl_blue1)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        s.setSpan(privacySpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return s;
    }

    @Override
    protected void initView() {
        // Starts with login disabled and the request button dimmed. The text watchers change them
        // later.
        loginBtn.setEnabled(false);
        showlowVerificationPromptText();
        phoneNumberEdit.requestFocus();
        SpannableStringBuilder builder = getPrivacyAndServiceText(this);
        // LinkMovementMethod makes the ClickableSpans respond to taps. The transparent highlight
        // hides the tap highlight.
        tvServiceTerm.setMovementMethod(LinkMovementMethod.getInstance());
        tvServiceTerm.setHighlightColor(Color.TRANSPARENT);
        tvServiceTerm.setLineSpacing(0f, 1.2f);
        tvServiceTerm.setText(builder);
        phoneNumberEdit.setHintSize(18);
        phoneNumberEdit.setEditSize(18);
    }


    @Override
    public void onBackPressed() {
        // Under a LoginInterceptor, backing out cancels the intercepted action, whereas
        // finishActivity restarts it.
        if (ActionUtils.interceptBy(LoginInterceptor.class)){
            ActionUtils.cancelBreakIntercept();
        }
        setResponseResult();
        finish();
        overridePendingTransition(R.anim.login_activity_in, R.anim.login_activity_out);
    }

    /**
     * Result code 4097 is set on every exit path. login_status is 4098 when the session token is
     * non-empty and 4099 otherwise.
     */
    private void setResponseResult() {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(UserInfoManager.getUserInfo().getAppSessionToken())) {
            intent.putExtra("login_status", 4098);
        } else {
            intent.putExtra("login_status", 4099);
        }
        setResult(4097, intent);
    }

    /**
     * Single dispatch point for the shared listener, keyed on view id. Other ids are ignored.
     */
    public void doClick(View view) {
        int i = view.getId();
        if (i == R.id.login_btn) {
            loginMethod();
        } else if (i == R.id.verification_prompt_text) {
            sendMessage();
        }
    }

    private void sendMessage() {
        String phoneNumber = getPhoneNumber();

        // An invalid number shows a toast and sends no request.
        if (!phoneNumberIsValidate()) {
            return;
        }

        //请求网络
        mPresenter.getVerificationCode(phoneNumber);

        // Focus moves to the code field only when it is still empty.
        if (verificationNumberEdit.getText().length() <= 0) {
            verificationNumberEdit.requestFocus();
        }
    }

    @Override
    public void finishActivity() {
        if (ActionUtils.interceptBy(LoginInterceptor.class)){
            ActionUtils.reStartBreakIntercept();
        }
        setResponseResult();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its callbacks stop touching views after destroy.
        if (mcountDownTimer != null) {
            mcountDownTimer.cancel();
        }
        mPresenter.addRxCall(compositeDisposable);
    }

    @Override
    public void startDownTimer() {

        // While a countdown runs, repeat calls do nothing.
        if (onTimer) {
            return;
        }

        // Dims the request button right away, before the first tick arrives.
        showlowVerificationPromptText();

        (mcountDownTimer = new CountDownTimer2(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Sixty seconds in one-second steps. The label shows whole seconds left, so 59999
                // ms left shows "59s".
                onTimer = true;
                mVerificationPromptButton.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // At the end, the request button is enabled again and gets its send label back.
                onTimer = false;

                showHighlightVerificationPromptText();
                mVerificationPromptButton.setText(R.string.send_message);
            }
        }).start();

        verificationNumberEdit.requestFocus();
    }

    /**
     * Checks the number, then the code, each showing its own toast on failure. Only when both pass
     * are they sent to the presenter.
     */
    public void loginMethod() {
        String phoneNumber = getPhoneNumber();

        if (!phoneNumberIsValidate()) {
            return;
        }

        if (!isValidateCode()) {
            return;
        }

        mPresenter.login(phoneNumber, verificationNumberEdit.getText().toString());
    }

    /**
     * Tests getPhoneNumber's result with isPhoneNumber. A failure always shows a toast, so every
     * caller that validates also triggers it.
     */
    public boolean phoneNumberIsValidate() {
        boolean flag = RegularInspectUtils.isPhoneNumber(getPhoneNumber());

        if (!flag) {
            showToast(StringUtil.getString(R.string.validate_phone_number));
        }

        return flag;
    }

    public boolean isValidateCode() {
        // The code must pass isSixDigitCode. A failure shows the input_validation toast.
        boolean flag = RegularInspectUtils.isSixDigitCode(verificationNumberEdit.getText().toString());

        if (!flag) {
            showToast(StringUtil.getString(R.string.input_validation));
        }

        return flag;
    }

    private String getPhoneNumber() {
        // Every length check and validation reads the number through getNoStancePhoneNumber
        // instead of the raw field text.
        return UserModelUtils.getNoStancePhoneNumber(phoneNumberEdit.getText());
    }

    private void showHighlightVerificationPromptText() {
        // Style (1, 2) with enabled marks the request button active. showlowVerificationPromptText
        // uses (2, 2) and disables it.
        mVerificationPromptButton.applyStyle(1, 2);
        mVerificationPromptButton.setEnabled(true);
    }

    private void showlowVerificationPromptText() {
        mVerificationPromptButton.applyStyle(2, 2);
        mVerificationPromptButton.setEnabled(false);
    }
}
