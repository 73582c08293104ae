/*
 * Shows a loading animation while the presenter checks the phone, after READ_PHONE_STATE is
 * requested. Depending on that check, the presenter calls back either actionBindOAuthPage, which
 * opens action 48 with the phone and operator, or actionBindPhonePage, which opens action 25. This
 * screen finishes in both cases. Closing or pressing back cancels a BindMobileInterceptor break,
 * if one is active, before finishing.
 */
package com.sohu.quicknews.userModel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.PermissionUtil;
import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.BindMobileInterceptor;
import com.sohu.quicknews.userModel.bean.CheckPhoneBean;
import com.sohu.quicknews.userModel.iPersenter.BindLoadingPresenter;
import com.sohu.quicknews.userModel.iView.BindLoadingView;

public class BindLoadingActivity extends BaseActivity<BindLoadingPresenter> implements BindLoadingView {

    private static final String TAG = "BindLoadingActivity";
    @BindView(R.id.iv_close)
    ImageView closeImageView;

    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindLoadingActivity.class));
    }


    @Override
    protected BindLoadingPresenter createPresenter() {
        return new BindLoadingPresenter(this);
    }

    @Override
    protected void initView() {
        // The cast needs the layout's image drawable to be an AnimationDrawable, or a
        // ClassCastException is thrown.
        Drawable drawable = ivLoading.getDrawable();
        ((AnimationDrawable) drawable).start();
    }

    @Override
    protected void initData() {
        requestPermission();
    }

    private void requestPermission() {
        String permission = "android.permission.READ_PHONE_STATE";
        // checkPhone runs here only when requestPermission returns true. Otherwise it waits for
        // onRequestPermissionsResult with request code 0.
        if (PermissionUtil.requestPermission(this, permission, 0, false)) {
            mPresenter.checkPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int permResultCode, String[] permissions, int[] results) {
        // The results array is not inspected, so the check runs whether the permission was granted
        // or denied.
        if (permResultCode == 0) {
            mPresenter.checkPhone();
        }
    }

    @Override
    protected void setListener() {
        SingleClickHelper.click(closeImageView, v -> onBackPressed());

    }

    @Override
    public void onBackPressed() {
        // The intercept is cancelled only when ActionUtils reports interception by
        // BindMobileInterceptor. The screen finishes in every case.
        if (ActionUtils.interceptBy(BindMobileInterceptor.class)) {
            ActionUtils.cancelBreakIntercept();
        }
        finish();
    }

    @Override
    public void actionBindOAuthPage(CheckPhoneBean checkPhoneBean) {
        LogUtil.d(TAG, "actionBindOAuthPage");
        Bundle bundle = new Bundle();
        // The phone and operator from the check travel to the next page under these extra keys.
        bundle.putString("extra_phone", checkPhoneBean.phone);
        bundle.putString("extra_operator", checkPhoneBean.operator);
        // Finishing keeps the loading screen out of the back stack behind the bind page.
        ActionUtils.startActivity(BindLoadingActivity.this, 48, bundle);
        finish();
    }

    @Override
    public void actionBindPhonePage() {
        LogUtil.d(TAG, "actionBindPhonePage");
        ActionUtils.startActivity(BindLoadingActivity.this, 25);
        finish();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_login_loading_layout;
    }

}
