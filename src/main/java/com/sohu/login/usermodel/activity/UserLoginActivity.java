/*
 * Runs the phone-number and SMS-code login screen: the user types an eleven-digit number, asks for
 * a code, types a six-digit code and taps login, or picks WeChat login instead. Text and focus
 * listeners keep the send and login buttons enabled only while the inputs have the right lengths,
 * and both login paths require the terms checkbox, whose state lives in agreeTerms. Network work
 * goes through mPresenter, and its onLoginSuccess callback starts a sixty-second countdown on the
 * send button, tracked by counting so the button is not re-enabled mid-countdown. Leaving the
 * screen by back, close or finishActivity records a login-status result and resolves any pending
 * LoginInterceptor.
 */
package com.sohu.login.usermodel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.action_core.Actions;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.CommonUtil;
import com.sohu.commonLib.utils.RegularInspectUtils;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.commonLib.utils.countdownutils.CountDownTimer5;
import com.sohu.commonLib.widget.SpaceEditText;
import com.sohu.commonLib.widget.VerificationCodeEditText;
import com.sohu.login.R;
import com.sohu.sharelibrary.init.ShareLibrary;
import com.sohu.sharelibrary.init.UMengInitManager;
import com.sohu.uilib.widget.UIEditText;
import com.sohu.uilib.widget.button.UIButton;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 手机登录页面
 */
public class UserLoginActivity extends BaseLoginActivity {

