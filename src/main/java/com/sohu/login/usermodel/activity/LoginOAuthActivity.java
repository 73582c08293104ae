/*
 * One-tap login screen for a phone number; the number and operator code arrive as intent extras
 * from the loading screen. initView fills in the prompt, the number, the operator label and a
 * clickable terms line from those extras, and initData asks the presenter to prefetchGid. The
 * one-key button calls the presenter's login with phone and operator, and the WeChat icon
 * initialises sharing and starts WeChat auth. Both actions are gated by the agreed flag, which
 * mirrors the checkbox. Closing goes through finish, which picks a transition from the
 * VerticalSlideLayout state; success lets a pending LoginInterceptor proceed, while back cancels
 * it.
 */
package com.sohu.login.usermodel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.action_core.Actions;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.CommonUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.commonLib.widget.ProgressDialogUtil;
import com.sohu.commonLib.widget.VerticalSlideLayout;
import com.sohu.login.R;
import com.sohu.login.R2;
import com.sohu.login.usermodel.presenter.LoginOAuthPresenter;
import com.sohu.login.usermodel.view.LoginOAuthView;
import com.sohu.sharelibrary.init.ShareLibrary;
import com.sohu.sharelibrary.init.UMengInitManager;
import com.sohu.uilib.widget.toast.UINormalToast;

public class LoginOAuthActivity extends BaseActivity<LoginOAuthPresenter> implements LoginOAuthView {
    private static final String TAG = "LoginOAuthActivity";
    /**
     * Extra keys that LoginLoadingActivity writes when it forwards a phone-check result.
     */
    public static final String EXTRA_PHONE_KEY = "extra_phone";
    public static final String EXTRA_OPERATOR_KEY = "extra_operator";
    /**
     * Terms pages opened from the operator clause of the service-term text, chosen by operator
     * code "00", "01" and "02" respectively.
     */
    public static final String CMCC_URL = "http://cdn.example/client/autologin_CMCC.html";
    public static final String CTCC_URL = "http://cdn.example/client/autologin_CTCC.html";
    public static final String WOSTORE_DISCLAIMER_URL = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";

    @BindView(R2.id.checkbox)
    CheckBox checkBox;
    @BindView(R2.id.iv_close)
    ImageView closeImageView;
    @BindView(R2.id.iv_wechat_login)
    ImageView ivWechatLogin;
    @BindView(R2.id.tv_login_tips)
    TextView tvLoginTips;
    @BindView(R2.id.tv_onekey_login)
    TextView tvOneKeyLogin;
    @BindView(R2.id.tv_other_method)
    TextView tvOtherLogin;
    @BindView(R2.id.tv_phone_login)
    TextView tvPhoneLogin;
    @BindView(R2.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R2.id.tv_service_term)
    TextView tvServiceTerm;
    @BindView(R2.id.tv_type_tag)
    TextView tvTypeTag;
    /**
     * Only the latest dialog is kept, because each showProgressDialog call replaces it.
     */
    ProgressDialogUtil progressDialog;
    /**
     * Colours the whole string with y4, then colours indexes 1 to length-1 with the level-1 text
     * colour, so only the first and last characters keep y4. For a 7-character string such as
     * quote, space, "abc", space, quote, the inner span covers 1..6 and leaves both quote marks in
     * y4. If the string is one character long, the second span is invalid; the catch swallows the
     * error and returns the text with only the outer colour.
     */
    private CharSequence styleLoginTips(String tips) {
        if (TextUtils.isEmpty(tips)) {
            return "";
        }

        SpannableString spannableString = new SpannableString(tips);
        try {
            spannableString.setSpan(new ForegroundColorSpan(InfoNewsSkinManager.getSkinColor(R.color.y4)), 0, tips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1)), 1, tips.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return spannableString;
    }

