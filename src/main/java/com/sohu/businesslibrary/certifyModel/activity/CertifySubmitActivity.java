/*
 * Shows the real name and ID number passed in as extras, sends them to CertifyPresenter.certify on
 * submit, and reacts to the presenter through the CertifyView callbacks. An error is toasted and,
 * two seconds later, handed back to the caller as result 110 with an error_message extra. Back,
 * navigation back and the rewrite button return result 120. The certified and submitting flags,
 * set by showLoading and showError, make dispatchKeyEvent swallow the back key, and the page adds
 * itself to ActivityUtil in initData and removes itself in onDestroy.
 */
package com.sohu.businesslibrary.certifyModel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.certifyModel.iPresenter.CertifyPresenter;
import com.sohu.businesslibrary.certifyModel.iView.CertifyView;
import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.ActivityUtil;
import com.sohu.commonLib.widget.ProgressDialogUtil;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.toast.UICustomToast;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 实名认证提交页面
 */
public class CertifySubmitActivity extends BaseActivity<CertifyPresenter> implements CertifyView, View.OnClickListener {

    @BindView(R2.id.activity_certify_submit_uinavigation)
    UINavigation mUinavigation;
    @BindView(R2.id.certify_result_tv)
    TextView certifyResultTv;
    @BindView(R2.id.submit_realname_tv)
    TextView submitRealnameTv;
    @BindView(R2.id.submit_identify_tv)
    TextView submitIdentifyTv;
    @BindView(R2.id.submit_uibutton)
    UIButton submitUibutton;
    @BindView(R2.id.rewrite_uitbutton)
    UIButton rewriteUitbutton;

    private String realName;
    private String identify;
    private ProgressDialogUtil progressDialog;
    /**
     * Both start false; certified is set by showLoading and submitting by showError, and neither
     * is reset anywhere in this class.
     */
    private boolean certified, submitting;

    @Override
    protected CertifyPresenter createPresenter() {
        return new CertifyPresenter(this);
    }

    /**
     * activity启动入口
     */
    public static void startSubmit(Context context, String realName, String identify, int activityResourceTag) {
        // The extra keys here match the ones initData reads.
        Intent intent = new Intent(context, CertifySubmitActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("real_name", realName);
        bundle.putString("identify", identify);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true consumes the back key, so onBackPressed and its result 120 never run once
        // either flag is set.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (certified || submitting) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activiy_certify_submit;
    }

    @Override
    protected void initData() {
        // Paired with removeActivity in onDestroy.
        ActivityUtil.getInstance().addActivity(this);
        Intent intent = getIntent();
        if (getIntent() != null) {
            realName = intent.getStringExtra("real_name");
            identify = intent.getStringExtra("identify");

            submitRealnameTv.setText(realName);

            // A missing name or ID reports a caught exception to CrashReport and closes the page
            // without setting a result, so the caller sees neither 110 nor 120.
            if (TextUtils.isEmpty(realName)) {
                CrashReport.postCatchedException(new Throwable("wrl ----- realname is null"));
                finish();
            } else if (TextUtils.isEmpty(identify)) {
                CrashReport.postCatchedException(new Throwable("wrl ----- identify is null"));
                finish();
            } else {
                // Only an 18-character ID is grouped 6-4-4-4, e.g. "123456789012345678" shows as
                // "123456 7890 1234 5678"; any other length leaves the view's layout text.
                if (identify.length() == 18) {
                    String formatted = identify.substring(0, 6) + " " + identify.substring(6, 10) + " " + identify.substring(10, 14) + " " + identify.substring(14, 18);
                    submitIdentifyTv.setText(formatted);
                }
            }
        }
    }

    @Override
    protected void initView() {
        mUinavigation.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 120 tells the caller to restore its start prompt.
                setResult(120);
                finish();
            }
        });
        submitUibutton.setOnClickListener(this);
        rewriteUitbutton.setOnClickListener(this);
    }

    @Override
    public void showSuccess() {
        // Opens ActionUtils page 4.
        ActionUtils.openPage(this, 4);
    }

    @Override
    public void showLoading() {
        UICustomToast.showToast(CommonLibrary.getInstance().getApplication(), R.string.certify_toast_tip,
                ContextCompat.getDrawable(CommonLibrary.getInstance().getApplication(), R.drawable.ic_success_light_32),
                2000.0F)
                .show();
        // Calls finishAllActivities on the shared registry that this page and CertifyActivity
        // added themselves to, then sets certified so the back key is swallowed and disables the
        // navigation bar.
        ActivityUtil.getInstance().finishAllActivities();
        certified = true;
        mUinavigation.setEnabled(false);
    }

    @Override
    public void showError(final String err) {
        // Blocks the back key and the navigation bar during the two-second wait, so result 110
        // cannot be replaced by 120.
        submitting = true;
        mUinavigation.setEnabled(false);
        UINormalToast.makeText(this, err, 0.0F).show();
        // new Handler() posts to the looper of the calling thread; after 2000 ms the error is
        // returned as result 110 and the page closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("error_message", err);
                setResult(110, intent);
                finish();
            }
        }, 2000);
    }

    @Override
    public void onBackPressed() {
        setResult(120);
        finish();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.submit_uibutton) {
            // Each tap creates a new dialog through showProgressDialog before the presenter call.
            showProgressDialog("正在提交");
            mPresenter.certify(realName, identify);
        } else if (i == R.id.rewrite_uitbutton) {
            setResult(120);
            finish();
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        // Replaces any earlier instance, so hideProgress only hides the latest one.
        progressDialog = new ProgressDialogUtil(this);
        progressDialog.showMessage(msg);
    }

    @Override
    public void hideProgress() {
        // Null until submit has been tapped.
        if (progressDialog == null) return;
        progressDialog.hide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.getInstance().removeActivity(this);
    }

    @Override
    protected void setListener() {

    }
}