    private static final String TAG = "UserLoginActivity";
    //手机号长度
    private int phoneNumberLength = 11;
    //验证码长度
    private int verificationCodeLength = 6;
    //是否已经开始倒计时
    private boolean counting = false;
    //是否同意协议
    private boolean agreeTerms;
    //RxJava Disposable 容器
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * These view fields are filled by UserLoginActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.phone_number_edit)
    SpaceEditText phoneNumberEdit;
    @BindView(R.id.verification_number_edit)
    VerificationCodeEditText verificationNumberEdit;
    @BindView(R.id.login_btn)
    UIButton loginBtn;
    // 短信按钮
    @BindView(R.id.verification_prompt_text)
    UIButton mVerificationPromptButton;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_wechat_login)
    ImageView wechatLogin;
    @BindView(R.id.tv_service_term)
    TextView tvServiceTerm;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.tv_other_login)
    TextView tvOtherLogin;

    /**
     * Replaced each time a countdown starts and kept so onDestroy can cancel it.
     */
    private CountDownTimer5 countDownTimer;


    /**
     * The stored flag is read with a default of true, so when the key has never been written
     * agreeTerms starts false and the checkbox starts unchecked; only a stored false pre-accepts
     * the terms.
     */
    public UserLoginActivity() {
        agreeTerms = !SPUtil.INSTANCE.getBoolean("key_first_login", true);
    }

    /**
     * 申请验证码
     */
    private void requestVerificationCode() {
        // checkPhoneNumber shows its own toast on failure, so returning here just stops the
        // request; when the picture-code panel is visible, only whether an image code was typed is
        // checked before sending.
        String number = getPhoneNumber();
        if (!checkPhoneNumber()) {
            return;
        }
        if (pictureCodePanel.getVisibility() == View.VISIBLE) {
            String imageCode = getInputCode();
            if (TextUtils.isEmpty(imageCode)) {
                showToast(R.string.input_picture_code);
                return;
            }
        }

        mPresenter.sendVerificationCode(number);

        // Focus moves to the code box only when it is empty, so a code the user already typed is
        // left alone.
        if (verificationNumberEdit.getText().length() <= 0) {
            verificationNumberEdit.requestFocus();
        }
    }


    /**
     * Puts one status extra on the result: 4098 when the user's session token is non-empty, 4099
     * otherwise, always under result code 4097. Both exit paths call this before finish so the
     * launching screen receives it.
     */
    private void setLoginResult() {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(UserInfoManager.getUserInfo().getAppSessionToken())) {
            intent.putExtra("login_status", 4098);
        } else {
            intent.putExtra("login_status", 4099);
        }
        setResult(4097, intent);
    }


    /**
     * The style variant and the enabled flag change together, so the button's look always matches
     * whether it can be tapped.
     */
    private void enableSendButton() {
        mVerificationPromptButton.applyStyle(1, 2);
        mVerificationPromptButton.setEnabled(true);
    }


    private void disableSendButton() {
        mVerificationPromptButton.applyStyle(2, 2);
        mVerificationPromptButton.setEnabled(false);
    }

    /**
     * Extras are copied onto the intent only when a bundle is given; with null this behaves like
     * start.
     */
    public static void startWithBundle(Context context, Bundle bundle) {
        Intent intent = new Intent(context, UserLoginActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserLoginActivity.class));
    }

    private String getPhoneNumber() {
        return CommonUtil.removeSpaces(phoneNumberEdit.getText());
    }

    /**
     * Concatenates tip, service-term title, connector and policy title, then colours both titles
     * blue and makes each clickable, opening its H5 page through Actions. Offsets follow the
     * concatenation order: with, say, a 2-char tip, a 6-char term title, a 1-char connector and a
     * 4-char policy title, the term spans 2 to 8 and the policy 9 to 13.
     */
    public static SpannableStringBuilder buildServiceTermText(Activity activity) {
        String serviceTerm = activity.getResources().getString(R.string.sohu_user_service_rules_text);
        String sohuPolicy = activity.getResources().getString(R.string.sohu_user_policy_2);
        String tip = new String("\u540c\u610f");
        String second = new String("\u548c");

        SpannableStringBuilder spannableString = new SpannableStringBuilder(tip + serviceTerm + second + sohuPolicy);
        ClickableSpan serviceTermClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Actions.build(CommonUtil.buildH5Url(activity.getResources().getString(R.string.user_service_url)))
                        .withContext(activity).navigationWithoutResult();
            }

            // Clearing the underline leaves the links as coloured text only; initView also sets a
            // transparent highlight so a tap shows no background.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        int tipSize = tip.length();
        int termSize = serviceTerm.length() + tipSize;
        // If the computed end runs past the built text, the text is returned without any spans
        // instead of letting setSpan throw on an out-of-range index.
        if (termSize > spannableString.length()) {
            return spannableString;
        }
        spannableString.setSpan(new ForegroundColorSpan(InfoNewsSkinManager.getSkinColor(R.color.cl_blue1)), tipSize, termSize, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(serviceTermClickableSpan, tipSize, termSize, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ClickableSpan sohuPolicyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Actions.build(CommonUtil.buildH5Url(activity.getResources().getString(R.string.user_policy_url)))
                        .withContext(activity).navigationWithoutResult();

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        int secondSize = second.length();
        int sohuPolicySize = sohuPolicy.length() + termSize + secondSize;
        // Same bound check for the policy range; if it fails, the service-term link already
        // applied is kept.
        if (sohuPolicySize > spannableString.length()) {
            return spannableString;
        }
        spannableString.setSpan(new ForegroundColorSpan(InfoNewsSkinManager.getSkinColor(R.color.cl_blue1)), termSize + secondSize, sohuPolicySize, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(sohuPolicyClickableSpan, termSize + secondSize, sohuPolicySize, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    /**
     * Terms must be accepted first. The share SDK is initialised with the keys from ShareLibrary
     * right before the presenter starts WeChat login, so it is set up again on every tap that
     * passes the check.
     */
    private void loginWithWechat() {
        if (!agreeTerms) {
            showToast(R.string.text_login_tips);
            return;
        }
        UMengInitManager.init(this, ShareLibrary.getInstance().getFileProvider(),
                ShareLibrary.getInstance().getAppKey(),
                ShareLibrary.getInstance().getChannel(),
                ShareLibrary.getInstance().getWechatAppId(),
                ShareLibrary.getInstance().getWechatAppSecret(),
                ShareLibrary.getInstance().getQqAppId(),
                ShareLibrary.getInstance().getQqAppKey(),
                ShareLibrary.getInstance().getWeiboAppKey(),
                ShareLibrary.getInstance().getWeiboAppSecret());
        mPresenter.loginWithWechat(this);
    }

    /**
     * Unlike onBackPressed, a current LoginInterceptor is allowed to proceed to the action it was
     * guarding; then the result is recorded and the screen closes.
     */
    @Override
    public void finishActivity() {
        if (InterceptorUtils.isCurrentInterceptor(LoginInterceptor.class)) {
            InterceptorUtils.proceed();
        }
        setLoginResult();
        finish();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_user_login;
    }

    /**
     * Returns early while a countdown is running so two timers never drive the button. The timer
     * runs sixty seconds and ticks every second, showing whole seconds left, e.g. 42,500 ms shows
     * "42s"; counting is set in onTick rather than here, and onFinish restores the label and
     * re-enables sending.
     */
    @Override
    public void onLoginSuccess() {
        if (counting) return;
        disableSendButton();
        countDownTimer = new CountDownTimer5(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                counting = true;
                mVerificationPromptButton.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                counting = false;
                enableSendButton();
                mVerificationPromptButton.setText(R.string.send_message);
            }
        };
        countDownTimer.start();
        verificationNumberEdit.requestFocus();
    }

    @Override
    protected void initData() {
        mPresenter.loadData();
    }

    /**
     * Both buttons start disabled and are enabled only by the listeners in setListener once the
     * inputs are complete; the checkbox mirrors agreeTerms as set in the constructor.
     * LinkMovementMethod is what makes the ClickableSpans in the terms text respond to taps.
     */
    @Override
    protected void initView() {
        loginBtn.setEnabled(false);
        disableSendButton();
        phoneNumberEdit.requestFocus();
        SpannableStringBuilder serviceTextBuilder = buildServiceTermText(this);
        tvServiceTerm.setMovementMethod(LinkMovementMethod.getInstance());
        tvServiceTerm.setHighlightColor(Color.TRANSPARENT);
        tvServiceTerm.setLineSpacing(0F, 1.2F);
        tvServiceTerm.setText(serviceTextBuilder);
        phoneNumberEdit.setHintSize(18.0F);
        phoneNumberEdit.setEditSize(18.0F);
        checkBox.setChecked(agreeTerms);
    }

    /**
     * Cancels every pending interceptor when a LoginInterceptor is current, so the guarded action
     * does not run without a login; the result is still recorded before finishing, and the login
     * exit animation plays.
     */
    @Override
    public void onBackPressed() {
        if (InterceptorUtils.isCurrentInterceptor(LoginInterceptor.class)) {
            InterceptorUtils.cancelAll();
        }
        setLoginResult();
        finish();
        overridePendingTransition(R.anim.login_activity_in, R.anim.login_activity_out);
    }

    /**
     * Cancelling the timer stops further ticks from writing to the button after the screen is
     * gone; disposables is handed to the presenter to dispose.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mPresenter.dispose(disposables);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Only the terms are checked at tap time; doLogin then validates the number and the code
        // itself.
        SingleClickHelper.setDefaultSingleClickListener(loginBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeTerms) {
                    doLogin();
                } else {
                    showToast(R.string.text_login_tips);
                }
            }
        });

        SingleClickHelper.setDefaultSingleClickListener(mVerificationPromptButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerificationCode();
            }
        });

        phoneNumberEdit.setTextChangeListener(new SpaceEditText.TextChangeListener() {
            @Override
            public void onFormattedText(String formattedText) {
                // Runs on each formatting change; spaces are stripped first, so "138 0000 0000"
                // counts as 11. At full length the send button is enabled unless a countdown is
                // running, and login is enabled only if the code already has six characters; any
                // other length disables both.
                int phoneLength = getPhoneNumber().length();
                if (phoneLength == phoneNumberLength) {
                    if (!counting) {
                        enableSendButton();
                    }
                    if (verificationNumberEdit.getText().length() == verificationCodeLength) {
                        loginBtn.setEnabled(true);
                    }
                } else {
                    disableSendButton();
                    loginBtn.setEnabled(false);
                }
            }
        });

        phoneNumberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the IME next action, so focus goes straight to the code
                // box and the default focus move does not also run.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    verificationNumberEdit.requestFocus();
                    return true;
                }
                return false;
            }
        });

        verificationNumberEdit.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Login is enabled at six or more characters only if the phone number also
                        // validates, so checkPhoneNumber may show its toast on such an edit. The
                        // keyboard is hidden only when the code has exactly six characters.
                        if (TextUtils.isEmpty(verificationNumberEdit.getText())) {
                            loginBtn.setEnabled(false);
                        } else {
                            if (verificationNumberEdit.getText().length() >= verificationCodeLength) {
                                if (checkPhoneNumber()) {
                                    //设置登录按钮可以点击
                                    loginBtn.setEnabled(true);
                                }
                            } else {
                                loginBtn.setEnabled(false);
                            }
                        }
                        if (verificationNumberEdit.getText().length() == verificationCodeLength) {
                            //收起软键盘
                            SystemUtil.hideSoftKeyboard(UserLoginActivity.this);
                        }
                    }
                });
        phoneNumberEdit.setFocusChangeListener(new UIEditText.UIEditTextOnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Checking on focus loss shows the phone-number toast early, while an empty field
                // is skipped so leaving it blank raises no error.
                if (!hasFocus && !TextUtils.isEmpty(phoneNumberEdit.getText())) {
                    checkPhoneNumber();
                }
            }
        });
        // The keyboard is hidden first, then closing goes through onBackPressed, so the icon
        // shares the back path, including interceptor cancellation and the result.
        SingleClickHelper.setDefaultSingleClickListener(mIvClose, v -> {
            // 页面关闭的时候，要隐藏键盘
            SystemUtil.hideSoftKeyboard(this);
            onBackPressed();
        });
        SingleClickHelper.setDefaultSingleClickListener(wechatLogin, v -> loginWithWechat());
        // The checkbox drives only agreeTerms, which the login and WeChat handlers read when
        // tapped.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                agreeTerms = isChecked;
            }
        });
    }

    /**
     * Validates the typed code with isSixDigitCode, shows a toast when it fails and returns the
     * result.
     */
    public boolean checkVerificationCode() {
        boolean isValidate = RegularInspectUtils.isSixDigitCode(verificationNumberEdit.getText().toString());
        if (!isValidate) {
            showToast(StringUtil.getStringRes(R.string.input_validation));
        }
        return isValidate;
    }

    /**
     * The number is checked before the code, so one tap shows at most one toast; the
     * space-stripped number read here is what the presenter receives.
     */
    public void doLogin() {
        String phoneNumber = getPhoneNumber();
        if (!checkPhoneNumber()) {
            return;
        }

        if (!checkVerificationCode()) {
            return;
        }
        mPresenter.loginWithPhone(phoneNumber, verificationNumberEdit.getText().toString());
    }

    /**
     * Validates the space-stripped number, and every false result has already shown a toast, so
     * callers only need to stop.
     */
    public boolean checkPhoneNumber() {
        boolean isValidate = RegularInspectUtils.isPhoneNumber(getPhoneNumber());
        if (!isValidate) {
            showToast(StringUtil.getStringRes(R.string.validate_phone_number));
        }
        return isValidate;
    }

}
