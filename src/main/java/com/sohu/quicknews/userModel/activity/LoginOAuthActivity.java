/*
 * Runs one-key login for operator codes "00" and "01". It shows the phone number and operator tag
 * from the extras, a quoted slogan chosen by the tips type, and an agreement line with clickable
 * operator-terms, user-rules and privacy links. Buttons hand off to the presenter for one-key or
 * wechatLogin login, or open the login-choice page (action 4). onCreate turns off the base
 * swipe-to-close and adds a VerticalSlideLayout, and finish picks its exit animation by whether
 * that slide completed. Back and close cancel an interrupted login action; finishActivity resumes
 * it.
 */
package com.sohu.quicknews.userModel.activity;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.commonLib.utils.ProgressDialogUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.UserInfoInterceptor;
import com.sohu.quicknews.commonLib.widget.VerticalSlideLayout;
import com.sohu.quicknews.userModel.iPersenter.LoginOAuthPresenter;
import com.sohu.quicknews.userModel.iView.LoginOAuthView;
import com.sohu.uilib.widget.toast.UINormalToast;

/**
 * @Description 免密登录页面：用于移动、电信免密登录
 */
public class LoginOAuthActivity extends BaseActivity<LoginOAuthPresenter> implements LoginOAuthView {

    private static final String TAG = "LoginOAuthActivity";

    public static final String EXTRA_PHONE = "extra_phone";
    public static final String EXTRA_OPERATOR = "extra_operator";