    /**
     * Maps the loginTipsType extra to a prompt string; null, empty and unknown types all give the
     * default. The result is wrapped as a quote mark, a space, the tips, a space and a quote mark,
     * which is what styleLoginTips relies on for its first- and last-character colouring.
     */
    private String getLoginTipsText(String loginTipsType) {
        String loginTips = getResources().getString(R.string.login_tips_default);
        if (TextUtils.isEmpty(loginTipsType)) {
            loginTips = getResources().getString(R.string.login_tips_default);
        } else {
            switch (loginTipsType) {
                case "loginTipsComment":
                    loginTips = getResources().getString(R.string.login_tips_comment);
                    break;
                case "loginTipsUserCenter":
                    loginTips = getResources().getString(R.string.login_tips_user_center);
                    break;
                case "loginTipsActivity":
                    loginTips = getResources().getString(R.string.login_tips_activity);
                    break;
                case "loginTipsTask":
                    loginTips = getResources().getString(R.string.login_tips_task);
                    break;
                case "loginTipsReward":
                    loginTips = getResources().getString(R.string.login_tips_reward);
                    break;
                default:
                    loginTips = getResources().getString(R.string.login_tips_default);
                    break;
            }
        }
        return "\" " + loginTips + " \"";
    }

    /**
     * Runs the WeChat path. With agreement, it initialises sharing through UMengInitManager using
     * ShareLibrary's app keys and then starts WeChat authorisation; without agreement, it only
     * shows the terms reminder toast.
     */
    private void oneKeyLogin() {
        if (!agreed) {
            showToast(R.string.text_login_tips);
        } else {
            // Initialisation comes before authWithWechat so the share SDK already has its keys
            // when authorisation starts.
            UMengInitManager.init(LoginOAuthActivity.this, ShareLibrary.getInstance().getFileProvider(),
                    ShareLibrary.getInstance().getUmengAppKey(), ShareLibrary.getInstance().getChannel(),
                    ShareLibrary.getInstance().getWechatAppId(), ShareLibrary.getInstance().getWechatAppSecret(),
                    ShareLibrary.getInstance().getQqAppId(), ShareLibrary.getInstance().getQqAppKey(), ShareLibrary.getInstance().getWeiboAppKey(), ShareLibrary.getInstance().getWeiboAppSecret());
            mPresenter.authWithWechat(LoginOAuthActivity.this);
        }
    }
    @Override
    protected int getContentViewResId() {
        return R.layout.activity_oauth_login_layout;
    }

    @Override
    protected LoginOAuthPresenter createPresenter() {
        return new LoginOAuthPresenter(this);
    }

    /**
     * Start as empty strings so the display and operator checks have a value when the intent
     * carries no extras.
     */
    private String phone = "";
    private String operator = "";
    // pre-checked unless this is the first login
    private boolean agreed = !SPUtil.INSTANCE.getBoolean("key_first_login",true);

