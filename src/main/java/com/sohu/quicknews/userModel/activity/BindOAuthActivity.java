/*
 * Shows a phone number and operator code handed over in the intent and lets the user bind that
 * number with one tap. The work goes to BindOAuthPresenter, which reports back through the
 * BindOAuthView methods: progress, toasts, success, or a jump to the manual bind page. initView
 * reads the extras and picks the operator-specific tag and terms text, and initData asks the
 * presenter for the GID. The phone and operator fields set in initView are read again later by the
 * bind and terms click handlers. When BindMobileInterceptor is the active interceptor, finishing
 * through finishActivity calls reStartBreakIntercept, while the back button calls
 * cancelBreakIntercept.
 */
package com.sohu.quicknews.userModel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.ActivityUtil;
import com.sohu.quicknews.commonLib.utils.ProgressDialogUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.BindMobileInterceptor;
import com.sohu.quicknews.userModel.iPersenter.BindOAuthPresenter;
import com.sohu.quicknews.userModel.iView.BindOAuthView;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.toast.UICustomToast;
import com.sohu.uilib.widget.toast.UINormalToast;

public class BindOAuthActivity extends BaseActivity<BindOAuthPresenter> implements BindOAuthView {

    /**
     * Intent extra keys that initView reads; whoever starts this screen puts the phone number and
     * the operator code under them.
     */
    public static final String EXTRA_PHONE = "extra_phone";
    public static final String EXTRA_OPERATOR = "extra_operator";

    private static final String TAG = "BindOAuthActivity";
    @BindView(R.id.navigation_bar)
    UINavigation mUINavigation;
    @BindView(R.id.tv_switch_phone)
    TextView tvSwitchPhone;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_service_term)
    TextView tvServiceTerm;
    @BindView(R.id.tv_one_key_bind)
    TextView tvOneKeyBind;
    @BindView(R.id.tv_type_tag)
    TextView tvTypeTag;

    /**
     * A new dialog is created on each showProgressDialog call. hideProgress dismisses only the
     * latest one and does nothing while none has been shown.
     */
    ProgressDialogUtil mpd;

    /**
     * Terms pages opened by the service-term click; operator "00" picks the first and "01" picks
     * the second.
     */
    public static final String CMCC_URL = "http://static.example/client/autologin_CMCC.html";
    public static final String CTCC_URL = "http://static.example/client/autologin_CTCC.html";

    /**
     * Empty defaults remain in place when the intent carries no extras bundle.
     */
    private String phone = "";
    private String operator = "";

    @Override
    protected BindOAuthPresenter createPresenter() {
        return new BindOAuthPresenter(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_bind_oauth_layout;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Extras are read only when a bundle exists. Otherwise both fields stay empty, neither
        // operator branch below matches, and the tag and terms views keep their layout text.
        if (null != intent && null != intent.getExtras()) {
            phone = intent.getStringExtra(EXTRA_PHONE);
            operator = intent.getStringExtra(EXTRA_OPERATOR);
        }
        LogUtil.d(TAG, "Phone:" + phone + "; operator:" + operator);

        tvPhoneNumber.setText(phone);
        // Operator "00" selects the cmcc tag and terms strings and "01" the telecom ones. Any
        // other code leaves both views unchanged.
        if (operator.equals("00")) { // 移动
            tvTypeTag.setText(R.string.cmcc);
            tvServiceTerm.setText(R.string.login_cmcc_service_term);
        } else if (operator.equals("01")) { // 电信
            tvTypeTag.setText(R.string.telecom);
            tvServiceTerm.setText(R.string.login_telecom_service_term);
        }
    }

    @Override
    protected void initData() {
        // Only starts the request; the presenter handles the result.
        mPresenter.getGID();
    }

    @Override
    protected void setListener() {
        // 点击顶部返回按钮
        mUINavigation.setBackClickListener(v -> onBackPressed());

        // 点击一键绑定
        SingleClickHelper.click(tvOneKeyBind, o -> mPresenter.bind(phone, operator));
        // 点击切换手机号
        SingleClickHelper.click(tvSwitchPhone, o -> ActionUtils.startActivity(BindOAuthActivity.this, 25));
        // 点击网页服务条款
        SingleClickHelper.click(tvServiceTerm, o -> {
            // The bundle carries the terms URL chosen by operator. For a code other than "00" or
            // "01" it goes to action 3 with no "url" entry.
            Bundle bundle = new Bundle();
            if (operator.equals("00")) { // 移动
                bundle.putString("url", CMCC_URL);
            } else if (operator.equals("01")) { // 电信
                bundle.putString("url", CTCC_URL);
            }
            ActionUtils.startActivity(BindOAuthActivity.this, 3, bundle);
        });
    }

    /**
     * 返回到 上个activity
     */
    @Override
    public void finishActivity() {
        // Closing after success calls reStartBreakIntercept, whereas onBackPressed calls
        // cancelBreakIntercept under the same check.
        if (ActionUtils.interceptBy(BindMobileInterceptor.class)) {
            ActionUtils.reStartBreakIntercept();
        }
        finish();
    }

    @Override
    public void showAward() {
        // Shows the success toast for 2000 ms, then closes the screen after the same delay. The
        // activityIsFinish check skips finishActivity if the user has already left during the
        // wait.
        UICustomToast.showToastWithDrawable(MApplication.mContext,
                R.string.bind_toast_tip,
                ContextCompat.getDrawable(MApplication.mContext, R.drawable.ic_success_light_32),
                2000.0F).show();
        mHandler.postDelayed(() -> {
            if (!ActivityUtil.activityIsFinish(BindOAuthActivity.this)) {
                finishActivity();
            }
        }, 2000L);
    }

    @Override
    public void showProgressDialog(String waitPrompt) {
        mpd = new ProgressDialogUtil(this);
        mpd.showDialog(waitPrompt);
    }

    @Override
    public void showToast(final String message) {
        // Posted to the UI thread, so the presenter may call this from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UINormalToast.makeText(MApplication.mContext, message, 2000.0F).show();
            }
        });
    }

    @Override
    public void showToast(int stringRes) {
        // Resolves the resource and reuses the String overload, so it also runs on the UI thread.
        showToast(getString(stringRes));
    }

    @Override
    public void actionBindPhonePage() {
        // Uses the same action code 25 as the switch-phone click.
        ActionUtils.startActivity(BindOAuthActivity.this, 25);
    }

    @Override
    public void hideProgress() {
        // The base class hides its own progress first, then this screen's dialog is dismissed if
        // one was created.
        super.hideProgress();
        if (mpd == null) {
            return;
        }
        mpd.dismissDialog();
    }


    @Override
    public void onBackPressed() {
        // Cancels rather than restarts the intercepted action. It then calls finish() directly
        // instead of super.onBackPressed().
        if (ActionUtils.interceptBy(BindMobileInterceptor.class)) {
            ActionUtils.cancelBreakIntercept();
        }
        finish();
    }
}