    @BindView(R.id.iv_close)
    ImageView closeImageView;
    @BindView(R.id.tv_login_tips)
    TextView tvLoginTips;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_type_tag)
    TextView tvTypeTag;
    @BindView(R.id.tv_one_key_login)
    TextView tvOneKeyLogin;
    @BindView(R.id.iv_wechat_login)
    ImageView ivWechatLogin;
    @BindView(R.id.tv_phone_login)
    TextView tvPhoneLogin;
    @BindView(R.id.tv_service_term)
    TextView tvServiceTerm;

    private String phone = "";    //手机号
    /**
     * The operator tag and the operator-terms link appear only for "00" and "01". Any other value
     * shows neither, and the terms link then gets no url.
     */
    private String operator = "";    //运营商 00:cmcc(中国移动)，01:ctcc(中国电信)

    /**
     * Replaced by each showProgressDialog call, so hideProgress dismisses only the latest dialog.
     */
    ProgressDialogUtil mpd;

    /**
     * Operator terms pages, chosen by operator when the first agreement link is tapped.
     */
    public static final String CMCC_URL = "http://11b6a621bdd5d.cdn.sohucs.com/client/autologin_CMCC.html";
    public static final String CTCC_URL = "http://11b6a621bdd5d.cdn.sohucs.com/client/autologin_CTCC.html";

    private VerticalSlideLayout mVerticalSlideLayout;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_oauth_login_layout;
    }

    @Override
    protected LoginOAuthPresenter createPresenter() {
        return new LoginOAuthPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isForbiddenSlide = true; // 禁用基类的右滑关闭
        super.onCreate(savedInstanceState);
        // The slide layout starts enabled with mSlideFinished false, and finish() reads that flag
        // to choose its exit animation.
        mVerticalSlideLayout = new VerticalSlideLayout(this);
        mVerticalSlideLayout.mSlideEnable = true;
        mVerticalSlideLayout.mSlideFinished = false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mVerticalSlideLayout.replaceLayer(this);
    }

    @Override
    protected void initView() {
        String loginType = null;
        Intent intent = getIntent();
        // Without extras, phone and operator keep "" and loginType stays null, which gives the
        // default slogan.
        if (intent != null && intent.getExtras() != null) {
            loginType = intent.getExtras().getString("loginTipsType");
            phone = intent.getStringExtra(EXTRA_PHONE);
            operator = intent.getStringExtra(EXTRA_OPERATOR);
        }
        LogUtil.d(TAG, "Phone:" + phone + "; operator:" + operator);
        String loginTips = getLoginTips(loginType);
        tvLoginTips.setText(decoratorLoginTips(loginTips));
        tvPhoneNumber.setText(phone);
        if (operator.equals("00")) {
            tvTypeTag.setText(R.string.cmcc);
        } else if (operator.equals("01")) {
            tvTypeTag.setText(R.string.telecom);
        }
        SpannableStringBuilder spannableStringBuilder = getPrivacyAndServiceText(this);
        // LinkMovementMethod lets the ClickableSpans receive taps, and a transparent highlight
        // hides the pressed-link background.
        tvServiceTerm.setMovementMethod(LinkMovementMethod.getInstance());
        tvServiceTerm.setHighlightColor(Color.TRANSPARENT);
        tvServiceTerm.setLineSpacing(0, 1.2f);
        tvServiceTerm.setText(spannableStringBuilder);
    }

    /**
     * 给登录标语着色，引号内的文字使用一级文字颜色
     */
    private CharSequence decoratorLoginTips(String loginTips) {
        // Colours the whole text y4, then overlays level-1 colour from index 1 to length-1, so
        // only the first and last characters keep y4. For the 9-char "\" abcde \"", y4 covers 0..9
        // and level-1 covers 1..8, leaving indices 0 and 8 in y4. A setSpan failure is caught and
        // the string returned as coloured so far.
        if (TextUtils.isEmpty(loginTips)) {
            return "";
        }
        SpannableString spannableString = new SpannableString(loginTips);
        try {
            spannableString.setSpan(new ForegroundColorSpan(InfoNewsSkinManager.getColor(R.color.y4)),
                    0, loginTips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(InfoNewsSkinManager.getColor(R.color.cl_text_level1)),
                    1, loginTips.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * Maps the tips type to an index and then to a string resource; unknown types keep index -1
     * and fall to the default. Every result is wrapped as quote, space, text, space, quote, so
     * decoratorLoginTips gets at least 4 characters. For example, "loginTipsReward" gives index 2
     * and login_tips_reward.
     */
    private String getLoginTips(String loginType) {
        String tips;
        if (TextUtils.isEmpty(loginType)) {
            tips = "\" " + getResources().getString(R.string.login_tips_default) + " \"";
        } else {
            int index = -1;
            switch (loginType) {
                case "loginTipsTask":
                    index = 0;
                    break;
                case "loginTipsActivity":
                    index = 1;
                    break;
                case "loginTipsReward":
                    index = 2;
                    break;
                case "loginTipsComment":
                    index = 3;
                    break;
                case "loginTipsUserCenter":
                    index = 4;
                    break;
            }
            switch (index) {
                case 0:
                    tips = getResources().getString(R.string.login_tips_task);
                    break;
                case 1:
                    tips = getResources().getString(R.string.login_tips_activity);
                    break;
                case 2:
                    tips = getResources().getString(R.string.login_tips_reward);
                    break;
                case 3:
                    tips = getResources().getString(R.string.login_tips_comment);
                    break;
                case 4:
                    tips = getResources().getString(R.string.login_tips_user_center);
                    break;
                default:
                    tips = getResources().getString(R.string.login_tips_default);
                    break;
            }
            tips = "\" " + tips + " \"";
        }
        return tips;
    }

    @Override
    protected void initData() {
        mPresenter.getGID();
    }

    @Override
    protected void setListener() {
        // The one-key login tap sends the phone and operator taken from the extras. The
        // other-login tap opens action 4 without closing this page.
        SingleClickHelper.click(tvOneKeyLogin, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.login(phone, operator);
            }
        });
        SingleClickHelper.click(ivWechatLogin, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.wechatLogin();
            }
        });
        SingleClickHelper.click(tvPhoneLogin, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到登录选项页面
                ActionUtils.startActivity(LoginOAuthActivity.this, 4);
            }
        });
        SingleClickHelper.click(closeImageView, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Appends the hint, operator terms, "、", user rules, "和" and the privacy text in that order.
     * Each span range is worked out by adding up those same lengths, so any change to what is
     * appended or its order must be made in the offsets too.
     */
    public SpannableStringBuilder getPrivacyAndServiceText(Activity activity) {
        String cmccServiceTerm = activity.getResources().getString(R.string.login_cmcc_service_term);
        String ctccServiceTerm = activity.getResources().getString(R.string.login_telecom_service_term);

        String sohuUserRulesText = activity.getResources().getString(R.string.sohu_user_service_rules_text);
        String sohuPrivacyPolicyLinkText = activity.getResources().getString(R.string.sohu_privacy_policy_link_text);

        String verticalSlash = new String("、");
        String and = new String("和");

        String hintText = new String("登录即同意");

        final SpannableStringBuilder styledText = new SpannableStringBuilder();
        styledText.append(hintText);
        if (operator.equals("00")) {
            styledText.append(cmccServiceTerm);
        } else if (operator.equals("01")) {
            styledText.append(ctccServiceTerm);
        }
        styledText.append(verticalSlash);
        styledText.append(sohuUserRulesText);
        styledText.append(and);
        styledText.append(sohuPrivacyPolicyLinkText);

        //设置协议内容字体颜色以及点击事件
        ClickableSpan isp = new ClickableSpan() {
            // Opens action 3 with the url for the operator; for any other operator the bundle
            // carries no url.
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                if (operator.equals("00")) {
                    bundle.putString("url", CMCC_URL);
                } else if (operator.equals("01")) {
                    bundle.putString("url", CTCC_URL);
                }
                ActionUtils.startActivity(LoginOAuthActivity.this, 3, bundle);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The hint "登录即同意" is 5 chars, so the operator span starts at 5. If the terms text is 12
        // chars, ispEnd is 17. For any other operator nothing was appended and ispEnd equals
        // ispStart, an empty span.
        int ispStart = hintText.length();
        int ispEnd = hintText.length() + (operator.equals("00") ? cmccServiceTerm.length()
                : operator.equals("01") ? ctccServiceTerm.length() : 0);
        styledText.setSpan(new ForegroundColorSpan(InfoNewsSkinManager.getColor(R.color.cl_blue1)),
                ispStart,
                ispEnd,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );
        styledText.setSpan(isp, ispStart, ispEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        //设置用户协议点击事件
        ClickableSpan userService = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the web view directly with url and title extras instead of going through
                // ActionUtils.
                Intent intent = new Intent(activity, CommonWebViewActivity.class);
                intent.putExtra("url", activity.getResources().getString(R.string.user_service_url));
                intent.putExtra("title", "用户服务协议");
                activity.startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        //添加链接字体颜色
        int userServiceStart = ispEnd + verticalSlash.length();
        int userServiceEnd = ispEnd + verticalSlash.length() + sohuUserRulesText.length();
        styledText.setSpan(new ForegroundColorSpan(InfoNewsSkinManager.getColor(R.color.cl_blue1)),
                userServiceStart,
                userServiceEnd,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );
        styledText.setSpan(userService, userServiceStart, userServiceEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        //设置隐私政策点击事件
        ClickableSpan privacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The privacy link's title is wrapped in 《》; the other four arguments are passed
                // empty.
                CommonWebViewActivity.start(activity,
                        activity.getResources().getString(R.string.privacy_contract_url),
                        "《" + activity.getResources().getString(R.string.infonews_privacy_policy) + "》",
                        "",
                        "",
                        "",
                        ""
                );
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        //添加链接字体颜色
        int privacyPolicyStart = userServiceEnd + and.length();
        int privacyPolicyEnd = userServiceEnd + and.length() + sohuPrivacyPolicyLinkText.length();
        styledText.setSpan(new ForegroundColorSpan(InfoNewsSkinManager.getColor(R.color.cl_blue1)),
                privacyPolicyStart,
                privacyPolicyEnd,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );
        styledText.setSpan(privacyPolicy, privacyPolicyStart, privacyPolicyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return styledText;
    }

    @Override
    public void finishActivity() {
        if (ActionUtils.interceptBy(LoginInterceptor.class)) {
            ActionUtils.reStartBreakIntercept();
        }
        finish();
    }

    @Override
    public void showProgressDialog(String message) {
        // A new dialog is made on each call; an earlier one is no longer referenced and so is not
        // dismissed by hideProgress.
        mpd = new ProgressDialogUtil(this);
        mpd.showDialog(message);
    }

    @Override
    public void showToast(final String msg) {
        // Posted to the UI thread so the presenter can call this from any thread; the int overload
        // formats through here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UINormalToast.makeText(MApplication.mContext,
                        msg,
                        2000.0F).show();
            }
        });
    }

    @Override
    public void showToast(int stringID) {
        showToast(getString(stringID));
    }

    @Override
    public void actionUserLoginPage() {
        ActionUtils.startActivity(this, 4);
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void hideProgress() {
        // Runs the base class's hiding first, then dismisses this page's own dialog if one was
        // ever shown.
        super.hideProgress();
        if (mpd == null) {
            return;
        }
        mpd.dismissDialog();
    }

    @Override
    public void onBackPressed() {
        //用户物理返回销毁登陆拦截器中断
        if (ActionUtils.interceptBy(LoginInterceptor.class) || ActionUtils.interceptBy(UserInfoInterceptor.class)) {
            ActionUtils.cancelBreakIntercept();
        }
        finish();
    }


    @Override
    public void finish() {
        // When the slide layout reports a completed slide, the page closes with no transition.
        // Otherwise any pending slide animation is cancelled and the login exit animations play.
        // The null checks cover a finish before onCreate has made the layout.
        if (mVerticalSlideLayout != null && mVerticalSlideLayout.mSlideFinished) {
            super.finish();
            overridePendingTransition(0, 0);
        } else {
            if (mVerticalSlideLayout != null) {
                mVerticalSlideLayout.cancelPotentialAnimation();
            }
            super.finish();
            overridePendingTransition(R.anim.login_activity_in, R.anim.login_activity_out);
        }
    }
}