    @Override
    protected void initView() {
        String loginTipsType = null;
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            loginTipsType = bundle.getString("loginTipsType");
            // Read only when extras exist; otherwise phone and operator keep their empty defaults.
            phone = intent.getStringExtra(EXTRA_PHONE_KEY);
            operator = intent.getStringExtra(EXTRA_OPERATOR_KEY);
        }
        LogUtil.logInfoWithTag(TAG, "Phone:" + phone + "; operator:" + operator);
        String loginTips = getLoginTipsText(loginTipsType);
        tvLoginTips.setText(styleLoginTips(loginTips));
        tvPhoneNumber.setText(phone);
        // Operator codes "00", "01" and "02" select the label; any other code, including the empty
        // default, leaves tvTypeTag as laid out.
        if (operator.equals("00")) {
            tvTypeTag.setText(R.string.cmcc);
        } else if (operator.equals("01")) {
            tvTypeTag.setText(R.string.telecom);
        } else if (operator.equals("02")) {
            tvTypeTag.setText("联通");
        }
        SpannableStringBuilder spannableStringBuilder = buildServiceTermText(this);
        // LinkMovementMethod routes taps to the ClickableSpans built in buildServiceTermText, and
        // the transparent highlight hides the press highlight on a tapped link.
        tvServiceTerm.setMovementMethod(LinkMovementMethod.getInstance());
        tvServiceTerm.setHighlightColor(Color.TRANSPARENT);
        tvServiceTerm.setLineSpacing(0, 1.2f);
        tvServiceTerm.setText(spannableStringBuilder);
        // Syncs the checkbox to the initial flag; after this, the change listener keeps agreed
        // equal to the box.
        checkBox.setChecked(agreed);
    }

    @Override
    protected void initData() {
        mPresenter.prefetchGid();
    }

    @Override
    protected void setListener() {
        SingleClickHelper.setDefaultSingleClickListener(tvOneKeyLogin, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreement is read from the field at tap time, so toggling the box affects the
                // very next tap.
                if (agreed) {
                    mPresenter.login(phone, operator);
                } else {
                    showToast(R.string.text_login_tips);
                }
            }
        });
        SingleClickHelper.setDefaultSingleClickListener(ivWechatLogin, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneKeyLoginFrom(LoginOAuthActivity.this);
            }
        });

        SingleClickHelper.setDefaultSingleClickListener(tvPhoneLogin, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens UserLoginActivity without finishing this screen.
                UserLoginActivity.start(LoginOAuthActivity.this);
            }
        });
        SingleClickHelper.setDefaultSingleClickListener(closeImageView, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
            }
        });
    }

    @Override
    public void showToast(String s) {
        // Posted to the UI thread so presenter callbacks from other threads can show a toast; the
        // toast uses the application context.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), s, 2000.0F).show();
            }
        });
    }

    @Override
    public void showToast(int i) {
        // Resolves the resource here and reuses the string overload, so both overloads go through
        // the UI-thread post.
        showToast(getString(i));
    }

    public static void startOAuth(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LoginOAuthActivity.class);
        // A null bundle starts the screen with no extras, in which case phone and operator stay
        // empty.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public void hideProgress() {
        // The base class hides its own progress first; then this class's dialog is hidden if one
        // was ever shown.
        super.hideProgress();
        if (progressDialog == null) {
            return;
        }
        progressDialog.hide();
    }

    @Override
    public void showProgressDialog(String message) {
        progressDialog = new ProgressDialogUtil(this);
        progressDialog.showMessage(message);
    }

    @Override
    public void showLoading() {
        // Opens UserLoginActivity but, unlike hideLoading, leaves this activity running.
        UserLoginActivity.start(this);
    }

    @Override
    public void hideLoading() {
        finish();
    }

    @Override
    public void finishActivity() {
        if (InterceptorUtils.isCurrentInterceptor(LoginInterceptor.class)) {
            InterceptorUtils.proceed();
        }
        finish();
    }

    /**
     * Builds the consent line from the agree prefix, the operator's terms title, a separator, the
     * service rules, a joiner and the policy, then makes three ranges blue and clickable. Offsets
     * come from string lengths: the operator range ends at the total length minus the last four
     * pieces. For example, with a prefix of 2, an operator title of 10, rules of 6 and policy of 8
     * (separator and joiner 1 each), the ranges are 2..12, 13..19 and 20..28. With an unknown
     * operator code the title is empty, so that range is 2..2 and shows nothing.
     */
    public SpannableStringBuilder buildServiceTermText(final Activity activity) {
        String cmccServiceTerm = activity.getResources().getString(R.string.login_cmcc_service_term);
        String cuccServiceTerm = activity.getResources().getString(R.string.login_telecom_service_term);
        String serviceRule = activity.getResources().getString(R.string.sohu_user_service_rules_text);
        String policy = activity.getResources().getString(R.string.sohu_user_policy_2);
        String agreed = new String("同意");
        String split = new String("、");
        String and = new String("和");

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(agreed);
        // Uses the same codes as the label in initView. It must stay in step with the URL choice
        // in the span below, because that span covers whatever title is appended here.
        if (operator.equals("00")) {
            spannableStringBuilder.append(cmccServiceTerm);
        } else if (operator.equals("01")) {
            spannableStringBuilder.append(cuccServiceTerm);
        } else if (operator.equals("02")) {
            spannableStringBuilder.append("《中国联通认证服务条款》");
        }
        spannableStringBuilder.append(split);
        spannableStringBuilder.append(serviceRule);
        spannableStringBuilder.append(and);
        spannableStringBuilder.append(policy);

        ClickableSpan cmccOrCuccServiceSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = "";
                // The URL is chosen at tap time from the operator field and opened as an H5 page
                // through Actions, with the given activity as context.
                if (operator.equals("00")) {
                    url = CMCC_URL;
                } else if (operator.equals("01")) {
                    url = CTCC_URL;
                } else if (operator.equals("02")) {
                    url = WOSTORE_DISCLAIMER_URL;
                }
                Actions.build(CommonUtil.buildH5Url(url))
                        .withContext(activity).navigationWithoutResult();
            }

            // Overriding without calling super drops ClickableSpan's default link colour and
            // underline; the ForegroundColorSpan set on the same range supplies the blue.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // "同意" is 2 characters, so the operator span starts at 2 and ends where the appended
        // operator term ends.
        int cursor = 0;
        int start = cursor + agreed.length();
        int end = spannableStringBuilder.length() - policy.length() - and.length() - serviceRule.length() - split.length();
        if (end > spannableStringBuilder.length()) {
            return spannableStringBuilder;
        }
        spannableStringBuilder.setSpan(new ForegroundColorSpan(InfoNewsSkinManager.getSkinColor(R.color.cl_blue1)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(cmccOrCuccServiceSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ClickableSpan ruleSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Actions.build(CommonUtil.buildH5Url(activity.getResources().getString(R.string.user_service_url))).withContext(activity).navigationWithoutResult();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        start = end + split.length();
        end = start + serviceRule.length();
        if (end > spannableStringBuilder.length()) {
            return spannableStringBuilder;
        }
        spannableStringBuilder.setSpan(new ForegroundColorSpan(InfoNewsSkinManager.getSkinColor(R.color.cl_blue1)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(ruleSpan,start,end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ClickableSpan policySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Actions.build(CommonUtil.buildH5Url(activity.getResources().getString(R.string.user_policy_url))).withContext(activity).navigationWithoutResult();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        start = end + and.length();
        end = start + policy.length();
        if (end > spannableStringBuilder.length()) {
            return spannableStringBuilder;
        }
        spannableStringBuilder.setSpan(new ForegroundColorSpan(InfoNewsSkinManager.getSkinColor(R.color.cl_blue1)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(policySpan,start,end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * While the slide layout is exiting, the activity finishes with no window animation.
     * Otherwise, any slide animation is stopped first and the login enter/exit animations are
     * played.
     */
    @Override
    public void finish() {
        if (slideLayout != null && slideLayout.exiting) {
            super.finish();
            overridePendingTransition(0, 0);
        } else {
            if (slideLayout != null) {
                slideLayout.cancelAnimation();
            }
            super.finish();
            overridePendingTransition(R.anim.login_activity_in, R.anim.login_activity_out);
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels all interceptors when the login one is current, whereas finishActivity lets it
        // proceed; both then go through the overridden finish.
        if (InterceptorUtils.isCurrentInterceptor(LoginInterceptor.class)) {
            InterceptorUtils.cancelAll();
        }
        finish();
    }

    private VerticalSlideLayout slideLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class creates
        // the activity.
        isForbiddenSlide = true;
        super.onCreate(savedInstanceState);

        // A fresh slide layout is made on each creation, with sliding on and not exiting; finish
        // reads exiting to choose its transition.
        slideLayout = new VerticalSlideLayout(this);
        slideLayout.slideEnabled = true;
        slideLayout.exiting = false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Attached in onPostCreate, which runs after onCreate has completed, so the base class has
        // finished creating the activity before the layout is attached.
        slideLayout.attachToActivity(this);
    }

    /**
     * Static entry point that the WeChat icon's click listener uses to reach the private
     * oneKeyLogin.
     */
    static void oneKeyLoginFrom(LoginOAuthActivity activity) {
        activity.oneKeyLogin();
    }
}
