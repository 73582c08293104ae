/*
 * Shows the phone number and carrier code passed in by the launching intent, and lets the user
 * bind that number in one step, open the carrier's service terms, or go to another page to enter a
 * different number. Clicks go to BindOAuthPresenter, which answers through the BindOAuthView
 * callbacks such as showProgressDialog, showToast, actionBindPhonePage and onBindFinished. The
 * agreement checkbox state lives in agreementChecked and gates the one-step bind. Leaving the
 * screen resolves a registered BindMobileInterceptor: the back path calls cancel and the
 * finishActivity path calls proceed.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;
import com.sohu.businesslibrary.commonLib.utils.actionutils.intercepter.BindMobileInterceptor;
import com.sohu.businesslibrary.userModel.iPersenter.BindOAuthPresenter;
import com.sohu.businesslibrary.userModel.iView.BindOAuthView;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.ActivityUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.widget.ProgressDialogUtil;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.toast.UICustomToast;
import com.sohu.uilib.widget.toast.UINormalToast;

public class BindOAuthActivity extends BaseActivity<BindOAuthPresenter> implements BindOAuthView {

    private static final String TAG = "BindOAuthActivity";

    public static final String EXTRA_PHONE = "extra_phone";
    public static final String EXTRA_OPERATOR = "extra_operator";

    /**
     * Terms page for operator code "00", with CTCC_URL the one for "01"; setListener passes the
     * chosen one under the bundle key "url".
     */
    public static final String CMCC_URL = "http://cdn.newsapp.example/client/autologin_CMCC.html";
    public static final String CTCC_URL = "http://cdn.newsapp.example/client/autologin_CTCC.html";

    @BindView(R2.id.navigation_bar)
    UINavigation mUINavigation;

    @BindView(R2.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R2.id.tv_one_key_bind)
    TextView tvOneKeyBind;
    @BindView(R2.id.tv_switch_phone)
    TextView tvSwitchPhone;
    @BindView(R2.id.tv_service_term)
    TextView tvServiceTerm;
    @BindView(R2.id.tv_type_tag)
    TextView tvTypeTag;

    @BindView(R2.id.checkbox)
    CheckBox checkBox;
    @BindView(R2.id.tv_tip)
    TextView tvTip;

    ProgressDialogUtil progressDialog;

    private String phoneNumber = "";
    private String operator = "";
    /**
     * When "key_first_login" is absent, the default true makes this false, so a first-time user
     * must tick the checkbox before binding; once the flag is stored as false, this starts true.
     * The checkbox listener keeps it current afterwards.
     */
    private boolean agreementChecked = !SPUtil.INSTANCE.getBoolean("key_first_login", true);

    /**
     * Joins the three literals and colors only the quoted name with cl_blue1. The prefix is 8
     * chars and the quoted name 6, so the span covers indices 8 to 14 of the 23-char text, quotes
     * included. INCLUSIVE_INCLUSIVE means text later inserted at either edge also takes the color.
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

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_bind_oauth_layout;
    }


    @Override
    protected BindOAuthPresenter createPresenter() {
        return new BindOAuthPresenter(this);
    }

    @Override
    protected void initData() {
        mPresenter.loadData();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Without extras both fields keep their empty-string defaults, so the operator checks
        // below match neither code.
        if (intent != null && intent.getExtras() != null) {
            phoneNumber = intent.getStringExtra(EXTRA_PHONE);
            operator = intent.getStringExtra(EXTRA_OPERATOR);
        }
        LogUtil.debug(TAG, "Phone:" + phoneNumber + "; operator:" + operator);
        tvPhoneNumber.setText(phoneNumber);

        // Codes "00" and "01" pick the cmcc and telecom label and terms text; any other code
        // leaves both views as the layout set them.
        if (operator.equals("00")) {
            // cmcc
            tvTypeTag.setText(R.string.cmcc);
            tvServiceTerm.setText(R.string.login_cmcc_service_term);
        } else if (operator.equals("01")) {
            // ctcc
            tvTypeTag.setText(R.string.telecom);
            tvServiceTerm.setText(R.string.login_telecom_service_term);
        }

        checkBox.setChecked(agreementChecked);
        tvTip.setText(getFormatTip());
    }

    @Override
    public void onBackPressed() {
        // Back does not call super: a registered BindMobileInterceptor is cancelled, then the
        // activity finishes directly.
        if(InterceptorUtils.hasInterceptor(BindMobileInterceptor.class)){
            InterceptorUtils.cancel();
        }
        finish();
    }

    @Override
    protected void setListener() {
        mUINavigation.setOnBackClickListener(view -> onBackPressed());

        SingleClickHelper.setOnSingleClickListener(tvOneKeyBind, view -> {
            // The bind request is sent only once the agreement box is ticked; otherwise only the
            // text_login_tips toast appears.
            if (agreementChecked) {
                mPresenter.oneKeyBind(phoneNumber, operator);
            } else {
                showToast(R.string.text_login_tips);
            }
        });

        SingleClickHelper.setOnSingleClickListener(tvSwitchPhone, view -> {
            // Page 25 is also what actionBindPhonePage opens, so this link and the presenter's
            // fallback lead to the same place.
            ActionUtils.startPage(BindOAuthActivity.this, 25);
        });

        SingleClickHelper.setOnSingleClickListener(tvServiceTerm, view -> {
            Bundle bundle = new Bundle();
            // Uses the same operator codes as initView; for any other code the bundle carries no
            // "url", but page 3 is still started.
            if (operator.equals("00")) {
                bundle.putString("url", CMCC_URL);
            } else if (operator.equals("01")) {
                bundle.putString("url", CTCC_URL);
            }
            ActionUtils.startPageWithBundle(BindOAuthActivity.this, 3, bundle);
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreementChecked = isChecked;
            }
        });
    }

    @Override
    public void showProgressDialog(String title) {
        // Each call creates a new dialog and keeps only the latest in progressDialog, which is the
        // one hideProgress dismisses.
        progressDialog = new ProgressDialogUtil(this);
        progressDialog.show(title);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        if (progressDialog == null) {
            return;
        }
        progressDialog.dismiss();
    }

    @Override
    public void showToast(int stringID) {
        showToast(getString(stringID));
    }

    @Override
    public void showToast(final String message) {
        // Posted to the UI thread so presenter callbacks on any thread can show a toast; it uses
        // the application context rather than this activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UINormalToast.make(CommonLibrary.getInstance().getApplication(), message, 2000f).show();
            }
        });
    }

    @Override
    public void actionBindPhonePage() {
        ActionUtils.startPage(BindOAuthActivity.this, 25);
    }

    @Override
    public void finishActivity() {
        // Proceeds a registered BindMobileInterceptor, the counterpart to the cancel in
        // onBackPressed, before finishing.
        if (InterceptorUtils.hasInterceptor(BindMobileInterceptor.class)) {
            InterceptorUtils.proceed();
        }
        BindOAuthActivity.this.finish();
    }

    @Override
    public void onBindFinished() {
        UICustomToast.make(CommonLibrary.getInstance().getApplication(), R.string.bind_toast_tip, ContextCompat.getDrawable(CommonLibrary.getInstance().getApplication(), R.drawable.ic_success_light_32), 2000f).show();
        // Finishing waits 2000 ms on mHandler so the success toast is seen first.
        mHandler.postDelayed(this::finishIfInactive, 2000);
    }

    /**
     * Skips finishActivity if the activity was already finished during the delay, such as by back,
     * so the interceptor is not proceeded after being cancelled.
     */
    private void finishIfInactive() {
        if(!ActivityUtil.isActivityFinished(this)){
            finishActivity();
        }
    }
}
