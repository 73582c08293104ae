/*
 * Transient screen that shows a loading animation while its presenter checks the phone, then
 * routes to the next login screen and finishes itself. initData reads an optional loginTipsType
 * extra and starts checkPhone. The presenter answers through the view callbacks: a check result
 * forwards the phone and operator to LoginOAuthActivity, and showLoading opens the user login
 * flow. Closing settles a pending LoginInterceptor: finishActivity lets it proceed, while back or
 * cancel cancels all interceptors.
 */
package com.sohu.login.usermodel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.login.R;
import com.sohu.login.R2;
import com.sohu.login.usermodel.bean.CheckPhoneBean;
import com.sohu.login.usermodel.presenter.LoginLoadingPresenter;
import com.sohu.login.usermodel.utils.LoginUtil;
import com.sohu.login.usermodel.view.LoginLoadingView;
import com.sohu.uilib.widget.toast.UINormalToast;

public class LoginLoadingActivity extends BaseActivity<LoginLoadingPresenter> implements LoginLoadingView {
    private static final String TAG = "LoginLoadingActivity";

    @BindView(R2.id.iv_close)
    ImageView closeImageView;
    @BindView(R2.id.iv_loading)
    ImageView ivLoading;

    public static void launch(Context context) {
        LoginLoadingActivity.launchWithBundle(context, null);
    }

    /**
     * Both launch methods go through LoginUtil.startLogin; only startWithExtras and start build an
     * explicit Intent for this class.
     */
    public static void launchWithBundle(Context context, Bundle extras) {
        LoginUtil.INSTANCE.startLogin(context, extras);
    }

    public static void startWithExtras(Context context, Bundle extras) {
        Intent intent = new Intent(context, LoginLoadingActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginLoadingActivity.class));
    }

    /**
     * Stays null when the intent has no extras. It is passed through unchanged to
     * LoginOAuthActivity, which treats null as the default tips type.
     */
    private String loginTipsType;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Assumes the layout gives ivLoading an AnimationDrawable; any other drawable type makes
        // this cast throw.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
        animationDrawable.start();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_login_loading_layout;
    }

    @Override
    protected void initData() {
        Bundle extras;
        if (getIntent() != null && getIntent().getExtras() != null) {
            extras = getIntent().getExtras();
            loginTipsType = extras.getString("loginTipsType");
        }
        mPresenter.checkPhone();
    }

    @Override
    protected void setListener() {
        SingleClickHelper.setDefaultSingleClickListener(closeImageView, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // All interceptors are cancelled only when the login interceptor is the current one;
        // otherwise back just finishes.
        if (InterceptorUtils.isCurrentInterceptor(LoginInterceptor.class)) {
            InterceptorUtils.cancelAll();
        }
        finish();
    }

    @Override
    protected LoginLoadingPresenter createPresenter() {
        return new LoginLoadingPresenter(this);
    }

    @Override
    public void showToast(int stringRes) {
        // Posted to the UI thread so the presenter may call it from any thread. The application
        // context keeps the toast independent of this activity, which may already be finishing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), getString(stringRes), 2000.0F).show();
            }
        });
    }

    @Override
    public void hideLoading() {
        finish();
    }

    @Override
    public void showLoading() {
        // Hands off to the user login flow via LoginUtil and finishes, so this loading screen does
        // not stay in the back stack.
        LoginUtil.INSTANCE.startUserLogin(this);
        finish();
    }

    @Override
    public void showCheckPhoneResult(CheckPhoneBean result) {
        LogUtil.logInfoWithTag(TAG, "actionLoginOAuthPage");
        Bundle bundle = new Bundle();
        // Carries the tips type forward so the OAuth screen can choose its prompt text.
        bundle.putString("loginTipsType", loginTipsType);
        bundle.putString(LoginOAuthActivity.EXTRA_PHONE_KEY, result.phone);
        bundle.putString(LoginOAuthActivity.EXTRA_OPERATOR_KEY, result.operator);
        LoginOAuthActivity.startOAuth(this, bundle);
        finish();
    }

    @Override
    public void showCheckPhoneNotice(CheckPhoneBean result) {
        LogUtil.logInfoWithTag(TAG, "actionLoginUnicomOAuthPage");
    }

    @Override
    public void finishActivity() {
        // This is the success path, so the interceptor is told to proceed; onBackPressed cancels
        // instead.
        if (InterceptorUtils.isCurrentInterceptor(LoginInterceptor.class)) {
            InterceptorUtils.proceed();
        }
        finish();
    }

    @Override
    public void cancel() {
        onBackPressed();
    }
}
