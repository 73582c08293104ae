/*
 * Shows a transition screen on the way to login. The static entry points may first show a privacy
 * dialog gated by guide 18, then open either the quick-login page (for a cached, valid user) or
 * this screen. Once shown, the screen runs a frame animation, reads the "loginTipsType" extra and
 * asks for READ_PHONE_STATE, then has the presenter check the phone. The presenter calls back one
 * of the action methods, which route to the OAuth page (action 36), the UiOauthManager SDK flow or
 * the login-choice page (action 4). Back and close cancel an interrupted login action;
 * finishActivity restarts it.
 */
package com.sohu.quicknews.userModel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.sdk.base.api.OnCustomViewListener;
import com.sdk.mobile.handler.UiHandler;
import com.sdk.mobile.manager.login.cucc.UiOauthManager;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.PermissionUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.GuideUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.UserInfoInterceptor;
import com.sohu.quicknews.taskCenterModel.utils.NewPersonTaskUtil;
import com.sohu.quicknews.userModel.bean.CheckPhoneBean;
import com.sohu.quicknews.userModel.iPersenter.LoginLoadingPresenter;
import com.sohu.quicknews.userModel.iView.LoginLoadingView;
import com.sohu.uilib.widget.toast.UINormalToast;

/**
 * @Description 登录中转页面
 */
public class LoginLoadingActivity extends BaseActivity<LoginLoadingPresenter> implements LoginLoadingView {

    private static final String TAG = "LoginLoadingActivity";

    @BindView(R.id.iv_close)
    ImageView closeImageView;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;


    /**
     * Holds the SDK auth UI handler captured when the user taps the SDK's other-login view. It is
     * null until then, and finishView uses it to dismiss and finish that UI.
     */
    private UiHandler mUnicomUiHandler;

    /**
     * Stays null when the intent carries no extras. It is forwarded as-is in the bundles to the
     * next login page, which picks its slogan from it.
     */
    private String loginTips;

    /**
     * 进行登录的入口，请采用此方法启动登录页面
     */
    public static void smartStartLoginPage(Context context) {
        smartStartLoginPage(context, null);
    }

    /**
     * While guide 18 is unsaved, logs an event and shows the privacy dialog. Only the right button
     * saves the guide and goes on, so after a left tap the dialog appears again next time.
     */
    public static void smartStartLoginPage(final Context context, final Bundle bundle) {
        if (GuideUtil.shouldShowGuide(18)) {
            DataAnalysisUtil.event("9395", DataAnalysisUtil.getBury("0", "0", "0", DeviceUtil.getInstance().generatePvId()), "");
            NewPersonTaskUtil.showPrivacyPolicyDialogInVisitor(context, new NewPersonTaskUtil.PrivacyPolicyListener() {
                @Override
                public void onRightBtnClicked() {
                    DataAnalysisUtil.event("9398", DataAnalysisUtil.getBury("0", "0", "0", DeviceUtil.getInstance().generatePvId()), "");
                    GuideUtil.saveGuide(18);
                    startLoginPage(context, bundle);
                }

                @Override
                public void onLeftBtnClicked() {

                }
            });
        } else {
            startLoginPage(context, bundle);
        }
    }

