/*
 * Loading screen for the bind_phone route that decides which phone-binding page to open. It starts
 * the spinner animation and requests READ_PHONE_STATE, then asks the presenter to checkPhone. The
 * presenter calls back actionBindOAuthPage with the detected phone and operator, or
 * actionBindPhonePage. Each callback opens the matching page and closes this screen. Back and the
 * close icon cancel all interceptors when BindMobileInterceptor is the current one, then finish.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.sohu.action_annotation.Action;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;
import com.sohu.businesslibrary.commonLib.utils.actionutils.intercepter.BindMobileInterceptor;
import com.sohu.businesslibrary.userModel.bean.CheckPhoneBean;
import com.sohu.businesslibrary.userModel.iPersenter.BindLoadingPresenter;
import com.sohu.businesslibrary.userModel.iView.BindLoadingView;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.PermissionUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;

@Action(path = "infonews://sohu.com/native/bind_phone")
public class BindLoadingActivity extends BaseActivity<BindLoadingPresenter> implements BindLoadingView {

    @BindView(R2.id.iv_loading)
    ImageView ivLoading;
    @BindView(R2.id.iv_close)
    ImageView closeImageView;
    private static final String TAG = "BindLoadingActivity";

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_bind_loading_layout;
    }

    @Override
    protected BindLoadingPresenter createPresenter() {
        return new BindLoadingPresenter(this);
    }

    private void requestPermission() {
        // checkPhone runs at once only when requestPermission returns true; otherwise it waits for
        // onRequestPermissionsResult with request code 0.
        if (PermissionUtil.requestPermission(this, "android.permission.READ_PHONE_STATE", 0, false)) {
            mPresenter.checkPhone();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindLoadingActivity.class));
    }

    @Override
    protected void initData() {
        requestPermission();
    }

    @Override
    protected void initView() {
        // The layout's drawable must be an AnimationDrawable, or this cast throws.
        AnimationDrawable anim = (AnimationDrawable) ivLoading.getDrawable();
        anim.start();
    }

    @Override
    public void onBackPressed() {
        // Cancels the interceptor chain only while BindMobileInterceptor is current, so leaving
        // here does not resume the action it was holding.
        if (InterceptorUtils.isCurrentInterceptor(BindMobileInterceptor.class)) {
            InterceptorUtils.cancelAll();
        }
        finish();
    }

    @Override
    protected void setListener() {
        SingleClickHelper.setDefaultSingleClickListener(closeImageView, view -> onBackPressed());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // checkPhone runs for request code 0 whether or not the permission was granted.
        if (requestCode == 0) {
            mPresenter.checkPhone();
        }
    }

    @Override
    public void actionBindOAuthPage(CheckPhoneBean phoneBean) {
        LogUtil.logInfoWithTag(TAG, "actionBindOAuthPage");
        Bundle bundle = new Bundle();
        // The phone and operator from the check go to page 48 under these extra keys.
        bundle.putString("extra_phone", phoneBean.phone);
        bundle.putString("extra_operator", phoneBean.operator);
        ActionUtils.openPageWithBundle(this, 48, bundle);
        finish();
    }

    @Override
    public void actionBindPhonePage() {
        LogUtil.logInfoWithTag(TAG, "actionBindPhonePage");
        ActionUtils.openPage(this, 25);
        finish();
    }
}