    /**
     * Passes the bundle along only when it is non-null, so each path uses the matching start
     * overload.
     */
    private static void startLoginPage(final Context context, final Bundle bundle) {
        // 登录过又退出了的老用户走老界面
        UserEntity userEntity = UserInfoManager.getCacheUserInfo();
        if (userEntity != null && UserInfoManager.isValidUser(userEntity)) {
            if (bundle == null) {
                QuickLoginActivity.Companion.start(context);
            } else {
                QuickLoginActivity.Companion.start(context, bundle);
            }
        } else {
            if (bundle == null) {
                start(context);
            } else {
                start(context, bundle);
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginLoadingActivity.class);
        // The login route also gets the application context (a request that found the session
        // expired), which can only start the page in a task of its own.
        if (!(context instanceof Activity)) {
            // A non-Activity context has no task of its own to add the page to, so the page needs
            // a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Called from startLoginPage only with a non-null bundle. Its extras, such as loginTipsType,
     * become the intent extras read in initData.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LoginLoadingActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_login_loading_layout;
    }

    @Override
    protected LoginLoadingPresenter createPresenter() {
        return new LoginLoadingPresenter(this);
    }

    /**
     * The loading image's drawable is cast to AnimationDrawable and started so it animates while
     * the phone check runs; any other drawable type would throw here.
     */
    @Override
    protected void initView() {
        ((AnimationDrawable)ivLoading.getDrawable()).start();
    }

    @Override
    protected void initData() {
        // Both the intent and its extras are checked, because start(Context) launches this page
        // with no extras at all.
        if (getIntent() != null && getIntent().getExtras() != null) {
            loginTips = getIntent().getExtras().getString("loginTipsType");
        }
        requestPermission();
    }

    private void requestPermission() {
        // When the utility returns true the check starts at once; otherwise it waits for the
        // result callback under request code 0.
        if (PermissionUtil.requestPermission(this, Manifest.permission.READ_PHONE_STATE,
                0, false)) {
            mPresenter.checkPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is not read, so the phone check runs whether the permission was granted or
        // denied.
        if (requestCode == 0) {
            mPresenter.checkPhone();
        }
    }

    @Override
    protected void setListener() {
        SingleClickHelper.click(closeImageView, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        //用户物理返回销毁登陆拦截器中断
        if (ActionUtils.interceptBy(LoginInterceptor.class) || ActionUtils.interceptBy(UserInfoInterceptor.class)) {
            ActionUtils.cancelBreakIntercept();
        }
        finish();
    }

    /**
     * Sends the tips type, phone number and operator code to action 36, then closes this page so
     * it is not left under the next one.
     */
    @Override
    public void actionLoginOAuthPage(CheckPhoneBean bean) {
        LogUtil.d(TAG, "actionLoginOAuthPage");

        Bundle bundle = new Bundle();
        bundle.putString("loginTipsType", loginTips);
        bundle.putString(LoginOAuthActivity.EXTRA_PHONE, bean.phone);
        bundle.putString(LoginOAuthActivity.EXTRA_OPERATOR, bean.operator);
        ActionUtils.startActivity(this, 36, bundle);
        finish();
    }

    @Override
    public void actionLoginUnicomOAuthPage(CheckPhoneBean bean) {
        LogUtil.d(TAG, "actionLoginUnicomOAuthPage");
        // Keeps this page open while the SDK shows its own UI. The SDK's other-login view opens
        // the login-choice page and stores its handler for finishView. onDestroy clears this
        // listener.
        UiOauthManager.getInstance(this).setOtherLoginListener(new OnCustomViewListener() {
            @Override
            public void onClick(View view, UiHandler uiHandler) {
                mUnicomUiHandler = uiHandler;
                ActionUtils.startActivity(LoginLoadingActivity.this, 4);
            }
        });
        mPresenter.login(bean.operator);
    }

    /**
     * No one-key login is offered here, so it opens the login-choice page with the tips type and
     * closes.
     */
    @Override
    public void actionLoginChoiceTypePage() {
        LogUtil.d(TAG, "actionLoginChoiceTypePage");
        Bundle bundle = new Bundle();
        bundle.putString("loginTipsType", loginTips);
        ActionUtils.startActivity(this, 4, bundle);
        finish();
    }

    @Override
    public void finishView() {
        // Closes the SDK auth UI first, when a handler was captured, so it does not stay on screen
        // after this page.
        if (mUnicomUiHandler != null) {
            mUnicomUiHandler.disMiss();
            mUnicomUiHandler.finish();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the listener set in actionLoginUnicomOAuthPage so the SDK singleton stops
        // referring to this activity.
        UiOauthManager.getInstance(this).setOtherLoginListener(null);
        super.onDestroy();
    }

    @Override
    public void finishActivity() {
        // Unlike onBackPressed, this resumes the interrupted action, and only for
        // LoginInterceptor.
        if (ActionUtils.interceptBy(LoginInterceptor.class)) {
            ActionUtils.reStartBreakIntercept();
        }
        finish();
    }

    @Override
    public void cancel() {
        onBackPressed();
    }

    @Override
    public void showToast(final int stringID) {
        // Posted to the UI thread so the presenter can call this from any thread; the toast uses
        // the application context and lasts 2000.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UINormalToast.makeText(MApplication.mContext,
                        getString(stringID),
                        2000.0F).show();
            }
        });
    }
}
